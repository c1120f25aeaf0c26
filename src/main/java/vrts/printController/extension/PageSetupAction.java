/*
 * A Swing action that opens page setup for whatever ActionManager currently reports as printable.
 * Its name, mnemonic and icon come from PrintControllerResource, and on activation it fetches a
 * listener from the printable and forwards the event to it.
 */
package vrts.printController.extension;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.ob.gui.core.Environment;
import vrts.obguiPrint.extension.IAdvancedPrintable;
import vrts.obguiPrint.extension.IPrintable;

/**
 * Class PageSetupAction 
 */
public class PageSetupAction  extends AbstractAction
{
	ActionManager mActionMgr = null;
	//----------------------------------------------------------------	
	public PageSetupAction(ActionManager actionMgr)
	{
		super();						
		
		mActionMgr = actionMgr;
		
		putValue(Action.NAME, PrintControllerResource.getString("menuItem.pageSetup"));
		// getMnemonicKeyCode yields 0 when the resource is blank or has no matching key constant.
		putValue(Action.MNEMONIC_KEY, PrintControllerResource.getMnemonicKeyCode("mnemonic.pageSetup"));
		putValue(Action.SMALL_ICON, PrintControllerResource.getImage("pagesetup_16.gif"));
	}
	//----------------------------------------------------------------	
	public void actionPerformed(ActionEvent event)
	{
		ActionListener pageSetupActionListener = null;
		
		IPrintable printable = mActionMgr.getPrintable();
		// Advanced printables are given the parent frame, so their dialog can be owned by it.
		if (printable instanceof IAdvancedPrintable)
		{
			IAdvancedPrintable advancedPrintable = (IAdvancedPrintable)printable;
			pageSetupActionListener = advancedPrintable.getPageSetupActionListener(Environment.getParentFrame());
		}
		else
		{	
			pageSetupActionListener = printable.getPageSetupActionListener();
		}

		// A null listener means the printable offers no page setup, and the event is dropped.
		if (pageSetupActionListener != null)
		{
			pageSetupActionListener.actionPerformed(event);
		}
	}
}
