/*
 * Stand-in for the host console framework's RuleManager (vrts.ob.common.actionagent): the rule
 * store of the server's action agent. The stand-in keeps the rules in memory for the run, one
 * store for the one server the console manages, and gives each new rule its own id.
 */
package vrts.ob.common.actionagent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;

public class RuleManager
{
    /** The error number of a request that names a rule the store does not hold. */
    private static final long ERROR_NO_SUCH_RULE = 0xC0000002L;

    /** The error number when this machine's host name cannot be found. */
    private static final long ERROR_NO_HOST = 0xC0000003L;

    /** The rules of the server, in the order they were made. */
    private static final ArrayList rules = new ArrayList();

    private static int lastRuleNumber = 0;

    /** @param agent the server's action agent object, whose rules this store holds */
    public RuleManager(IData agent)
    {
    }

    /** A new list of the rules in the store. */
    public ArrayList getRules() throws XError
    {
        synchronized (rules) {
            return new ArrayList(rules);
        }
    }

    /** Stores a new rule with the given properties under a new id and returns it. */
    public Rule createNewRule(HashMap properties) throws XError
    {
        Rule rule = new Rule();
        rule.setProperties(properties);
        synchronized (rules) {
            lastRuleNumber++;
            HashMap id = new HashMap();
            id.put("rule_id", "rule" + lastRuleNumber);
            rule.setProperties(id);
            rules.add(rule);
        }
        return rule;
    }

    /** Stores a rule read from an exported rule file, as a new rule. */
    public void importRule(HashMap properties) throws XError
    {
        createNewRule(properties);
    }

    /** Changes the rule named by "rule_id" to the given properties. */
    public OperationResponse updateRule(HashMap properties) throws XError
    {
        Rule rule = findRule((String) properties.get("rule_id"));
        rule.setProperties(properties);
        return new OperationResponse(0, new PropertySet(), null);
    }

    /** Removes the rules with the given ids; fails, removing none, if one is not in the store. */
    public void deleteRules(Vector ruleIDs) throws XError
    {
        synchronized (rules) {
            ArrayList found = new ArrayList();
            for (int i = 0; i < ruleIDs.size(); i++) {
                found.add(findRule((String) ruleIDs.elementAt(i)));
            }
            rules.removeAll(found);
        }
    }

    /** Stores a copy of the rule under a new id and the given name. */
    public void copyRule(String ruleID, String newName) throws XError
    {
        HashMap properties = findRule(ruleID).getProperties();
        properties.remove("rule_id");
        properties.put("Rule_Name", newName);
        createNewRule(properties);
    }

    /**
     * The names of the hosts whose alerts a rule can watch. The stand-in server runs on this
     * machine, so that is this machine's host.
     */
    public Vector fetchAllHosts() throws XError
    {
        Vector hosts = new Vector();
        try {
            hosts.addElement(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException e) {
            throw new XError(ERROR_NO_HOST, e.getMessage());
        }
        return hosts;
    }

    private Rule findRule(String ruleID) throws XError
    {
        synchronized (rules) {
            for (int i = 0; i < rules.size(); i++) {
                Rule rule = (Rule) rules.get(i);
                if (rule.getRuleID().equals(ruleID)) {
                    return rule;
                }
            }
        }
        throw new XError(ERROR_NO_SUCH_RULE, "No rule with id " + ruleID);
    }
}
