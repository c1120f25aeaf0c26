/*
 * Offers a choice of site-type change for one volume and applies it. The constructor stores the
 * current state as both the old and the new state, then build() shows only the two radio buttons
 * that belong to that state (0, 1 or 2) and preselects one of them. Clicking a button does nothing
 * at that moment. At OK, okAction turns the selected button into a target state (0, 1 or 2), and
 * doTask runs a VmVolumeSiteType operation on the volume. super.okAction is reached only when
 * doTask reports success.
 */
package vrts.vxvm.ce.gui.sitetasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSiteType;

/**
 * The class listens to its own radio buttons, but the listener body is empty, so all state is read
 * from the buttons only when OK is pressed.
 */
public class VmVolumeSitePropertyDialog extends VmTaskDialog implements ActionListener{
	
	
	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;
	private JPanel panel1;
	private VoRadioButton radioSiteLessToSeparated;
	private VoRadioButton radioSiteLessToConfined;
	private VoRadioButton radioSiteConfinedToLess;
	private VoRadioButton radioSiteConfinedToSeparated;
	private VoRadioButton radioSiteSeparatedToLess;
	private VoRadioButton radioSiteSeparatedToConfined;
	private ButtonGroup buttonGroupSites;
	/**
	 * The volume the site-type operation acts on; the same object is also passed to the superclass
	 * constructor.
	 */
	private VmVolume object;
	/**
	 * Current state passed in by the caller; build() shows buttons only for 0, 1 or 2, and any
	 * other value leaves the bordered panel empty.
	 */
	private int volumeSiteState;
	/**
	 * Target state sent by doTask; because it starts equal to the current state, a press of OK
	 * with no recognised button selected submits the unchanged state.
	 */
	private int newVolumeSiteState;
	
	/**
	 * Volume site property dialog
	 * @param parent
	 * @param volumeSiteState
	 * @param object
	 */
	public VmVolumeSitePropertyDialog(VBaseFrame parent, int volumeSiteState, VmVolume object) {
		super(parent, false, "ChangeSiteVolumeType_Dialog_TITLE", object);  //$NON-NLS-1$
		this.volumeSiteState = volumeSiteState;
		this.newVolumeSiteState = volumeSiteState;
		this.object=object;
		// build() must run after the fields above are set, because it branches on volumeSiteState.
		build();
	}
	
