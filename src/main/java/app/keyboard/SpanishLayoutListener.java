package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectSpanish handler.
 */
class SpanishLayoutListener implements ActionListener{
	
	SpanishLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectSpanish(e);
	}
	
	final VirtualKeyboard host;
}
