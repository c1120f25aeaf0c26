/*
 * Final page of the volume-creation wizard: it shows the collected volume specification in a
 * read-only scroll area and, at Finish, turns the wizard's settings into a disk-group
 * volume-create request and runs it. All values come from the parent wizard through its getters.
 * performOperation copies them onto a VmDiskGroupVolcreate object. It then either runs that object
 * read-only and stores the resulting command lines back on the wizard with setCommands, or hands
 * it to the wizard with setCreateVolumeOp and executes the wizard's action. buildUI must run
 * before setSpecifications, because it creates the text area that method fills; the constructor
 * does this.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.util.ResponseAnalyzer;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;

public class CreateVolumePage3 extends  DefaultSFWizardPage
				implements java.awt.event.ActionListener {

// instance variables
private static final long serialVersionUID = 1L;
public final static String PAGE_ID = "CreateVolumePage3";
private CreateVolumeWizard m_parentHandle;
/**
 * A listener is attached only in the non-zero OS-type branch of buildUI, so in the other branch
 * clicking it does nothing.
 */
private VButton cmdScript = new VButton(VxVmCommon.resource.getText("CreateVolumeWizard_GET_CMD_SCRIPT"));
private VoTextArea descriptionText = new VoTextArea();
private VTextArea specText;

public CreateVolumePage3( CreateVolumeWizard wiz, String label ) {
	super( wiz, label, 2 );
	// Must be assigned before buildUI runs, because buildUI reads the disk group and the current
	// commands from the wizard.
	m_parentHandle = wiz;

	setWelcomeMsg( VxVmCommon.resource.getText("CreateVolumeWizard_CLOSING") );
      setDescription( "" );
	setUIPanel ( buildUI() );
	setSkipButtonFlags( 1 );
	setSize( getPreferredSize() );
	setWaterMark(VxVmImages.CREATE_VOLUME_WATERMARK);
	setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK_OVERLAY);
}

