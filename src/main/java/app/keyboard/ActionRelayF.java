package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's commitBS handler.
 */
class ActionRelayF implements ActionListener{
	
	ActionRelayF(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.commitBS(e);
	}
	
	final VirtualKeyboard host;
}
