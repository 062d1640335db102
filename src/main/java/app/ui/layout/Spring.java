package app.ui.layout;

/**
 * A padding element a group adds by itself; an active one was asked for and stays when the
 * group prunes, the others are dropped.
 */
abstract class Spring extends LayoutElement
{
	Spring(LayoutContext layoutcontext)
	{
		super(layoutcontext);
	}

	abstract boolean isActive();

	abstract void update();

	abstract void resize(int i);
}