public VPanel buildUI () {
	VPanel panel = new VPanel();
	panel.setLayout( new GridBagLayout() );

	VLabel label
		= new VLabel( VxVmCommon.resource.getText("CreateVolumeWizard_SPECIFICATION_TITLE")  );
	// specText is created only here, so setSpecifications throws a NullPointerException if it is
	// called before buildUI.
	specText = new VTextArea( "" );
	int v_policy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
	int h_policy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
	VScrollPane specPane = new VScrollPane( v_policy, h_policy );
      specPane.getViewport().add(specText);

      specPane.getViewport().setBackground(UIManager.getColor("Table.background"));
	specPane.setPreferredSize( new Dimension( 250, 300 ) );
	specPane.setBorder( new VThinBevelBorder() );

	// The command script button is only wired up for non-LDM disk groups
	if (VxVmCommon.getOSType(m_parentHandle.getDiskGroup()) != 0)
	{
		panel.setBackground(UIManager.getColor("Table.background"));
		descriptionText.setBackground( UIManager.getColor( "Table.background" ) );
		descriptionText.setEnabled( false );
		descriptionText.setDisabledTextColor( getForeground() );
		descriptionText.setLineWrap( true );
		descriptionText.setWrapStyleWord( true );
		// Filled with whatever commands the wizard holds when the page is built; actionPerformed
		// refreshes it after a preview run.
		descriptionText.setText( m_parentHandle.getCommands() );

		panel.add(label , new GridBagConstraints( 0, 0, 1, 1, 1.0, 1, GridBagConstraints.SOUTHWEST,
		                     GridBagConstraints.NONE, new Insets(2, 2, 0, 2), 0, 0));
		// A vertical weight of 10 against the label's 1 gives the scroll pane nearly all the extra
		// height when the panel grows.
		panel.add(specPane, new GridBagConstraints( 0, 1, 1, 1, 1.0, 10, GridBagConstraints.CENTER,
		                     GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
		cmdScript.addActionListener(this);
	}
	else
	{

	     panel.setBackground(UIManager.getColor("Table.background"));
		panel.add(label , new GridBagConstraints( 0, 0, 1, 1, 1.0, 1, GridBagConstraints.SOUTHWEST,
		                     GridBagConstraints.NONE, new Insets(2, 2, 0, 2), 0, 0));
		panel.add(specPane, new GridBagConstraints( 0, 1, 1, 1, 1.0, 10, GridBagConstraints.CENTER,
		                     GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
	}
	label.setLabelFor( specText );
	label.getAccessibleContext().setAccessibleDescription
		( VxVmCommon.resource.getText("CreateVolumeWizard_SPECIFICATION_TITLE") );

	return panel;
}

/**
 * Each element is cast to String and followed by a newline, so a non-String element throws
 * ClassCastException and an empty vector clears the text. For example, ["Name: v1", "Size: 1G"]
 * becomes "Name: v1\nSize: 1G\n", which is also used as the accessible name and description.
 */
public void setSpecifications(Vector specs) {
	StringBuffer specBuffer = new StringBuffer();
	for(int i = 0; i < specs.size(); i++) {
		specBuffer.append((String)specs.elementAt(i));
		specBuffer.append("\n");
	}
	specText.setText( specBuffer.toString() );
	specText.getAccessibleContext().setAccessibleName( specBuffer.toString() );
	specText.getAccessibleContext().setAccessibleDescription( specBuffer.toString() );
	specText.setEditable( false );
}

/**
 * With validate true the request is run read-only and only its command lines are stored on the
 * wizard; with false it is handed to the wizard and the wizard's action is executed. An XError is
 * swallowed here when validating, so the preview sees no failure from it; at Finish it is thrown on.
 */
public void performOperation(boolean validate ) throws Exception {
	// collect volume specs
	String size=m_parentHandle.getVolumeSizeString();

	String volname = m_parentHandle.getVolumeName();
	int layout=m_parentHandle.getVolumeLayout();
	// getVolumeComment must not return null, or trim throws a NullPointerException.
	String comment=m_parentHandle.getVolumeComment().trim();
	boolean log=m_parentHandle.getLog();
	boolean initzero=m_parentHandle.getInitializeZero();
	boolean notlayered=m_parentHandle.getNoLayeredVolume();
	boolean mirrored=m_parentHandle.getMirrored();
	int mirrorAcross=m_parentHandle.getMirrorAcross();
	int stripeAcross=m_parentHandle.getStripeAcross();
	boolean override=m_parentHandle.getOverride();
	int nmirrors=m_parentHandle.getNumberMirrors();
	int ncolumns=m_parentHandle.getNumberColumns();
	int stripeunit=m_parentHandle.getStripeUnitSize();
	Vector disk_list=m_parentHandle.getDisks();
	// These getters run outside the try, so anything they throw reaches the caller even in
	// validate mode.
	int vol_type=m_parentHandle.getVolumeType();
	try{

		VmDiskGroup selDG = m_parentHandle.getDiskGroup();

		// first create volume
		VmDiskGroupVolcreate diskgroup_createvolume_action = new VmDiskGroupVolcreate(selDG);
		diskgroup_createvolume_action.setEnable_logging(log);
		diskgroup_createvolume_action.setInitzero(initzero);
		diskgroup_createvolume_action.setNotlayered(notlayered);
		diskgroup_createvolume_action.setMirrored(mirrored);
		diskgroup_createvolume_action.setOverride(override);
		diskgroup_createvolume_action.setNcolumns(ncolumns);
		diskgroup_createvolume_action.setVolumeType(vol_type);

		// an unmirrored volume in an LDM group uses a single mirror
		if(selDG.isLDMGroup() && !mirrored) {
			nmirrors = 1;
		}
		diskgroup_createvolume_action.setNmirrors(nmirrors);

		diskgroup_createvolume_action.setSize(size);

		diskgroup_createvolume_action.setVerify(false);
		diskgroup_createvolume_action.setLayout(layout);
		diskgroup_createvolume_action.setComment(comment);
		diskgroup_createvolume_action.setVolname(volname);
		diskgroup_createvolume_action.setStripeunit(stripeunit);
		diskgroup_createvolume_action.setStripeAcross(stripeAcross);
		diskgroup_createvolume_action.setMirrorAcross(mirrorAcross);

		// When the wizard supplies no disks (null or empty list), setDisks is not called and the
		// disk list on the request stays unset.
		if(disk_list != null && disk_list.size() > 0)
			diskgroup_createvolume_action.setDisks(disk_list);
		if ( m_parentHandle.getIgnoreTrackAlignment() )
			diskgroup_createvolume_action.setIgnoreTrackAlignment(true);
		if ( m_parentHandle.getTP() )
			diskgroup_createvolume_action.setTPDiskOnly( true );


		// script display
		if ( validate )
		{
			// Always true in this branch, so doOperation only reports the commands it would run.
			diskgroup_createvolume_action.setReadOnly(validate);
			OperationResponse resp=diskgroup_createvolume_action.doOperation();
			Vector cmds = ResponseAnalyzer.getCommands(resp);
			// With two returned commands "a" and "b", the stored text is the header line followed
			// by "a\n" and "b\n".
			String commandString= "The command line(s) to be executed: \n";
			for(int i=0;i<cmds.size();i++)
				commandString += cmds.elementAt(i) + "\n" ;
			m_parentHandle.setCommands(commandString);

		} else {
			// The request is stored on the wizard first, and then the wizard's action is executed;
			// this method never calls doOperation on the create request itself at Finish.
			m_parentHandle.setCreateVolumeOp(diskgroup_createvolume_action);
			m_parentHandle.getAction().doOperation();
		}

	}catch(XError except){
		if ( !validate )
			throw except;
	}
}

public void actionPerformed( ActionEvent e ) {
	Object source = e.getSource();

	// Other event sources are ignored. On failure the stack trace is printed and the description
	// text keeps its old content.
	if ( source.equals(cmdScript))
	{
		try {
			performOperation( true );
			descriptionText.setText( m_parentHandle.getCommands() );
		} catch ( Exception ex ) {
			ex.printStackTrace ();
		}
		return;
	}
}

/**
 * Previous and Finish are set to flag 2 before the operation runs. The page closes through
 * actOnCancel whether or not the operation succeeded; a failure is shown first.
 */
public void actOnFinish()
{
	setPreviousButtonFlags( 2 );
	setFinishButtonFlags( 2 );

	try {
		performOperation( false );
	} catch ( Exception ex ) {
		ex.printStackTrace ();
		JOptionPane.showMessageDialog( null, ex.toString(), null, JOptionPane.ERROR_MESSAGE );
	}
	super.actOnCancel();
}

public void actOnHelp()
{
		// Opens the help topic keyed "NewVolumeSpecScreen" for the wizard.
		VxVmCommon.showDocument("NewVolumeSpecScreen",m_parentHandle);
}

}
