/*
 * Base callbacks for attaching and detaching a panel, and both do nothing unless a subclass
 * overrides them.
 */
package app.keyboard;

public class Observer
{
	public void onAttach(Object panel)
	{
	}
	
	public void onDetach(Object panel)
	{
	}
}
