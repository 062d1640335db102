/*
 * Renders each entry of a Swing list as a label with the entry's text and an icon chosen from its
 * user id and state. The icons are loaded once from classpath resources when the renderer is
 * built. The same label is set up again and returned for every cell, so any property that can
 * differ between cells has to be set on each call.
 */
package alvodor;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class DeviceCellRenderer extends JLabel implements ListCellRenderer {

    ImageIcon allUserIcon;
    ImageIcon chatIcon;
    ImageIcon kvmLockIcon;
    ImageIcon kmLockIcon;
    ImageIcon kvmLockIcon2;
    ImageIcon kmLockIcon2;

    public DeviceCellRenderer() {
        // A JLabel does not paint its background unless it is opaque, so without this the
        // selection colours set below would not show.
        setOpaque( true );
	//load images for rendering
	allUserIcon = new ImageIcon( getClass().getResource( "/res/alluser.PNG" ) );
        chatIcon = new ImageIcon( getClass().getResource( "/res/chaten.PNG" ) );
        kvmLockIcon = new ImageIcon( getClass().getResource( "/res/kvmlock.PNG" ) );
        kvmLockIcon2 = new ImageIcon( getClass().getResource( "/res/kvmlock2.PNG" ) );
        kmLockIcon = new ImageIcon( getClass().getResource( "/res/kmlock.PNG" ) );
        kmLockIcon2 = new ImageIcon( getClass().getResource( "/res/kmlock2.PNG" ) );
    }
    
    public Component getListCellRendererComponent( JList list, 
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        
        if( isSelected ) {
            setBackground( list.getSelectionBackground() );
            setForeground( list.getSelectionForeground() );
        }
        
        else {
            setBackground( list.getBackground() );
            setForeground( list.getForeground() );
        }
        
        // The cast requires the list model to hold only ListEntry objects; any other value throws
        // ClassCastException here.
        ListEntry lentry = ( ListEntry )value;
        //draw text based on properties
        setFont( list.getFont() );
        setText( value.toString() );
        
        // Every switch branch sets the icon again, so the state decides the final icon; only the
        // default branch keeps the all-users icon of id -1.
        if( lentry.userId == -1 ) {
            setIcon( allUserIcon );
        }
        
        switch( lentry.state ) {
	case 1: {
            setIcon( chatIcon );
            break;
	}
	
	case 4: {
            setIcon( kmLockIcon );
            break;
	}
	
	case 5: {
            setIcon( kmLockIcon2 );
            break;
	}
	
	case 2: {
            setIcon( kvmLockIcon );
            break;
	}
	
	case 3: {
            setIcon( kvmLockIcon2 );
            break;
	}
	
	case 8: {
            setIcon( allUserIcon );
            break;
	}
	
	default: {
            // The label is reused from cell to cell, so without clearing it here a row with an
            // unlisted state would show the icon of the row painted before it.
            if( lentry.userId != -1 )
                setIcon( null );
            break;
	}

        }
        
        // The list paints this one label for each cell in turn, so callers must not keep it as a
        // separate component per row.
        return this;
    }
}
