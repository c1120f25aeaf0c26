/*
 * Builds a domain set from the given data and decides whether a domain can be added to it or
 * removed from it, returning false when the build throws InvalidTypeException.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;

public class DDSOpValidator {

    public static boolean canAddDD(IData iData) {
	VmDomainSet domainSet=null;
	try {
	    domainSet = VmObjectFactory.createDDS(iData);
	} catch (InvalidTypeException e) {
	    return false;
	}
		    
	VmiSNS iSNS = domainSet.getiSNS();
	if (iSNS == null) {
	    return false;
	}
		
	Vector iSNSDDs=iSNS.getDD();
	Vector dds=domainSet.getDD();
	// Adding needs an iSNS server listing at least one domain and a set not holding exactly that
	// many: 1 of 2 passes, 2 of 2 fails, and a null set list passes.
	if (iSNSDDs==null || iSNSDDs.size()==0) {
	    return false;
	} else if (dds!=null && dds.size()==iSNSDDs.size()) {
	    return false;
	}
		    	    
	return true;
    }

    public static boolean canRemoveDD(IData iData) {
	VmDomainSet domainSet=null;
	try {
	    domainSet = VmObjectFactory.createDDS(iData);
	} catch (InvalidTypeException e) {
	    return false;
	}
		    
	Vector dds=domainSet.getDD();	
	// Removal needs at least one domain in the set.
	if (dds==null || dds.size()==0) {
	    return false;
	}
    
	return true;
    }
}
