/*
 * Hides and disposes a dialog when Escape is typed, acting only when the key event's source is the
 * JDialog itself.
 */
package vrts.help.viewer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class EscapeListener extends KeyAdapter
{
        int keyValue;

        //Check if Escape Key is being pressed then close the dialog
         public void keyTyped(KeyEvent ke)
         {
        
            // keyTyped gives the typed character, not a key code; the Escape character's value
            // equals VK_ESCAPE (27), so the comparison holds.
            keyValue=ke.getKeyChar();
            if(keyValue==KeyEvent.VK_ESCAPE)
            {
               Object source=ke.getSource();
               if (source instanceof JDialog)
                {
                  JDialog dialog = (JDialog)source;
                  dialog.setVisible( false );
                  dialog.dispose();
                }
           }
         }
        
}
