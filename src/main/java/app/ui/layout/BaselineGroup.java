/*
 * Lays out children along the vertical axis so that the ones with a baseline share one baseline
 * row. computeBaselines finds the largest ascent and descent and whether the row anchors at the
 * top or the bottom. These values stay cached until resetState, and the minimum, maximum and
 * layout passes reuse them. Axis 1 is rejected with an exception.
 */
package app.ui.layout;

/* Group 的子类代表元素沿着基线对齐的组元*/
class BaselineGroup extends AxisGroup
{
	BaselineGroup(LayoutContext context, boolean flag)
	{
		super(context, 1, flag);
		this.context = context;
		maxAscent = -1;
		baselineComputed = false;
	}

	BaselineGroup(LayoutContext context, boolean flag, boolean flag1)
	{
		this(context, flag);
		leftToRight = flag1;
		// With fixedDirection set, computeBaselines keeps this anchoring instead of deriving it
		// from the children.
		fixedDirection = true;
	}

	@Override
	void resetState()
	{
		super.resetState();
		// The value -1 marks the cache stale: the next measure recomputes it, and until then
		// layoutAxis falls back to AxisGroup.
		maxDescent = -1;
		maxAscent = -1;
		baselineComputed = false;
	}

	@Override
	void layoutAxis(int i, int j, int k)
	{
		checkAxis(i);
		if(maxAscent == -1)
			super.layoutAxis(i, j, k);
		else
			positionComponents(j, k);
	}

	@Override
	int measure(int i, int j)
	{
		checkAxis(i);
		if(!baselineComputed)
			computeBaselines();
		switch(j)
		{
		case 0: // 0 最小尺寸
			return computeMinimumSize();
		case 2: // 2 最大尺寸
			return computeMaximumSize();
		}
		// When a child lacks a usable baseline, AxisGroup's own measure may be larger than ascent
		// plus descent.
		if(allBaselineAligned)
			return maxAscent + maxDescent;
		else
			return Math.max(maxAscent + maxDescent, super.measure(i, j));
	}

	// 计算基线。第一步取基线
	private void computeBaselines()
	{
		maxAscent = 0;
		maxDescent = 0;
		int i = 0;
		int j = 0;
		for(int k = elements.size() - 1; k >= 0; k--)
		{
			LayoutElement layoutelement = elementAt(k);
			if(layoutelement.kind() == 0 || layoutelement.kind() == 3)
			{
				int i1 = layoutelement.baseline();
				if(i1 >= 0)
				{
					if(layoutelement.isBaselineAligned(2))
					{
						int k1 = layoutelement.baselineKind();
						// j merges the kinds: 0 means none seen yet, the first kind seen is kept,
						// and any mismatch turns it into 1.
						if(j == 0)
							j = k1;
						else
						if(k1 != j)
							j = 1;
					}
					// For example, baselines 10 and 14 with preferred heights 20 and 18 give an
					// ascent of 14 and a descent of max(10, 4) = 10, for a height of 24.
					maxAscent = Math.max(maxAscent, i1);
					maxDescent = Math.max(maxDescent, layoutelement.preferredSize(2) - i1);
					i++;
				}
			}
		}

		if(!fixedDirection)
		{
			// The row anchors at the bottom only when at least one aligned child reported a kind
			// and all of them agreed on 2.
			if(j == 2)
				leftToRight = false;
			else
				leftToRight = true;
		}
		allBaselineAligned = i == elements.size();
		baselineComputed = true;
	}

	private int computeMaximumSize()
	{
		int i = maxAscent;
		int j = maxDescent;
		int k = 0;
		for(int l = elements.size() - 1; l >= 0; l--)
		{
			LayoutElement layoutelement = elementAt(l);
			int i1 = layoutelement.maximumSize(2);
			int j1 = -1;
			if(layoutelement.kind() == 0 || layoutelement.kind() == 3)
				j1 = layoutelement.baseline();
			if(j1 < 0)
				k = Math.max(k, i1);
			else
			{
				int k1 = layoutelement.preferredSize(2);
				// A child that can grow past its preferred height widens the descent for kind 1 in
				// top-anchored rows, or widens the ascent for kind 2 in bottom-anchored rows.
				if(k1 != i1)
				{
					switch(layoutelement.baselineKind())
					{
					case 1:
						if(leftToRight)
							j = Math.max(j, i1 - j1);
						break;
					case 2:
						if(!leftToRight)
							i = Math.max(i, (i1 - k1) + j1);
						break;
					default:
						break;
					}
				}
			}
		}

		return Math.max(k, i + j);
	}

