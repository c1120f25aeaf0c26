/*
 * Shows an AutoGrowPanel for one object in a dialog that cannot be resized. OK and Apply both run
 * the panel's validation, and only when it passes do they run the panel's operation and then the
 * base class action. Help opens a topic built from the HelpFinder prefix.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import vrts.HelpFinder;
import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.gui.widgets.AutoGrowPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.help.VRTSHelp;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;

public class CapMonDialog extends VDialog
{
	private static final long	serialVersionUID	= 1L;
	AutoGrowPanel pnlAutoGrow;


	// Associating Dialog with fs object.	
	public CapMonDialog(VBaseFrame parent, IData object)
	{
		super(parent, CapMonCommon.getString("VOLUME_CAPACITY_MANAGEMENT"), true, false);
		Bug.log(" *** 3 CapMonDialog ");
		VContentPanel cp = new VContentPanel();
		
		cp.setLayout(new BorderLayout());
		
		pnlAutoGrow = new AutoGrowPanel(object, this);
		
		cp.add(pnlAutoGrow, BorderLayout.CENTER);
		
		VActionPanel ap = new VActionPanel(
				true, false, true, true, false, true);
		
		setVActionPanel(ap);
		setVContentPanel(cp);
		setResizable(false);
		pack();	
	}

	protected void cancelAction(ActionEvent e)
	{
		
		super.cancelAction(e);
	}
	
	protected void okAction(ActionEvent e)
	{
		// Returning early skips super.okAction, so the dialog stays open for the user to correct
		// the input.
		if(!pnlAutoGrow.checkValidations())
			return;
		
		pnlAutoGrow.doOperation();
		super.okAction(e);
	}
	
	protected void applyAction(ActionEvent e)
	{
		// Apply performs the same validation as OK before applying the settings.
		if(!pnlAutoGrow.checkValidations())
			return;
		
		pnlAutoGrow.doOperation();
		super.applyAction(e);
	}
	
	protected void helpAction(ActionEvent e)
	{
		// The topic ID is the HelpFinder prefix with the capacity management tab name appended.
		String id = HelpFinder.getHelpID() + "VolCapMgmtDlgManageTab" ;
		VRTSHelp.showDocument(id);
	}
	
}
