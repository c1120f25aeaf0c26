/*
 * Collects the parameters of a snapshot operation on the object passed in. These are a component
 * or a list of volume ids, writer and XML file names, a vxibc command string, an rvg object, and
 * several flags and types. Each setter stores one named parameter, and the class shares its code
 * and interface identifiers with the multi-volume snapshot operation.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;

public class VSSCowSnapshot extends VmOperation {

    public VSSCowSnapshot(VmObject object) {
        super(0, Codes.VSS_SNAPSHOT_VOLUMES);
      	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
        setObject(object);
    }
	
	/**
	 * The component here, and the object in setRVGObject, are passed as objects to setParameter
	 * rather than as ids.
	 */
	public final void setComponentid(VmComponent component) throws XError {
		setParameter("Componentid", component);
	}
	
	public final void setComponentBased(boolean cb) throws XError {
		setParameter("ComponentBased", cb);
	}	
	
	public final void setVolumeids(Vector volumes) throws XError {
         setParameter("Volumeids", volumes);
	} 
	
	public final void setWriterName(String writername) throws XError {
			setParameter("WriterName", writername);
	}	
	
	public final void setXMLfilename(String xmlfile) throws XError {
         setParameter("XMLFileName", xmlfile);
	}
	
	public final void setFlag(int flag) throws XError {
         setUint32Parameter("flag", flag);
	}
	
	public final void setVxIbcCommand(String vxibccommand) throws XError {
	  	setParameter("vxibc_command", vxibccommand);
	}
	
	public final void setRVGObject(VISISObject rvgobject) throws XError {
	 	setParameter("rvg_id", rvgobject);
	}
	
	public final void setSyncSnapshot(boolean sync) throws XError {
		setParameter("syncSnapshot", sync);
 	}
		
	/**
	 * Like setBackupType, this goes through the generic setParameter with an int, while setFlag
	 * uses setUint32Parameter.
	 */
	public final void setSnapshotOpType(int snapshotoptype) throws XError {
         setParameter("VssSnapshotOpType", snapshotoptype);
	}
	
	public final void setBackupType(int backuptype) throws XError {
         setParameter("BackupType", backuptype);
	}
	
	/**
	 * The boolean is stored under CheckConsistency, not under a name that matches the method.
	 */
	public final void setESEUtil(boolean checkconsistency) throws XError {
         setParameter("CheckConsistency", checkconsistency);
	}

} /* class VSSCowSnapshot */