	private int computeMinimumSize()
	{
		int i = 0;
		int j = 0;
		int k = 0;
		// Only the anchored side starts from its measured extent, and the other side is rebuilt
		// from each child's minimum.
		if(leftToRight)
			i = maxAscent;
		else
			j = maxDescent;
		for(int i1 = elements.size() - 1; i1 >= 0; i1--)
		{
			LayoutElement layoutelement = elementAt(i1);
			int j1 = layoutelement.minimumSize(2);
			int k1 = -1;
			if(layoutelement.kind() == 0 || layoutelement.kind() == 3)
				k1 = layoutelement.baseline();
			if(k1 < 0)
			{
				k = Math.max(k, j1);
				continue;
			}
			int l1 = layoutelement.preferredSize(2);
			switch(layoutelement.baselineKind())
			{
			default:
				i = Math.max(k1, i);
				j = Math.max(l1 - k1, j);
				break;
			case 1:
				if(leftToRight)
					j = Math.max(j1 - k1, j);
				else
					i = Math.max(k1, i);
				break;
			case 2:
				if(leftToRight)
					j = Math.max(l1 - k1, j);
				else
					i = Math.max(k1 - (l1 - j1), i);
				break;
			}
		}

		return Math.max(k, i + j);
	}

	private void positionComponents(int i, int j)
	{
		int k = 0;
		int l = 0;
		// k is the baseline's offset from the origin and l is the room below it, so
		// bottom-anchored rows leave exactly maxDescent below the baseline.
		if(leftToRight)
		{
			k = maxAscent;
			l = j - k;
		} else
		{
			k = j - maxDescent;
			l = maxDescent;
		}
		for(int i1 = elements.size() - 1; i1 >= 0; i1--)
		{
			LayoutElement layoutelement = elementAt(i1);
			int j1 = layoutelement.kind();
			if(j1 == 0 || j1 == 3)
			{
				int k1 = layoutelement.baseline();
				if(k1 >= 0)
				{
					int l1 = layoutelement.maximumSize(2);
					int i2 = layoutelement.preferredSize(2);
					int j2 = i2;
					int k2 = i;
					switch(layoutelement.baselineKind())
					{
					// Kind 2 keeps the part below the baseline fixed and grows upward into the
					// room above, within the child's maximum.
					case 2:
						j2 = Math.min(k, l1 - i2 + k1) + (i2 - k1);
						k2 = (i + k + (i2 - k1)) - j2;
						break;
					// Kind 1 pins the top and grows downward: origin 0, size 40, k 14, baseline
					// 10, preferred 20 and maximum 50 give y 4 and a height of min(26, 40) + 10 =
					// 36.
					case 1:
						k2 = (i + k) - k1;
						j2 = Math.min(l, l1 - k1) + k1;
						break;

					default:
						k2 = (i + k) - k1;
						break;
					}
					layoutelement.setLayout(2, k2, j2);
				} else
				{
				layoutElement(layoutelement, 2, i, j);
				}
			} else
			{
				layoutElement(layoutelement, 2, i, j);
			}
		}

	}

	@Override
	int baseline()
	{
		// preferredSize(2) is called so that the baselines are measured before maxAscent is read.
		if(elements.size() > 1)
		{
			preferredSize(2);
			return maxAscent;
		}
		if(elements.size() == 1)
			return ((LayoutElement)elements.get(0)).baseline();
		else
			return -1;
	}

	@Override
	int baselineKind()
	{
		if(elements.size() == 1)
			return ((LayoutElement)elements.get(0)).baselineKind();
		if(leftToRight)
			return 1;
		else
			return 2;
	}

	private void checkAxis(int i)
	{
		if(i == 1) // 1 横轴
			// 基线必须用于纵轴
			throw new IllegalStateException("Baseline must be used along vertical axis");
		else
			return;
	}

	private int maxAscent;
	private int maxDescent = -1;
	private boolean fixedDirection;
	private boolean leftToRight;
	private boolean baselineComputed;
	private boolean allBaselineAligned;
	private final LayoutContext context;
}
