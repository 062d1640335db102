/*
 * Passes focus gained and lost events from the component it is registered on straight to
 * RemoteScreenPanel's onFocusGained and onFocusLost, adding no logic.
 */
package alvodor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusForwarder extends FocusAdapter
{
    final RemoteScreenPanel target;
    FocusForwarder(RemoteScreenPanel panel)
    {
        super();
        this.target=panel;
    }
    @Override
    public void focusGained(FocusEvent event)
    {
        target.onFocusGained(event);
    }
    @Override
    public void focusLost(FocusEvent event)
    {
        target.onFocusLost(event);
    }
}
