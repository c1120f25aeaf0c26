/*
 * A dialog for changing the drive letter or path of a disk group. The constructor wraps the disk
 * group's IData in a ChangeDriveLetterPathPanel and installs that panel as the dialog content. The
 * remaining methods add OK, cancel and help handling, or hand work to that panel, such as building
 * and returning the drive-letter property set.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmChangeDriveLetterPathDialog extends VmTaskDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * The IData of the disk group passed to the constructor, which is also what the panel is built
     * on.
     */
    private IData object;

    public  ChangeDriveLetterPathPanel panelChangeDriveLetterPath;
    private boolean isOK = false;
    
    public VmChangeDriveLetterPathDialog(VBaseFrame parentFrame, 
                                         VmDiskGroup zobject) {
        super(parentFrame, false, "DriveLetterPathDialog_TITLE", zobject);

        this.object = zobject.getIData();       
        
        panelChangeDriveLetterPath = new ChangeDriveLetterPathPanel(this, this.object, 1);
        VContentPanel vContentPanel = new VContentPanel();
        vContentPanel.add(panelChangeDriveLetterPath);
        setVContentPanel(vContentPanel);
    }

	protected void okAction(ActionEvent e) {
        // The flag is set before the base OK handling runs, so a caller that checks isOKAction
        // after the dialog closes sees true only when OK was pressed.
        isOK = true;
		super.okAction(e);
	}

	protected void cancelAction(ActionEvent e) {
		// The panel handles the cancel first, while the dialog is still open, and only then does
		// the base cancel handling run.
		panelChangeDriveLetterPath.actOnCancel();
		super.cancelAction(e);
	}        

	public void helpAction(ActionEvent e) {
		showHelpDocument("DriveLetterPathDialog");
	}


    public void constructDLPropset() {
        panelChangeDriveLetterPath.constructDLPropset();
    }
    
    public PropertySet getDLPropset() {
            return panelChangeDriveLetterPath.getDLPropset();
    }

    public boolean isOKAction() {
        return isOK;
    }
    
    
    
}
