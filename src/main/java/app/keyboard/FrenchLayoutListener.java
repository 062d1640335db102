package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectFrench handler.
 */
class FrenchLayoutListener implements ActionListener{
	
	FrenchLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectFrench(e);
	}
	
	final VirtualKeyboard host;
}
