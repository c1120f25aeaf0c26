/*
 * Wraps an iSCSI node data object and reads its properties (name, iSCSI name, state, type, alias,
 * index, auth method) with a default for each one that is absent. It also finds the node's parent
 * iSCSI domain object through the parent container.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

/** VmNode class represents an Iscsi  Node
 *
 * 
 */

public class VmNode extends VmObject {

  public VmNode(IData data) 
    throws InvalidTypeException 
   {
        super(data);
        // The base constructor runs first, so the type check follows it; data that is not a
        // vrts_iscsi_node is rejected with InvalidTypeException.
        if(!data.isA("vrts_iscsi_node")) throw new InvalidTypeException();
    }
  
    public String toString() { return getName(); }

    public String getName() 
    {
        return super.getName();
    }

    public String getIscsiname()
    {
        // An empty string is returned when the Iscsiname property is absent.
        String iscsinm = "";
        Property p = data.getProperty("Iscsiname");
        if(p != null) iscsinm = p.getValue().toString();
        return iscsinm;
    }

    public String getState()
    {
        // A node with no State property is reported as not healthy.
        String str = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property p = data.getProperty("State");
        if(p != null){
           int State = ((Uint32)p.getValue()).intValue();
           // Only State 0 counts as healthy; any other value, for example 3, gives the not-healthy
           // text.
           if (State == 0) str = VxVmCommon.resource.getText("STATE_HEALTHY");
           else str = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return str;
    }
    
    public long getType() 
    {
        Property p;
        long type = 0;

        // A missing Type property gives 0, which getTypeStr shows as "-".
        if((p = data.getProperty("Type")) != null) type = ((Uint32) p.getValue()).longValue();

        return type;
    }
    
    public String getTypeStr() 
    {
        long state = getType();
        String strstate = null;
        // Only exact values 1, 2 and 4 map to text; a combined value such as 3 falls to the
        // default and shows "-".
        switch((int)state) {
        case 1: //NODE_TARGET  = 0x00000001
            strstate = VxVmLibCommon.resource.getText("NODE_TARGET");
            break;
        case 2: //NODE_INITIATOR  0x00000002
            strstate = VxVmLibCommon.resource.getText("NODE_INITIATOR");
            break;
        case 4: //NODE_NOT_READY = 0x00000004
            strstate = VxVmLibCommon.resource.getText("NODE_NOT_READY");
            break;
        default:
            strstate = "-";
            break;
        }
        return strstate;
    }

    public String getAlias() 
    {
        // The alias defaults to an empty string when the property is missing.
        String alias ="";
        Property p;
        if((p = data.getProperty("Alias")) != null) alias= p.getValue().toString();
        return alias;
    }
    
    public long getIndex() 
    {
        Property p;
        long  index = 0;
        // The index defaults to 0 when the property is missing.
        if((p = data.getProperty("Index")) != null) index = ((Uint32)p.getValue()).longValue();
        return index;
    }

    public String getAuthmethod()
        {   
            // The auth method defaults to an empty string when the property is missing.
            String authme = "";
            Property p = data.getProperty("Authmethod");
            if(p != null) authme = p.getValue().toString();
            return authme;
        }
 

    public VmDomain getDD()
    {
        try {
            // Only the first parent domain is returned; if there is none, null is returned.
            Vector v = data.getParentContainer().getObjects(data.getParents("vrts_iscsi_dd"));
            if (v.isEmpty()) return null;
            return new VmDomain ((IData)v.elementAt(0));
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }
}
