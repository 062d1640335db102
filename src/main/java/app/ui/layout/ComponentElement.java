/*
 * Adapts one AWT component to the layout tree by turning its minimum, preferred and maximum sizes
 * into numbers along either axis, where axis 1 reads widths and any other axis reads heights.
 * Fixed sizes given at construction win, -1 defers to the component's own size and -2 defers to
 * its preferred size. Invisible components measure 0 and count as empty, and linked components
 * take their sizes from their info record.
 */
package app.ui.layout;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

final class ComponentElement extends LayoutElement
{
	ComponentElement(LayoutContext layoutcontext, Component component, int i, int j, int k)
	{
		super(layoutcontext);
		cachedBaseline = -1;
		context = layoutcontext;
		this.component = component;
		if(component == null)
		{
			throw new IllegalArgumentException("Component must be non-null");
		} else
		{
			LayoutContext.checkSizes(i, j, k, true);
			minSize = i;
			maxSize = k;
			prefSize = j;
			LayoutContext.componentInfo(layoutcontext, component);
			return;
		}
	}

	@Override
	int minimum(int i)
	{
		if(isLinkedAlong(i))
			return measureAlong(i, 0);
		else
			return resolveMinimum(i);
	}

	@Override
	int preferred(int i)
	{
		if(isLinkedAlong(i))
			return measureAlong(i, 1);
		// The resolved preferred size is clamped into the range from minimumSize to maximumSize,
		// so min 30, preferred 20 and max 100 give 30.
		int j = minimumSize(i);
		int k = resolvePreferred(i);
		k = Math.max(j, k);
		k = Math.min(maximumSize(i), k);
		return k;
	}

	@Override
	int maximum(int i)
	{
		if(isLinkedAlong(i))
			return measureAlong(i, 2);
		else
			return Math.max(minimumSize(i), resolveMaximum(i));
	}

	boolean isVisible()
	{
		return LayoutContext.componentInfo(context, getComponent()).isVisible();
	}

	int resolveMinimum(int i)
	{
		if(!isVisible())
			return 0;
		if(minSize >= 0)
			return minSize;
		if(minSize == -2) // -2 组件首选尺寸
			return resolvePreferred(i);
		else
		{
			assert minSize == -1;
			return sizeOf(i, component.getMinimumSize());
		}
	}

	int resolvePreferred(int i)
	{
		if(!isVisible())
			return 0;
		if(prefSize >= 0)
			return prefSize;
		// -2 has no special meaning for the preferred size, so both -1 and -2 read the component's
		// preferred size.
		assert prefSize == -1 || prefSize == -2;
		return sizeOf(i, component.getPreferredSize());
	}

	int resolveMaximum(int i)
	{
		if(!isVisible())
			return 0;
		if(maxSize >= 0)
			return maxSize;
		if(maxSize == -2)
			return resolvePreferred(i);
		assert maxSize == -1;
		return sizeOf(i, component.getMaximumSize());
	}

	private int sizeOf(int i, Dimension dimension)
	{
		return i == 1 ? dimension.width : dimension.height;
	}

	private int measureAlong(int i, int j)
	{
		if(!isVisible())
			return 0;
		else return LayoutContext.componentInfo(context, component).linkedSize(i, j);
	}

	@Override
	void setLayout(int i, int j, int k)
	{
		super.setLayout(i, j, k);
		lastSize = j;
		if(k == Integer.MIN_VALUE) // Integer.MIN_VALUE 不可见
			cachedBaseline = -1;
	}

	int getLastSize()
	{
		return lastSize;
	}

	void setComponent(Component component1)
	{
		component = component1;
	}

	Component getComponent()
	{
		return component;
	}

	@Override
	int baseline()
	{
		// The baseline is computed only for JComponents, and only once a positive width and height
		// are known. A cached -1 makes the next call try again, and setLayout with the invisible
		// marker clears the cache.
		if(cachedBaseline == -1 && (component instanceof JComponent))
		{
			int i = LayoutContext.componentInfo(context, component).horizontalElement.preferredSize(1);
			int j = preferredSize(2);
			if(i > 0 && j > 0)
				cachedBaseline = ComponentBaselines.baseline((JComponent)component, i, preferredSize(2));
		}
		return cachedBaseline;
	}

	@Override
	int baselineKind()
	{
		return ComponentBaselines.resizeBehavior(getComponent());
	}

	private boolean isLinkedAlong(int i)
	{
		return LayoutContext.componentInfo(context, component).isLinked(i);
	}

	void register(int i)
	{
		// One flag covers both axes, so only the first call stores anything, for whichever axis it
		// names.
		if(!registered)
		{
			registered = true;
			if(i == 1)
				LayoutContext.componentInfo(context, component).horizontalElement = this;
			else
				LayoutContext.componentInfo(context, component).verticalElement = this;
		}
	}

	@Override
	boolean isEmpty(boolean processInvisible)
	{
		return !isVisible();
	}
	
	private int cachedBaseline;
	private final int minSize;
	private final int prefSize;
	private final int maxSize;
	private Component component;
	private int lastSize;
	private boolean registered;
	private final LayoutContext context;
}
