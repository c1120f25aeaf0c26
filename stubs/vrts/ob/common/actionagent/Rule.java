/*
 * Stand-in for the host console framework's Rule (vrts.ob.common.actionagent): one rule of the
 * server's action agent, held as the property map that the rule pages, the import and the rule
 * store use ("rule_id", "Rule_Name", "is_active", "Alert_Topic_List", "Email_Action", ...).
 */
package vrts.ob.common.actionagent;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.lang.dom.UnicodeString;

public class Rule
{
    /** The SNMP trap port that a trap action uses when the rule names none. */
    private static final int DEFAULT_SNMP_PORT = 162;

    private final HashMap properties = new HashMap();

    public Rule()
    {
    }

    /** Adds the given properties to the rule, replacing those of the same name. */
    public void setProperties(Map newProperties)
    {
        properties.putAll(newProperties);
    }

    /** A copy of the rule's properties. */
    public HashMap getProperties()
    {
        return new HashMap(properties);
    }

    public String getRuleID()
    {
        return (String) properties.get("rule_id");
    }

    public String getRuleName()
    {
        return (String) properties.get("Rule_Name");
    }

    public void setRuleName(String name)
    {
        properties.put("Rule_Name", name);
    }

    /** The rule's description; a rule made without one has an empty description. */
    public String getRuleDescription()
    {
        Object description = properties.get("Rule_Description");
        return description == null ? "" : (String) description;
    }

    public boolean isEnabled()
    {
        return isSet("is_active");
    }

    public boolean isRuleTypeAlertTopics()
    {
        return isSet("is_rule_based_on_topic");
    }

    public void setRuleTypeAlertTopics(Boolean value)
    {
        properties.put("is_rule_based_on_topic", value);
    }

    public boolean isRuleTypeAlertSeverity()
    {
        return isSet("is_rule_based_on_severity");
    }

    public void setRuleTypeAlertSeverity(Boolean value)
    {
        properties.put("is_rule_based_on_severity", value);
    }

    public Vector getAlertTopics()
    {
        return getVector("Alert_Topic_List");
    }

    public String getAlertSeverity()
    {
        return (String) properties.get("alert_severity_value");
    }

    public void setAlertSeverity(String severity)
    {
        properties.put("alert_severity_value", severity);
    }

    public boolean isActionEmailNotification()
    {
        return isSet("Email_Action");
    }

    public void setActionEmailNotification(Boolean value)
    {
        properties.put("Email_Action", value);
    }

    public Vector getEmailRecipients()
    {
        return getVector("Receipient_Address");
    }

    public boolean isActionSNMPTrap()
    {
        return isSet("Trap_Action");
    }

    public void setActionSNMPTrap(Boolean value)
    {
        properties.put("Trap_Action", value);
    }

    public String getTrapDestinationHost()
    {
        return (String) properties.get("Destination_Host");
    }

    public int getSNMPTrapPort()
    {
        Integer port = (Integer) properties.get("SNMP_Port");
        return port == null ? DEFAULT_SNMP_PORT : port.intValue();
    }

    public boolean isActionCommand()
    {
        return isSet("Other_Action");
    }

    public void setActionCommand(Boolean value)
    {
        properties.put("Other_Action", value);
    }

    /** The script of the command action, as the rule pages stored it. */
    public UnicodeString getCmdScripts()
    {
        return (UnicodeString) properties.get("Command_Script");
    }

    /** The arguments of the command action, or null where the rule names none. */
    public Vector getCmdParametersVector()
    {
        return getVector("Argument_List");
    }

    /*
     * The command action of an agent that copies a file to the hosts and runs it there; the
     * rule pages of this console do not make one, so these are null unless a rule holds them.
     */

    public Object getCmdParameters()
    {
        return properties.get("Command_Parameters");
    }

    public Vector getCmdDestinationHosts()
    {
        return getVector("Command_Destination_Hosts");
    }

    public String getCmdSourceFile()
    {
        return (String) properties.get("Command_Source_File");
    }

    public String getCmdSourceHost()
    {
        return (String) properties.get("Command_Source_Host");
    }

    /** The hosts that the rule watches, or null for any host. */
    public Vector getHostListforRule()
    {
        return getVector("host_list");
    }

    private boolean isSet(String key)
    {
        return Boolean.TRUE.equals(properties.get(key));
    }

    private Vector getVector(String key)
    {
        Object value = properties.get(key);
        if (value == null || value instanceof Vector) {
            return (Vector) value;
        }
        return new Vector((Collection) value);
    }
}
