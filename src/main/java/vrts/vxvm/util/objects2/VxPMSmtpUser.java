/*
 * Reads the policy manager's SMTP user settings: sender name and address, server name and port,
 * and a state description. String getters fall back to "" and the port falls back to 25.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

/*
 * This class represents the SMTP user settings of the policy manager.
 */
public class VxPMSmtpUser extends VmObject {

    /**
     * Objects not passing isA for the SMTP user type throw InvalidTypeException once super has
     * run.
     */
    public VxPMSmtpUser(IData data) throws InvalidTypeException {
        super(data);
        if (data.isA("vrts_vx_policy_manager_smtp_user")) {
            return;
        }
        throw new InvalidTypeException();
    }

    public final String toString() {
        return getName();
    }

    public final String getName() {
        return super.getName();
    }
    
    

    public final String getStateDescription() {
        Property prop = data.getProperty("StateDescription");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }

    /**
     * The sender comes from the "UserName" property and its address from "UserEmail".
     */
    public final String getSender() {
        Property prop = data.getProperty("UserName");
        if (prop != null) {
            return prop.getValue().toString();
        }

        return "";
    }
    
    public final String getSenderAddress() {
        Property prop = data.getProperty("UserEmail");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }
    
    /**
     * Defaults to 25, the standard SMTP port, when no PortNumber is stored; the unsigned 32-bit
     * value is read as int.
     */
    public final int getServerPort() {
        int value = 25;

        Property prop = data.getProperty("PortNumber");
        if (prop != null) {
            value = ((Uint32)prop.getValue()).intValue();
        }

        return value;
    }
    
    /**
     * Server host text from "ServerName", or "" when absent.
     */
    public final String getSmtpServer() {
        Property prop = data.getProperty("ServerName");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }    
    
        
}
