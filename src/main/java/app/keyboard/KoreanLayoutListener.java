package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectKorean handler.
 */
class KoreanLayoutListener implements ActionListener{
	
	KoreanLayoutListener(VirtualKeyboard parent)
	{
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		host.selectKorean(e);
	}
	
	final VirtualKeyboard host;
}
