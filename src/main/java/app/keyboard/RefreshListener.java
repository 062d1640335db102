/*
 * On each action event it releases any stuck key, checks focus on every fourth event, and repaints
 * the keyboard only when its modifier mask differs from the one last stored in pendingCount.
 */
package app.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshListener implements ActionListener
{
	public RefreshListener(VirtualKeyboard keyboard)
	{
		panel = keyboard; 
	}
	
	public void actionPerformed(ActionEvent evt) 
	{
		// tickCount is static, so every instance shares one count, and the post-increment makes
		// the check fire once the count has reached 3.
		if(tickCount++>2){
			tickCount = 0;
			panel.isFocused();
		}
		if(panel.idleCounter>0){
		}
		
		if(++panel.frameCounter>=100){
			if(panel.frameCounter >=105){
				panel.frameCounter = 0;
			}
		}else{
			panel.frameCounter = 0;
		}
		
		
		panel.releaseStuckKey();
		
		int iTmp = panel.getModifierMask();
		if(iTmp != panel.pendingCount){
			panel.pendingCount = iTmp;
			
			java.awt.Graphics g = panel.getGraphics();
			if(g!=null){
				panel.paintKeyboard( panel.currentLayout, g);
				g.dispose();
			}
		}
	}
	
	private static int tickCount = 0;
	
	public VirtualKeyboard panel;
}
