/*
 * Builds a domain from the given data and checks whether a node can be added to it or removed from
 * it; an InvalidTypeException from the build makes either check return false.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;

public class DDOpValidator {

    public static boolean canAddNode(IData iData) {
	VmDomain domain=null;
	try {
	    domain=VmObjectFactory.createDD(iData);
       } catch (InvalidTypeException e) {
           return false;
       }
		    
	VmiSNS iSNS = domain.getiSNS();
	if (iSNS == null) {
	    return false;
	}
		
	Vector iSNSNodes=iSNS.getNodes();
	Vector nodes=domain.getNodes();
	// Adding needs an iSNS server with at least one node and a domain not already holding exactly
	// as many nodes: 2 of 3 passes, 3 of 3 fails, and a null domain node list passes.
	if (iSNSNodes==null || iSNSNodes.size()==0) {
	    return false;
	} else if (nodes!=null && nodes.size()==iSNSNodes.size()) {
	    return false;
	}
		    	    
	return true;
    }
   
   public static boolean canRemoveNode(IData iData) {
	VmDomain domain=null;
	try {
	    domain=VmObjectFactory.createDD(iData);
       } catch (InvalidTypeException e) {
           return false;
       }
		    
	Vector nodes=domain.getNodes();	
	if (nodes==null || nodes.size()==0) {
	    return false;
	}
    
	return true;
   }

}
