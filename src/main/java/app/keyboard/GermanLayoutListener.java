package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectGerman handler.
 */
class GermanLayoutListener implements ActionListener{
	
	GermanLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectGerman(e);
	}
	
	final VirtualKeyboard host;
}
