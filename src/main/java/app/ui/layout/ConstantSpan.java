/*
 * A fixed-size spacer whose sizes are the same on both axes. A minimum or maximum of -2 means the
 * preferred size is used, and the spacer never reports itself empty.
 */
package app.ui.layout;

final class ConstantSpan extends LayoutElement
{
	ConstantSpan(LayoutContext layoutcontext, int i, int j, int k)
	{
		super(layoutcontext);
		context = layoutcontext;
		LayoutContext.checkSizes(i, j, k, false);
		minSize = i;
		prefSize = j;
		maxSize = k;
	}

	@Override
	int minimum(int i)
	{
		if(minSize == -2)
			return preferredSize(i);
		else
			return minSize;
	}

	@Override
	int preferred(int i)
	{
		return prefSize;
	}

	@Override
	int maximum(int i)
	{
		if(maxSize == -2)
			return preferredSize(i);
		else
			return maxSize;
	}

	@Override
	boolean isEmpty(boolean processInvisible)
	{
		return false;
	}

	private final int minSize;
	private final int prefSize;
	private final int maxSize;
	private final LayoutContext context;
}
