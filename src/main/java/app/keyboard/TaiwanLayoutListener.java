/*
 * Passes every action event unchanged to the keyboard's selectTaiwan handler, like the other
 * layout listeners.
 */
package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaiwanLayoutListener implements ActionListener{
	
	TaiwanLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectTaiwan(e);
	}
	
	final VirtualKeyboard host;
}
