/*
 * Builds a fixed "Tools" page with three titled boxes, each holding an English description and a
 * button, for error-checking, backup and defragmentation. The constructor calls create, which
 * makes the three buttons and passes each, with its title and label, through addPanel to be
 * appended to this panel. Title and texts are literal strings, not entries from the resource
 * bundle.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.Bug;
import vrts.vxvm.util.objects2.VmVolume;

public class ToolPropertyPanel extends  JPanel implements IPropertyPage, ActionListener 
{
    private static final long serialVersionUID = 1L;
    private javax.swing.JButton cmdCheck;
    private javax.swing.JButton cmdBackup;
    private javax.swing.JButton cmdDefragment;

    public ToolPropertyPanel(VmVolume vol)
    {
	create();
    }
    
    /**
     * Wraps the label in a 320x95 box bordered with the given title, adds the button in a 300x35
     * row aligned to the trailing edge, and appends the box to this panel, so the order of calls
     * sets the order of the boxes.
     */
    public void addPanel (String title, JLabel myLabel, JButton myButton)
    {
	JPanel toolPanel = new JPanel();
	toolPanel.setLayout (new FlowLayout (FlowLayout.LEADING));
	toolPanel.setPreferredSize(new Dimension(320, 95));
	
	toolPanel.setBorder (new TitledBorder(title));
	toolPanel.add (myLabel);
	
	JPanel buttonPanel = new JPanel (new FlowLayout(FlowLayout.TRAILING));
	buttonPanel.setPreferredSize(new Dimension(300, 35));
	buttonPanel.add (myButton);
	
	toolPanel.add (buttonPanel);

	add (toolPanel);
       }

    public void create()
    {

	setPreferredSize(new Dimension(400,600));

	cmdCheck = new javax.swing.JButton("Check Now...");
	cmdBackup = new javax.swing.JButton("Backup Now...");
	cmdDefragment = new javax.swing.JButton("Defragment Now...");

	addPanel(new String("Error-checking"), new JLabel ("This option will check the volume for errors"), cmdCheck);
	addPanel(new String("Backup"), new JLabel ("This option will back up the volume."), cmdBackup);
	addPanel (new String("Defragmentation"), new JLabel ("This option will defragment files on the volume."), cmdDefragment);

    }

    public void onConfirm()
    {
	// Confirming only hands a fixed message to Bug.test; nothing is applied to any volume.
	Bug.test("Performing onconfirm action ");
    }

    public String getTitle()
    {
	return "Tools";
    }

    public JComponent getComponent() {
	return this;
    }

   public void actionPerformed(ActionEvent e) {
		       
                       if(e.getSource() == cmdCheck)
			  {

			  }
                        else if(e.getSource() == cmdBackup)
			{
			}
			else if(e.getSource() == cmdDefragment)
			 {

			 }
			}
}
