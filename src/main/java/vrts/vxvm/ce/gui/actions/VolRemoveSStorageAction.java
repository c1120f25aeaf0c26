package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResizeSStorage;
import vrts.vxvm.util.objects2.VolDiffArea;

/** 
* The <code>VolRemoveSStorageAction</code> removes the shadow storage of volumes.
*/ 
public class VolRemoveSStorageAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private IData data = null; 
    private Vector vols = null;


    /**
    * Constructs a VolRemoveSStorageAction.
    */
    public VolRemoveSStorageAction(VmVolume volume)  {
        super(VxVmCommon.resource.getText("REMOVE_SHADOW_STORAGE_ID"));
        vols = new Vector();
	vols.add(volume);
    }

    /**
    * Constructs a VolRemoveSStorageAction.
    */
    public VolRemoveSStorageAction(Vector volumes)  {
        super(VxVmCommon.resource.getText("REMOVE_SHADOW_STORAGE_ID"));
        this.vols = volumes;
    }

    /** 
    * Asks for confirmation and removes the shadow storage of the confirmed volumes.
    */
    public void actionPerformed(ActionEvent e) {
	// The first volume supplies the title, so the list must not be empty.
	String title = VxVmCommon.getLocalizedDialogTitle(
	    "REMOVE_SSTORAGE",
	    ((VmVolume)vols.elementAt(0)).getIData());
        String message = VxVmCommon.resource.getText("REMOVE_SSTORAGE_MSG_ID");
        String multiMessage = VxVmCommon.resource.getText("MULTI_REMOVE_SSTORAGE_MSG_ID");
        Vector confirmations = new Vector();
        QueryConfirmation qc = new QueryConfirmation(title, message, multiMessage, vols);
	confirmations = qc.makeQuery();
         if (confirmations == null) {
	    return;
	 } else {
	     removeSStorage(confirmations);
	 }
    }

    /**
     * Each volume is shrunk to zero shadow storage; a failure on one volume is reported and the
     * loop goes on with the next volume.
     */
    private void removeSStorage(Vector volume) {
	for (int i=0;i<volume.size();i++) {
	    try { 
	        Object savedSize = null;
	        VmVolume v = (VmVolume)volume.elementAt(i);
	        VmVolumeResizeSStorage volumeRSSop = new VmVolumeResizeSStorage(v);
		    VolDiffArea diffArea = null;

		    // Only the first diff area of the volume is used; a volume without one throws and
		    // is reported.
		    diffArea = VmObjectFactory.createDiffArea((IData)(v.getDiffArea().elementAt(0)));
		    Vector sourceVols = new Vector();
		    Vector targetVols = new Vector();
		    Vector diffAreaSize = new Vector();
		    sourceVols.add(diffArea.getSourceVolume());
		    targetVols.add(diffArea.getTargetVolume());
		    // a size of zero removes the shadow storage
		    diffAreaSize.addElement(new Int64(0L));

		    // Each of the three vectors holds one entry, one diff area per call.
		    volumeRSSop.setDiffAreaSize(diffAreaSize);
		    volumeRSSop.setSourceVolume(sourceVols);
		    volumeRSSop.setTargetVolume(targetVols);
		    volumeRSSop.doOperation();
	    } catch (vrts.ob.ci.utils.XError e) {
		Debug.write(this, "XError: "+e);
		JOptionPane.showMessageDialog(null, e.toString(),
		    VxVmCommon.resource.getText("REMOVE_SHADOW_STORAGE_ID"), JOptionPane.ERROR_MESSAGE);
		continue;
	    } catch (Exception e) {
		Debug.write(this, "Exception: "+e);
		JOptionPane.showMessageDialog(null, e.toString(),
		    VxVmCommon.resource.getText("REMOVE_SHADOW_STORAGE_ID"), JOptionPane.ERROR_MESSAGE);
		continue;
	    }
	}
    }
}
