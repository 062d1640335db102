/*
 * A gap between two components whose minimum and preferred sizes come from the context's gap
 * provider. The provider is given the from and to pair, the gap type, a code of 3 on axis 1 or 5
 * otherwise, and the host. The maximum equals that gap, or 0x7fff (32767) when unlimitedMax is
 * set, which lets the gap stretch.
 */
package app.ui.layout;

import javax.swing.JComponent;

final class GapElement extends LayoutElement
{
	GapElement(LayoutContext layoutcontext, JComponent jcomponent, JComponent jcomponent1, int i, boolean flag)
	{
		super(layoutcontext);
		context = layoutcontext;
		from = jcomponent;
		to = jcomponent1;
		gapType = i;
		unlimitedMax = flag;
	}

	@Override
	int minimum(int i)
	{
		return gapSize(i);
	}

	@Override
	int preferred(int i)
	{
		return gapSize(i);
	}

	@Override
	int maximum(int i)
	{
		if(unlimitedMax)
			return 0x7fff;
		else
			return gapSize(i);
	}

	private int gapSize(int i)
	{
		int j;
		if(i == 1)
			j = 3;
		else
			j = 5;
		return LayoutContext.gapProvider(context).preferredGap(from, to, gapType, j, LayoutContext.host(context));
	}

	@Override
	boolean isEmpty(boolean processInvisible)
	{
		return false;
	}

	private final JComponent from;
	private final JComponent to;
	private final int gapType;
	private final boolean unlimitedMax;
	private final LayoutContext context;
}
