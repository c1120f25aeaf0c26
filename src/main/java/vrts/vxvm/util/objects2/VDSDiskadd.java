/*
 * Gathers the parameters of a disk add operation on the object passed in: disk ids, group and disk
 * names, a comment and boolean flags. Each setter stores one named parameter, and getObjectid
 * reads the objectid parameter back.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VDSDiskadd extends VmOperation {

public VDSDiskadd (VmObject dg) {
        super(0, Codes.VDS_MTHD_DISKADD);
        setLegacyInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setRbaInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setObject(dg);
    }

public final void setComment(String comment)
  throws XError {
  setParameter("comment", comment);
}

public final void setCreatedg(boolean creategrp)
  throws XError {
  setParameter("createdg", creategrp);
}

/**
 * Stores the vector as one parameter named daids. The dmnames vector is set separately through
 * setDmnames.
 */
public final void setDaids(Vector daids)
  throws XError {
  setParameter("daids", daids);
}

public final void setDgname(String dgname)
  throws XError {
  setParameter("dgname", dgname);
}

public final void setDmseedname(String dmseedname)
  throws XError {
  setParameter("dmseedname", dmseedname);
}

public final void setDmnames(Vector dmnames)
  throws XError {
  setParameter("dmnames", dmnames);
}

public final void setOverride(boolean override)
  throws XError {
  setParameter("override", override);
}

public final void setShared(boolean shared)
  throws XError {
  setParameter("shared", shared);
}

public final void setVerify(boolean verify)
  throws XError {
  setParameter("verify", verify);
}


/**
     * Returns the objectid of the VDSDiskadd object.
     * @return objectid of dg.
     */
    public final Object getObjectid() throws XError {
        // Returns the value under objectid as a plain Object, without a cast. An XError from the
        // lookup reaches the caller.
        return getParameterObject("objectid");
    }



} /* class VDSDiskadd */
