package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectItalian handler.
 */
class ItalianLayoutListener implements ActionListener{
	
	ItalianLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectItalian(e);
	}
	
	final VirtualKeyboard host;
}
