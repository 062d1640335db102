/*
 * Base class for elements that hold an ordered list of child elements. Minimum, preferred and
 * maximum sizes all go through measure, which folds the children's sizes pairwise with the
 * subclass's combine and applies limit after each step. setLayout either pushes the invisible
 * marker to every child or hands the span to the subclass's layoutAxis. prune, reset and resetWith
 * walk the tree to clear cached state, and prune also drops inactive springs.
 */
package app.ui.layout;

import java.util.ArrayList;
import java.util.List;

public abstract class Group extends LayoutElement
{
	Group(LayoutContext layoutcontext)
	{
		super(layoutcontext);
		elements = new ArrayList();
		context = layoutcontext;
	}

	int indexOf(LayoutElement layoutelement)
	{
		return elements.indexOf(layoutelement);
	}

	Group addElement(LayoutElement layoutelement)
	{
		elements.add(layoutelement);
		layoutelement.setParent(this);
		// Adding an inactive spring or any non-spring marks the context as changed, while an
		// active spring does not.
		if(!(layoutelement instanceof Spring) || !((Spring)layoutelement).isActive())
			LayoutContext.setChanged(context, true);
		return this;
	}

	@Override
	void setLayout(int i, int j, int k)
	{
		super.setLayout(i, j, k);
		if(k == Integer.MIN_VALUE) // Integer.MIN_VALUE 不可见
		{
			for(int l = elements.size() - 1; l >= 0; l--)
				elementAt(l).setLayout(i, j, k);

		} else
		{
			layoutAxis(i, j, k);
		}
	}

	abstract void layoutAxis(int i, int j, int k);

	@Override
	int minimum(int i)
	{
		return measure(i, 0);
	}

	@Override
	int preferred(int i)
	{
		return measure(i, 1);
	}

	@Override
	int maximum(int i)
	{
		return measure(i, 2);
	}

	abstract int combine(int i, int j);

	int measure(int i, int j)
	{
		int k = elements.size();
		// An empty group measures 0, and a single child's size is returned as it is, without
		// passing through limit.
		if(k == 0)
			return 0;
		int l = sizeOf(elementAt(0), i, j);
		if(k == 1)
			return l;
		l = combine(l, sizeOf(elementAt(1), i, j));
		l = limit(l);
		for(int i1 = 2; i1 < k; i1++)
		{
			l = combine(l, sizeOf(elementAt(i1), i, j));
			l = limit(l);
		}

		return l;
	}

	LayoutElement elementAt(int i)
	{
		return (LayoutElement)elements.get(i);
	}

	int sizeOf(LayoutElement layoutelement, int i, int j)
	{
		switch(j)
		{
		case 0: // 0 最小尺寸
			return layoutelement.minimumSize(i);

		case 2: // 2 最大尺寸
			return layoutelement.maximumSize(i);
		case 1: // 首选尺寸
			return layoutelement.preferredSize(i);

		 default:
			assert false;
			return 0;
		}
	}

	abstract void arrangePadding(int axis, List leadingPadding, List trailingPadding, List leading, List trailing, boolean insert);

	void prune()
	{
		// resetState runs before the children are walked, and the loop runs from the end so that
		// remove(i) does not shift indexes still to be visited.
		resetState();
		for(int i = elements.size() - 1; i >= 0; i--)
		{
			LayoutElement layoutelement = (LayoutElement)elements.get(i);
			if(layoutelement instanceof Spring)
			{
				if(((Spring)layoutelement).isActive())
					((Spring)layoutelement).update();
				else
					elements.remove(i);
			} else
			if(layoutelement instanceof Group)
				((Group)layoutelement).prune();
		}

	}

	void reset()
	{
		resetState();
		for(int i = elements.size() - 1; i >= 0; i--)
		{
			LayoutElement layoutelement = (LayoutElement)elements.get(i);
			if(layoutelement instanceof Spring)
				((Spring)layoutelement).resetState();
			else
			if(layoutelement instanceof Group)
				((Group)layoutelement).reset();
		}

	}

	void resetWith(int i)
	{
		// Unlike reset, the children are resized first and this group's own state is reset last.
		for(int j = elements.size() - 1; j >= 0; j--)
		{
			LayoutElement layoutelement = (LayoutElement)elements.get(j);
			if(layoutelement instanceof Spring)
			{
				layoutelement.resetState();
				((Spring)layoutelement).resize(i);
			} else
			if(layoutelement instanceof Group)
				((Group)layoutelement).resetWith(i);
		}

		resetState();
	}

	@Override
	boolean isEmpty(boolean processInvisible)
	{
		// A group is empty only when every child is empty, so a group with no children counts as
		// empty.
		for(int i = elements.size() - 1; i >= 0; i--)
		{
			LayoutElement layoutelement = (LayoutElement)elements.get(i);
			if(!layoutelement.isEmpty(processInvisible))
				return false;
		}

		return true;
	}

	List elements;
	private final LayoutContext context;
}
