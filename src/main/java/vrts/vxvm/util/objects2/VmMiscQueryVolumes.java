package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to Query Volumes which are enclosed in Volume Shadow Copy Services
 * (VSS).
 */
public class VmMiscQueryVolumes extends VmOperation {

  /**
   * Create a "Query Volumes" operation. At minimum the object to be modified
   * needs to be set with setObject ()
   */
  public VmMiscQueryVolumes(VmObject selected) {
    // Operation 12004 goes to the VSS interface rather than the Misc interface.
    super(0, Codes.VSS_QUERY_VOLUMES);
    setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
    setRbaInterface("{6d640ac3-03c9-41fe-8d83-772cb00f56a2}");
    setObject(selected);
  }

  public final void setWriterName(String writerName) throws XError {
    setParameter("WriterName", writerName);
  }

  public final void setXMLFileName(String xmlfile) throws XError {
    setParameter("XMLFileName", xmlfile);
  }

  public final void setComponentName(String componentName) throws XError {
    setParameter("ComponentName", componentName);
  }

  /**
   * The key "SubComponentNamez" must stay exactly as written.
   */
  public final void setSubcomponentNamez(Vector subcomponentNames) throws XError {
    setParameter("SubComponentNamez", subcomponentNames);
  }

}
