package app.ui.layout;

import java.util.List;

/**
 * Children placed side by side across the axis: the group is as large as its largest child, and
 * each child is aligned in the group's space by its own kind, or the group's when it has none.
 */
class AxisGroup extends Group
{
	AxisGroup(LayoutContext layoutcontext, int i, boolean flag)
	{
		super(layoutcontext);
		childKind = i;
		resizable = flag;
	}

	@Override
	void layoutAxis(int i, int j, int k)
	{
		for(int l = elements.size() - 1; l >= 0; l--)
			layoutElement(elementAt(l), i, j, k);
	}

	void layoutElement(LayoutElement layoutelement, int i, int j, int k)
	{
		int l = Math.min(Math.max(layoutelement.minimumSize(i), k), layoutelement.maximumSize(i));
		int i1 = layoutelement.kind() == 0 ? childKind : layoutelement.kind();
		if(i1 == 2)
			layoutelement.setLayout(i, (j + k) - l, l);
		else
		if(i1 == 4)
			layoutelement.setLayout(i, j + (k - l) / 2, l);
		else
			layoutelement.setLayout(i, j, l);
	}

	@Override
	int maximum(int i)
	{
		return resizable ? super.maximum(i) : preferredSize(i);
	}

	@Override
	int combine(int i, int j)
	{
		return Math.max(i, j);
	}

	@Override
	void arrangePadding(int axis, List leadingPadding, List trailingPadding, List leading, List trailing, boolean insert)
	{
		for(int i = elements.size() - 1; i >= 0; i--)
			if(elementAt(i) instanceof Group)
				((Group)elementAt(i)).arrangePadding(axis, leadingPadding, trailingPadding, leading, trailing, insert);
	}

	private final int childKind;
	private final boolean resizable;
}
