package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the keyboard's selectJapanese handler.
 */
class JapaneseLayoutListener implements ActionListener
{
	JapaneseLayoutListener(VirtualKeyboard parent){
		
		host=parent;
	}
	
	public void actionPerformed(ActionEvent e){
		
		host.selectJapanese(e);
	}
	
	final VirtualKeyboard host;

}
