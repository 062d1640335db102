package app.ui.layout;

import java.awt.Component;

import javax.swing.JComponent;

/** Hands baseline questions on to JComponent. */
final class ComponentBaselines
{
	static int baseline(JComponent jcomponent, int i, int j)
	{
		return jcomponent.getBaseline(i, j);
	}

	/** 1 constant ascent, 2 constant descent, 3 centre offset, 4 other. */
	static int resizeBehavior(Component component)
	{
		if(!(component instanceof JComponent))
			return 4;
		switch(((JComponent)component).getBaselineResizeBehavior())
		{
		case CONSTANT_ASCENT:
			return 1;
		case CONSTANT_DESCENT:
			return 2;
		case CENTER_OFFSET:
			return 3;
		default:
			return 4;
		}
	}
}
