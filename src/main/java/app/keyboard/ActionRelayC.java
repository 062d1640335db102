package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectFrench handler.
 */
class ActionRelayC implements ActionListener{
	
	ActionRelayC(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectFrench(e);
	}
	
	final VirtualKeyboard host;
}
