/*
 * Opens a print preview dialog for the printable supplied by the ActionManager. The name, mnemonic
 * and icon come from the print controller resources.
 */
package vrts.printController.extension;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.common.ui.util.DialogUtility;
import vrts.ob.gui.core.Environment;
import vrts.obguiPrint.extension.IPrintable;

/**
 * the print preview action
 */
public class PrintPreviewAction extends AbstractAction {
    ActionManager mActionMgr = null;

    public PrintPreviewAction(ActionManager actionMgr) {
        super();
        mActionMgr = actionMgr;
        putValue(Action.NAME, PrintControllerResource.getString("menuItem.printPreview"));
        putValue(Action.MNEMONIC_KEY, PrintControllerResource.getMnemonicKeyCode("mnemonic.printPreview"));
        putValue(Action.SMALL_ICON, PrintControllerResource.getImage("printPreview_16.gif"));
    }

    public void actionPerformed(ActionEvent e) {
        // The return value is discarded; this call comes before getPrintable.
        mActionMgr.getPrintableView();
        IPrintable printable = mActionMgr.getPrintable();

        PrintPreviewDialog printPreviewDialog = new PrintPreviewDialog(Environment.getParentFrame(), printable);
        // Starts at 900 by 700, centred on the parent frame, then is adjusted to fit the screen
        // before it is shown.
        printPreviewDialog.setSize(900, 700);
        printPreviewDialog.setLocationRelativeTo(Environment.getParentFrame());
        DialogUtility.ensureFitToScreen(printPreviewDialog);
        printPreviewDialog.show();
    }

}
