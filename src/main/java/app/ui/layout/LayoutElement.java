package app.ui.layout;

/**
 * One element of a layout along an axis (1 horizontal, 2 vertical). Sizes are asked of the
 * subclass once and cached until resetState. kind() is its alignment: 0 none, 1 leading,
 * 2 trailing, 3 baseline, 4 centre.
 */
abstract class LayoutElement
{
	LayoutElement(LayoutContext layoutcontext)
	{
		resetState();
	}

	abstract int minimum(int i);

	abstract int preferred(int i);

	abstract int maximum(int i);

	abstract boolean isEmpty(boolean processInvisible);

	final int minimumSize(int i)
	{
		if(min == UNSET)
			min = minimum(i);
		return min;
	}

	final int preferredSize(int i)
	{
		if(pref == UNSET)
			pref = preferred(i);
		return pref;
	}

	final int maximumSize(int i)
	{
		if(max == UNSET)
			max = maximum(i);
		return max;
	}

	void resetState()
	{
		min = pref = max = size = UNSET;
	}

	void setParent(Group group)
	{
		parent = group;
	}

	/** Integer.MIN_VALUE as size marks the element invisible. */
	void setLayout(int i, int j, int k)
	{
		origin = j;
		size = k;
	}

	/** Sizes are capped at 32767. */
	int limit(int i)
	{
		return Math.min(i, 0x7fff);
	}

	int kind()
	{
		return kind;
	}

	int baseline()
	{
		return -1;
	}

	/** 1 constant ascent, 2 constant descent, 3 centre offset, 4 other. */
	int baselineKind()
	{
		return 4;
	}

	/** A resizable element along the axis takes part in the baseline direction. */
	boolean isBaselineAligned(int i)
	{
		return minimumSize(i) != maximumSize(i);
	}

	private static final int UNSET = Integer.MIN_VALUE;
	private int min;
	private int pref;
	private int max;
	int origin;
	int size;
	int kind;
	Group parent;
}
