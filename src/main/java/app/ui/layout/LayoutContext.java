package app.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.LayoutStyle;

/**
 * State shared by the elements of one layout: the host container, whether the layout changed,
 * and what is known of each component.
 */
final class LayoutContext
{
	LayoutContext(Container container)
	{
		host = container;
	}

	static void setChanged(LayoutContext layoutcontext, boolean flag)
	{
		layoutcontext.changed = flag;
	}

	static Container host(LayoutContext layoutcontext)
	{
		return layoutcontext.host;
	}

	static GapProvider gapProvider(LayoutContext layoutcontext)
	{
		return layoutcontext.gaps;
	}

	static ComponentInfo componentInfo(LayoutContext layoutcontext, Component component)
	{
		return layoutcontext.infos.computeIfAbsent(component, ComponentInfo::new);
	}

	/**
	 * Sizes are fixed (>= 0), -1 (the component's own) or -2 (its preferred); -1 and -2 only for
	 * a component. Fixed sizes must keep min <= pref <= max.
	 */
	static void checkSizes(int i, int j, int k, boolean flag)
	{
		if(i < -2 || j < -2 || k < -2 || (!flag && j < 0))
			throw new IllegalArgumentException("Invalid size");
		if(i >= 0 && j >= 0 && k >= 0 && (i > j || j > k))
			throw new IllegalArgumentException("Following is not met: min<=pref<=max");
	}

	/** What the layout knows of one component and the elements that place it. */
	static final class ComponentInfo
	{
		ComponentInfo(Component component)
		{
			this.component = component;
		}

		boolean isVisible()
		{
			return component.isVisible();
		}

		boolean isLinked(int i)
		{
			return false;
		}

		int linkedSize(int i, int j)
		{
			ComponentElement componentelement = i == 1 ? horizontalElement : verticalElement;
			return j == 0 ? componentelement.resolveMinimum(i) : j == 1 ? componentelement.resolvePreferred(i) : componentelement.resolveMaximum(i);
		}

		private final Component component;
		ComponentElement horizontalElement;
		ComponentElement verticalElement;
	}

	/** Hands gaps on to javax.swing.LayoutStyle; type 0 related, 1 unrelated, 2 indent. */
	static final class GapProvider
	{
		int preferredGap(JComponent jcomponent, JComponent jcomponent1, int i, int j, Container container)
		{
			return LayoutStyle.getInstance().getPreferredGap(jcomponent, jcomponent1, LayoutStyle.ComponentPlacement.values()[i], j, container);
		}
	}

	private final Container host;
	private final Map<Component, ComponentInfo> infos = new HashMap<>();
	private final GapProvider gaps = new GapProvider();
	private boolean changed;
}
