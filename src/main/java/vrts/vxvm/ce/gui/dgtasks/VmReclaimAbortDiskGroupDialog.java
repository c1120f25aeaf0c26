/*
 * Asks which regions of a disk group to cover (volumes, gaps or both) and, once the user confirms,
 * issues a reclaim-abort operation for that group. The radio selection is read only when OK is
 * pressed. updateType turns it into a region code and a confirmation message; doOperation then
 * prompts and, on Yes, builds and runs a VmMiscReclaimAbort. OK always closes through the
 * superclass, whether or not the user confirmed.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscReclaimAbort;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmReclaimAbortDiskGroupDialog extends VmTaskDialog
{
	private static final long	serialVersionUID	= 1L;
	private VmDiskGroup dg = null;
    
    private VoRadioButton btnVolumes, btnGaps, btnBoth;
    private ButtonGroup bg = new ButtonGroup();
    /**
     * Both fields are written by updateType and read by doOperation. nRegion is 1 for volumes, 2
     * for gaps and 3 for both, and its start value of 1 matches the default Volumes selection.
     */
    String sConfirmMsg = "";
    int nRegion =1;
	
    public VmReclaimAbortDiskGroupDialog( VBaseFrame parent,VmDiskGroup dgInp)
	{
	    super(parent, false, "DG_RECLAIM_ABORT_TITLE", dgInp);
		dg = dgInp;
        
        VContentPanel mainPanel = new VContentPanel();
        
        VContentPanel dispPanel = null;
        dispPanel = new VContentPanel();
        VLabel lblDescription =  new VLabel(VxVmCommon.resource.getText("DG_RECLAIM_TYPE"));
        VContentPanel opCPanel = new VContentPanel();
        
        // Volumes is preselected and the ButtonGroup keeps exactly one choice from then on, so one
        // of updateType's branches always matches.
        btnVolumes = new VoRadioButton(VxVmCommon.resource.getText("DG_RECLAIM_VOLS"), true);  
        btnGaps = new VoRadioButton(VxVmCommon.resource.getText("DG_RECLAIM_GAPS"), false); 
        btnBoth = new VoRadioButton(VxVmCommon.resource.getText("DG_RECLAIM_BOTH"), false); 
        
        bg.add(btnVolumes);
        bg.add(btnGaps);
        bg.add(btnBoth);
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_RECLAIM_VOLS"), btnVolumes);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_RECLAIM_GAPS"), btnGaps);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_RECLAIM_BOTH"), btnBoth);

        
        btnVolumes.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DG_RECLAIM_VOLS_DESCR"));
        btnGaps.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DG_RECLAIM_GAPS_DESCR"));
        btnBoth.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DG_RECLAIM_BOTH_DESCR"));
              
        opCPanel.setConstraints(0, 0, 1,1, 0, 0, GridBagConstraints.WEST, 
												 GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,  0);
		opCPanel.add(btnVolumes);
		opCPanel.setConstraints(0, 1, 1,1, 0, 0, GridBagConstraints.WEST, 
												 GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,  0);
		opCPanel.add(btnGaps);
        
        		opCPanel.setConstraints(0, 2, 1,1, 0, 0, GridBagConstraints.WEST, 
												 GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,  0);
		opCPanel.add(btnBoth);
        
        // The description label goes on row 0, with the option panel inset below it on row 1.
        mainPanel.setConstraints(0, 0, 1,1, 0, 0, GridBagConstraints.WEST, 
												 GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,  0);
		mainPanel.add(lblDescription);  
        mainPanel.setConstraints(0, 1, 1,1, 0, 0, GridBagConstraints.WEST, 
												 GridBagConstraints.NONE, VGuiGlobals.insets_4_4_0_0, 0,  0);

		mainPanel.add( opCPanel); 

         showGeneralInformation(true);
         setGeneralInformationText(VxVmCommon.resource.getText("DG_RECLAIM_ABORT_GENINFO"));
		 setVContentPanel(mainPanel);
	}
    /**
     * Maps the selection to nRegion and formats the confirmation text with the group's name; for
     * example, Gaps gives nRegion 2 and the gap message. It must run before sConfirmMsg or nRegion
     * are read.
     */
    private void updateType()
    {
        String sTemp = "";
        clearMessage();
        Object [] args1 = {dg.getName()};
        
        String sTypeMsg = VxVmCommon.resource.getText("DG_RECLAIMABORT_ABORT_BOTH_MSG");
        if(btnVolumes.isSelected())
        {
            sTypeMsg = VxVmCommon.resource.getText("DG_RECLAIM_ABORT_VOL_MSG");           
            nRegion = 1;
        }           
        else if(btnGaps.isSelected())
        {
            sTypeMsg = VxVmCommon.resource.getText("DG_RECLAIM_ABORT_GAP_MSG");                      
            nRegion =2;
        }
        else if(btnBoth.isSelected())       
        {            
            sTypeMsg = VxVmCommon.resource.getText("DG_RECLAIM_ABORT_BOTH_MSG");  
            nRegion =3;
        }
        sConfirmMsg = MessageFormat.format(sTypeMsg, args1);
    }
	/**
	 * Any answer other than Yes leaves the group untouched.
	 */
	public final void doOperation()
	{        
       String sOpMessage = VxVmCommon.resource.getText("DG_RECLAIM_ABORT_TITLE");
       
	    updateType();      
        int iResponse = VOptionPane.showConfirmationDialog(this, sOpMessage, sConfirmMsg, false, false);
		if( iResponse == VOptionPane.YES_ANSWER )  //confirmed
		{
			Vector vRelocObject = new Vector();	
            // The request targets a single object, this group's id.
            vRelocObject.add(dg.getId());
            
            VmMisc vmSubDiskObj = VmObjectFactory.getMiscObject(dg.getIData());
            // An XError from the abort is shown to the user before the dialog closes through
            // okAction.
            try {
                VmMiscReclaimAbort objReclaim = new VmMiscReclaimAbort(vmSubDiskObj);
                // Marks the request as disk-group scope, with the region code chosen by
                // updateType.
                objReclaim.ReclaimAbortType(VxVmLibCommon.RECLAIM_DG);
                objReclaim.setReclaimAbortRegion(nRegion);
                objReclaim.setReclaimAbortObject(vRelocObject);    						
                objReclaim.doOperation();
            }
            catch( XError xe) 
            {
                JOptionPane.showMessageDialog(this, xe.getMessage(), sOpMessage, JOptionPane.ERROR_MESSAGE);
            }
		}
	}	

	/**
	 * The superclass runs after doOperation whatever the answer or outcome, so the dialog is never
	 * held open on failure.
	 */
	protected final void okAction(ActionEvent e)
	{
        setWaitCursor(true);
		doOperation();
        super.okAction(e);
        setWaitCursor(false);
	}

    public final void helpAction(ActionEvent event)
    {
        showHelpDocument("ReclaimAbortDiskGroupDialog");
    }
}
