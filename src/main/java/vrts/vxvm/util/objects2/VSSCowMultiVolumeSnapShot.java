/*
 * Operation that collects volume ids, a snapshot operation type, an XML file name and a flag for
 * the object passed in. It uses the same code and interface identifiers as the single-component
 * snapshot operation.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VSSCowMultiVolumeSnapShot extends VmOperation {

    public VSSCowMultiVolumeSnapShot(VmObject object) {
        super(0, Codes.VSS_SNAPSHOT_VOLUMES);
      	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
        setObject(object);
    }

	public final void setVolumes(Vector volumes) throws XError {
         setParameter("Volumeids", volumes);
	} 
	
	/**
	 * The type is passed as an int to the generic setParameter, whereas setFlag uses
	 * setUint32Parameter.
	 */
	public final void setSnapshotOpType(int snapshotoptype) throws XError {
         setParameter("VssSnapshotOpType", snapshotoptype);
	}
	
	public final void setXMLfilename(String xmlfile) throws XError {
         setParameter("XMLFileName", xmlfile);
	}
	
	public final void setFlag(int flag) throws XError {
         setUint32Parameter("flag", flag);
	}
   
} /* class VSSCowMultiVolumeSnapShot */
