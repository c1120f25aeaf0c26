/*
 * Lays out a modal dialog with a device text field, a mount-point text field and a mount-details
 * button in a two-column grid. Labels are right-aligned in column 0 and the fields are
 * left-aligned in column 1. The fields are read and written through the public getters and
 * setters, and the dialog listens to its own button. A single GridBagConstraints object is reused
 * for every component. setCons resets only the grid position and size, so the anchor carries over
 * from the previous component unless it is set again.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.help.VRTSHelp;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;

public class MountFileSystemDialog extends VDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
    private JButton cmdMount;
    private VoTextField txtDevice;
    private VoTextField txtMountPoint;
	/**
	 * One layout instance serves both cp and jp.
	 */
	private GridBagLayout gbl  = new GridBagLayout();
	private GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * GridBagLayout.setConstraints stores a copy of gbc, so changing gbc afterwards does not move
	 * components placed earlier.
	 */
	private void setCons(int gridx, int gridy, int gridwidth, int gridheight){
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
	}	

	public MountFileSystemDialog(VBaseFrame aFrame, IData fromObject){
		super(aFrame,	FSCommon.getLocalizedDialogTitle("Mount_File_System_ID", fromObject),true,false);
		
		VContentPanel cp = new VContentPanel();
		cp.setLayout(gbl);
		
		JPanel jp = new JPanel();
		jp.setLayout(gbl);

		JLabel lblDevice = new JLabel(FSCommon.resource.getText("DEVICE_ID"));
		setCons(0 ,0 , 1, 1);
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(lblDevice, gbc);
		jp.add(lblDevice);
		
		// The anchor is still EAST from the device label, so this label is right-aligned too.
		JLabel lblMount = new JLabel(FSCommon.resource.getText("MOUNT_POINT_ID"));
		setCons(0 ,1 , 1, 1);
		gbl.setConstraints(lblMount, gbc);
		jp.add(lblMount);

		txtDevice = new VoTextField(20);
		setCons(1 ,0 , 1, 1);
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(txtDevice, gbc);
		jp.add(txtDevice);

		// Inherits the WEST anchor set for txtDevice, so both fields line up on the left.
		txtMountPoint = new VoTextField(20);
		setCons(1 ,1, 1, 1);
		gbl.setConstraints(txtMountPoint, gbc);
		jp.add(txtMountPoint);

		cmdMount = new JButton(FSCommon.resource.getText("MOUNT_DETAILS_ID"));
		setCons(1 ,2, 1, 1);
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(cmdMount, gbc);
		jp.add(cmdMount);
		cmdMount.addActionListener(this);

		cp.add(jp);
		// The cancel button is relabelled with the close text below, so it becomes the dialog's
		// way to dismiss.
		VActionPanel ap = new VActionPanel(false,false, false, true, false, true);
		setVActionPanel(ap);
		ap.setCancelLabel(FSCommon.resource.getText("CLOSE_BTN_ID"));
		setVContentPanel(cp);
		pack();
    }
	
	public String getTxtDevice(){
		return txtDevice.getText();
    }
	
	public void setTxtDevice(String txt){
		txtDevice.setText(txt);
    }
	
	public String getTxtMountPoint(){
		return txtMountPoint.getText();
    }
	
	public void setTxtMountPoint(String txt){
		txtMountPoint.setText(txt);
    }
	
	/**
	* Handles actions of the cmdMount button.
	*/
	public void actionPerformed(ActionEvent event){
		if(event.getSource().equals(cmdMount)){
		}
    }
	
	public void actOnHelp(){
	    VRTSHelp.showDocument("StatSelectDialogScreen");
    }
}
