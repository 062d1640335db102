/*
 * Passes each action event unchanged to onCancel on the options dialog it holds from construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsCancelListener implements ActionListener
{
    final OptionsDialog target;
    OptionsCancelListener(OptionsDialog dialog)
    {
        super();

        this.target=dialog;
    }
    public void actionPerformed(ActionEvent event)
    {
        target.onCancel(event);
    }
}