	/**
	 * All six buttons are created, labelled, given mnemonics and grouped, but only the pair
	 * matching volumeSiteState is added to panel1. The other four are never shown or selected, so
	 * okAction's checks can only match the visible pair.
	 */
	private void build() {
		mainPanel = new JPanel();
		panel1 = new JPanel();
		radioSiteLessToSeparated = new VoRadioButton(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLessToSeparated")); //$NON-NLS-1$
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ChangeSiteVolumeType_SiteLessToSeparated"), radioSiteLessToSeparated); //$NON-NLS-1$
		radioSiteLessToSeparated.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLessToSeparated")); //$NON-NLS-1$
		radioSiteConfinedToLess = new VoRadioButton(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfinedToLess")); //$NON-NLS-1$
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ChangeSiteVolumeType_SiteConfinedToLess"), radioSiteConfinedToLess); //$NON-NLS-1$
		radioSiteConfinedToLess.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfinedToLess")); //$NON-NLS-1$
		radioSiteLessToConfined = new VoRadioButton(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLessToConfined")); //$NON-NLS-1$
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ChangeSiteVolumeType_SiteLessToConfined"), radioSiteLessToConfined);
		radioSiteLessToConfined.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLessToConfined")); //$NON-NLS-1$
		radioSiteConfinedToSeparated = new VoRadioButton(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfinedToSeparated")); //$NON-NLS-1$
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ChangeSiteVolumeType_SiteConfinedToSeparated"), radioSiteConfinedToSeparated);
		radioSiteConfinedToSeparated.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfinedToSeparated")); //$NON-NLS-1$
		radioSiteSeparatedToLess = new VoRadioButton(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparatedToLess")); //$NON-NLS-1$
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ChangeSiteVolumeType_SiteSeparatedToLess"), radioSiteSeparatedToLess);
		radioSiteSeparatedToLess.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparatedToLess")); //$NON-NLS-1$
		radioSiteSeparatedToConfined = new VoRadioButton(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparatedToConfined")); //$NON-NLS-1$
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ChangeSiteVolumeType_SiteSeparatedToConfined"), radioSiteSeparatedToConfined);
		radioSiteSeparatedToConfined.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparatedToConfined")); //$NON-NLS-1$
		// One ButtonGroup spans all six buttons, so at most one can be selected; with one of the
		// visible pair preselected, exactly one is selected at OK when the state is 0, 1 or 2.
		buttonGroupSites = new ButtonGroup();
		buttonGroupSites.add(radioSiteLessToSeparated);
		buttonGroupSites.add(radioSiteLessToConfined);
		buttonGroupSites.add(radioSiteConfinedToLess);
		buttonGroupSites.add(radioSiteConfinedToSeparated);
		buttonGroupSites.add(radioSiteSeparatedToLess);
		buttonGroupSites.add(radioSiteSeparatedToConfined);
		radioSiteLessToSeparated.addActionListener(this);
		radioSiteLessToConfined.addActionListener(this);
		radioSiteConfinedToLess.addActionListener(this);
		radioSiteConfinedToSeparated.addActionListener(this);
		radioSiteSeparatedToLess.addActionListener(this);
		radioSiteSeparatedToConfined.addActionListener(this);

		VContentPanel panel = new VContentPanel();
		GridBagConstraints c = new GridBagConstraints();
		{
			// In each layout the last width and weight entry (weight 1.0E-4) is an empty filler
			// track that takes the spare space, so the real rows keep their preferred heights at
			// the top.
			mainPanel.setLayout(new GridBagLayout());
			((GridBagLayout) mainPanel.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout) mainPanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
			((GridBagLayout) mainPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
			((GridBagLayout) mainPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
			{
				panel1.setLayout(new GridBagLayout());
				((GridBagLayout) panel1.getLayout()).columnWidths = new int[] {0, 0};
				((GridBagLayout) panel1.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0};
				((GridBagLayout) panel1.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
				((GridBagLayout) panel1.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
				panel1.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource.getText("ChangeSiteVolumeType_Panel_Border"))); //$NON-NLS-1$
				
			    // Each pair takes rows 0 and 1 of panel1; the first row gets an 8-pixel top inset
			    // and a 5-pixel bottom inset to space the two rows apart.
			    if (volumeSiteState == 0) {
			    	 int panel1Index = 0;
			    	 panel1.add(radioSiteLessToSeparated, new GridBagConstraints(0, panel1Index, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 0, 5, 0), 0, 0));
			    	 panel1Index = panel1Index + 1;
			    	 panel1.add(radioSiteLessToConfined, new GridBagConstraints(0, panel1Index, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			    	 // Preselection by state: 0 selects LessToSeparated (OK gives 1), 2 selects
			    	 // ConfinedToSeparated (OK gives 1), 1 selects SeparatedToLess (OK gives 0).
			    	 radioSiteLessToSeparated.setSelected(true);
			    } else if (volumeSiteState == 2) {
			    	 int panel1Index = 0;
			    	 panel1.add(radioSiteConfinedToLess, new GridBagConstraints(0, panel1Index, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 0, 5, 0), 0, 0));
			    	 panel1Index = panel1Index + 1;
			    	 panel1.add(radioSiteConfinedToSeparated, new GridBagConstraints(0, panel1Index, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			    	 radioSiteConfinedToSeparated.setSelected(true);
			    } else if (volumeSiteState == 1) {
			    	 int panel1Index = 0;
			    	 panel1.add(radioSiteSeparatedToLess, new GridBagConstraints(0, panel1Index, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 0, 5, 0), 0, 0));
			    	 panel1Index = panel1Index + 1;
			    	 panel1.add(radioSiteSeparatedToConfined, new GridBagConstraints(0, panel1Index, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			    	 radioSiteSeparatedToLess.setSelected(true);
			    }
				
				
				// panel1 fills the single cell of mainPanel, with a 10-pixel gap above it under
				// the titled border.
				mainPanel.add(panel1, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
			}
			// A fixed preferred size of 225 by 120 is set here rather than one derived from the
			// buttons' labels.
			mainPanel.setPreferredSize(new Dimension(225,120));
		}
		
		c.gridx 		= 0;
		c.gridy 		= 0;
		c.gridwidth 	= 1;
		c.gridheight 	= 1;
		c.weightx 		= 0.0;
		c.weighty 		= 0.0;
		c.fill 			= GridBagConstraints.NONE;
		c.anchor 		= GridBagConstraints.WEST;
		c.insets 		= VGuiGlobals.emptyInsets;
		// mainPanel sits at the west of the content panel with no fill and no weight, so it keeps
		// the fixed size above.
		panel.add(mainPanel, c);
		
		this.setVContentPanel(panel);
		// pack() sizes the dialog from the preferred sizes once the content panel is installed.
		pack();
		
	}

	/**
	 * Radio button selection needs no immediate handling
	 */
	
	public void actionPerformed(ActionEvent e) {
	
	}
	
	
	protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }
	
	 public void helpAction(ActionEvent e) {
     	showHelpDocument("VolumeSitePropertyChangeDialog");  //$NON-NLS-1$
     }
	 
	/**
	 * The selected button decides the target: both "ToSeparated" buttons give 1, both "ToConfined"
	 * give 2, both "ToLess" give 0. For example, a volume opened with state 2 and left on the
	 * preselected ConfinedToSeparated submits 1.
	 */
	protected void okAction(ActionEvent e) {
		if(radioSiteLessToSeparated.isSelected() || radioSiteConfinedToSeparated.isSelected()) {
			newVolumeSiteState = 1;
		} else if (radioSiteSeparatedToConfined.isSelected() || radioSiteLessToConfined.isSelected()){
			newVolumeSiteState = 2;
		}else if (radioSiteSeparatedToLess.isSelected() || radioSiteConfinedToLess.isSelected()) {
			newVolumeSiteState = 0;
		}
        // The superclass OK handling runs only when doTask returns true; on failure it is skipped.
        if (doTask()) {
            super.okAction(e);
        }
	}
	
	/**
     * Changes the volume site type
     */	
	public boolean doTask() {
	        	  // The operation is built from the volume, given the target state and the same
	        	  // volume again, then run once. A nonzero result from doOperation counts as
	        	  // failure with no message shown here, and an XError is logged through Bug.log
	        	  // and also returns false.
	        	  try {
	        		  VmVolumeSiteType op = new VmVolumeSiteType(object);
		        	  op.setVolType(newVolumeSiteState);
		        	  op.setObject(object);
		        	  if(op.doOperation().getResult()!=0) {
		        		  return false;
		        	  }
		          }catch(XError error) {
		          	Bug.log(error);
		          	return false;
		          }
		          return true;
	        	  
	       
	}

}
