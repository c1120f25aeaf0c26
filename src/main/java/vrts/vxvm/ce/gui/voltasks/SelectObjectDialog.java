package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

/**
 * Modal dialog for picking objects from a two-pane table. On close, the result is always passed to
 * the BrowseAbs.
 */
public class SelectObjectDialog  extends VDialog {

	private static final long serialVersionUID = 1L;
private SelectObjectPanel selectObjectPanel;
   private BrowseAbs browse;
   private TreeTable2ListPanel table;

   /**
    * SelectObjectDialog Constructor
    *
    * @param parent Parent frame
    * @param browse Receives the selected objects
    * @param idata Object data
    * @param table Selection table shown in the dialog
    */
   public SelectObjectDialog(VBaseFrame parent, BrowseAbs browse, IData idata,
			TreeTable2ListPanel table) {
	super(parent, VxVmCommon.resource.getText("SelectDiskDialog_Select_Disk_ID"), true, true); 
	this.browse = browse;
	this.table = table;
	// The preferred size is set on the table that is passed in, so it is changed for the caller
	// too.
	this.table.setPreferredSize(new Dimension(550,300));
   	selectObjectPanel = new SelectObjectPanel(this.table);
	VActionPanel actionPanel = new VActionPanel(
			true, false, false, true, false, true);
	this.table.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
	this.table.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));
	this.table.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
	this.table.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));
	setVActionPanel(actionPanel);
	setVContentPanel(selectObjectPanel);
	// The title from the resource passed to super is replaced by the browse object's title.
	setTitle(this.browse.getTitle());
    pack();
    // The dialog is modal, so the constructor blocks here until the dialog is closed.
    setVisible(true);
   }

   /**
    * Get selected objects
    *
    * @return Vector vector of selected objects
    */
    public Vector getSelectedObjects() {
    	return selectObjectPanel.getSelectedObjects();
    }

    protected void okAction(ActionEvent e) {
	browse.setSelectedObjects(getSelectedObjects());
	super.okAction(e);
    }

   protected void cancelAction(ActionEvent e) {
	// no select disks
	browse.setSelectedObjects(new Vector());
	super.cancelAction(e);
   }

   protected void helpAction(ActionEvent e) {
	// For the time being, just show the general help document for the
	// volume.
	VxVmCommon.showDocument("ChangeLayoutDialog", this);
    }

    public void dispose() {
	if (Bug.DEBUGFINALIZE)
	    Bug.finalize("Dispose: "+getClass().getName()+"["+getName()+"]");
	// After dispose, getSelectedObjects() would throw because the panel reference has been
	// cleared.
	selectObjectPanel = null;
	super.dispose();
    }
}
