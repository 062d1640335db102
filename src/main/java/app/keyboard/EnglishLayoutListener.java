/*
 * Passes every action event unchanged to the keyboard's selectEnglish handler, like the other
 * layout listeners.
 */
package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnglishLayoutListener implements ActionListener{
	
	EnglishLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectEnglish(e);
	}
	
	final VirtualKeyboard host;
}
