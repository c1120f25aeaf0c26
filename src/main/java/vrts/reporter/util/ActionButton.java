/*
 * A compact, unfocusable button with no margin that shows an Action's small icon, short
 * description and enabled state. It keeps these in step by re-applying the action whenever the
 * action reports a property change.
 */
package vrts.reporter.util;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionButton extends JButton {
    private Action action;

    public ActionButton(Action a){
        super();

        setFocusPainted(false);
        setRequestFocusEnabled(false);
        setMargin(new Insets(0,0,0,0));
        setAlignmentY(0.5f);


        // The overriding setAction below does not register the action with the button, so the
        // action is added here explicitly as a listener.
        addActionListener(a);

        setAction(a);

        a.addPropertyChangeListener(
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e)
                    {
                        // Any property change re-reads all three values, not only the one that
                        // changed.
                        setAction((Action)e.getSource());
                    }
            }
            );

    }


    public void setAction(Action a){

        action=a;

        setIcon((Icon)action.getValue(action.SMALL_ICON));

        setToolTipText((String)action.getValue(action.SHORT_DESCRIPTION));

        setEnabled(a.isEnabled());
    }


    public Action getAction(){
        return action;
    }


}
