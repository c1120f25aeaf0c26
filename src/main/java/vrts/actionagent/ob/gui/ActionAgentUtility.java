/*
 * Builds the localized, multi-line rule summary. One overload reads a Rule directly; the other
 * copies entries from a property map into a new Rule and then delegates to the first. A static
 * initializer runs when the class is first used. It reads OS_NAME from the action agent's domain
 * container and sets the Windows flag, which decides whether command-script details appear. It
 * calls ActionAgentExtension.getActionAgentObject, so a configlet should already be stored by
 * then; any failure is logged and leaves the default "non-Windows".
 */
package vrts.actionagent.ob.gui;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.utils.Debug;

/**
 * 
 * This is the Utility class for actionagent code.
 *  
 */
public class ActionAgentUtility {

	// Name of the Agent host OS
	private static String server_OS_Name = "non-Windows";

	// initialize the OSName
	static {
		try {

			// If the agent object is null, the NullPointerException is caught by the
			// RuntimeException handler below.
			IContainer currentDB = ActionAgentExtension.getActionAgentObject()
					.getDomainContainer();

			// Initialize server_OS_NAME
			String OS_Name = (String) currentDB.getProperty("OS_NAME", null);
			// Case-insensitive substring match, so any OS name containing "windows" counts; a null
			// OS_NAME throws a NullPointerException that is caught below.
			if (OS_Name.toLowerCase().indexOf("windows") != -1) {
				server_OS_Name = "Windows";
			}

		} catch (XError e) {

			Debug.write("Exception occurred during determining the Server OS. "
					+ e.getErrorDescription());

		} catch (RuntimeException re) {

			Debug.write("Exception occurred during determining the Server OS. "
					+ re.getMessage());

		}
	}

	/**
	 * The summary is a trigger section followed by three action sections (email, SNMP trap,
	 * command). Each section is a localized heading, then a newline, a two-space indent and the
	 * detail, or the "not configured" text. A null rule gives "".
	 */
	public static String generateRuleDescription(Rule ruleObj) {

		// generate the brief description based on the rule object's attributes
		String desc = "";

		if (ruleObj != null) {

			// If both rule types are set, the topic branch wins and the severity is not shown.
			if (ruleObj.isRuleTypeAlertTopics()) {
				Object[] param = new Object[] { L10NUtility
						.getLocalString("STRING.RULE_DESCRIPTION_ALERT_TOPICS") };
				desc = MessageFormat
						.format(
								L10NUtility
										.getLocalString("STRING.RULE_DESCRIPTION_LINE_1"),
								param);
				desc = desc.concat("\n  ");
				desc = desc.concat(ruleObj.getAlertTopics().toString());

			} else if (ruleObj.isRuleTypeAlertSeverity()) {
				Object[] param = new Object[] { L10NUtility
						.getLocalString("STRING.RULE_DESCRIPTION_ALERT_SEVERITY") };
				desc = MessageFormat
						.format(
								L10NUtility
										.getLocalString("STRING.RULE_DESCRIPTION_LINE_1"),
								param);
				desc = desc.concat("\n  ");

				String sevString = ruleObj.getAlertSeverity();

				// A severity other than the four listed adds nothing after the indent.
				if (sevString.equalsIgnoreCase("Critical"))
					desc = desc.concat(L10NUtility
							.getLocalString("STRING.SEVERITY.CRITICAL"));
				else if (sevString.equalsIgnoreCase("Error"))
					desc = desc.concat(L10NUtility
							.getLocalString("STRING.SEVERITY.ERROR"));
				else if (sevString.equalsIgnoreCase("Warning"))
					desc = desc.concat(L10NUtility
							.getLocalString("STRING.SEVERITY.WARNING"));
				else if (sevString.equalsIgnoreCase("Information"))
					desc = desc.concat(L10NUtility
							.getLocalString("STRING.SEVERITY.INFORMATION"));
			}

			desc = desc.concat("\n\n");
			desc = desc
					.concat(L10NUtility.getLocalString("STRING.RULE_DESCRIPTION_LINE_3"));
			desc = desc.concat("\n  ");

			if (ruleObj.isActionEmailNotification())
				desc = desc.concat(ruleObj.getEmailRecipients().toString());
			else
				desc = desc
						.concat(L10NUtility
								.getLocalString("STRING.RULE_DESCRIPTION_NOT_CONFIGURED"));

			desc = desc.concat("\n");
			desc = desc
					.concat(L10NUtility.getLocalString("STRING.RULE_DESCRIPTION_LINE_5"));
			desc = desc.concat("\n  ");

			// For example, host "h1" with port 162 gives "h1 , " + the port label + "162".
			if (ruleObj.isActionSNMPTrap())
				desc = desc.concat(ruleObj.getTrapDestinationHost()
						+ " , "
						+ L10NUtility.getLocalString("LABEL.PORT_NUM")
						+ Integer.toString(ruleObj.getSNMPTrapPort()));
			else
				desc = desc
						.concat(L10NUtility
								.getLocalString("STRING.RULE_DESCRIPTION_NOT_CONFIGURED"));

			desc = desc.concat("\n");
			desc = desc
					.concat(L10NUtility.getLocalString("STRING.RULE_DESCRIPTION_LINE_6"));
			desc = desc.concat("\n  ");

			if (ruleObj.isActionCommand()) {
				// Without a parameter vector, this lists the destination hosts, source file and
				// source host, and adds parameters only on Windows. With a vector, scripts and
				// parameters appear only on Windows; otherwise the section stays empty after its
				// indent.
				if (ruleObj.getCmdParametersVector() == null) {
					desc = desc.concat(
							L10NUtility.getLocalString("LABEL.DESTINATION_HOSTS")
							+ ruleObj.getCmdDestinationHosts().toString() +

							"\n  " + L10NUtility.getLocalString("LABEL.SOURCE_FILE")
							+ ruleObj.getCmdSourceFile() + "\n  " + L10NUtility.getLocalString("LABEL.SOURCE_HOST")
							+ ruleObj.getCmdSourceHost());

					if (server_OS_Name.equalsIgnoreCase("Windows"))
						desc = desc.concat("\n  " + L10NUtility.getLocalString("LABEL.CMD_PARAMETERS")
								+ ruleObj.getCmdParameters().toString());
				} else {
					if (server_OS_Name.equalsIgnoreCase("Windows"))
						desc = desc.concat(L10NUtility.getLocalString("LABEL.CMD_SCRIPTS")
								+ ruleObj.getCmdScripts()
								+ "\n  " + L10NUtility.getLocalString("LABEL.CMD_PARAMETERS")
								+ ruleObj.getCmdParametersVector().toString());
				}
			} else
				desc = desc
						.concat(L10NUtility
								.getLocalString("STRING.RULE_DESCRIPTION_NOT_CONFIGURED"));

		}

		return desc;
	}

	/**
	 * Returns "" if building the rule throws; a missing flag key, for example, fails when it is
	 * unboxed.
	 */
	public static String generateRuleDescription(HashMap ruleProperties) {

		// generate the brief description based on the rule properties HashMap.
		// so creating a rule object with the properties HashMap and passing to
		// the overloaded method.
		try {
			// List-type values go into this map and are applied together through setProperties;
			// the name, type flags and severity go through setters.
			HashMap properties = new HashMap();

			Rule ruleObj = new Rule();

			String name = (String) ruleProperties.get("Rule_Name");
			ruleObj.setRuleName(name);

			Boolean type_alert_topics = (Boolean) ruleProperties
					.get("is_rule_based_on_topic");
			ruleObj.setRuleTypeAlertTopics(type_alert_topics);

			Boolean type_alert_severity = (Boolean) ruleProperties
					.get("is_rule_based_on_severity");
			ruleObj.setRuleTypeAlertSeverity(type_alert_severity);

			if (type_alert_topics.booleanValue()) {
				Vector alerts = (Vector) ruleProperties.get("Alert_Topic_List");
				if (alerts != null) {
					properties.put("Alert_Topic_List", alerts);
				}
			}

			if (type_alert_severity.booleanValue()) {
				String severity = (String) ruleProperties
						.get("alert_severity_value");
				if (severity != null) {
					ruleObj.setAlertSeverity(severity);
				}
			}

			Boolean email_action = (Boolean) ruleProperties.get("Email_Action");
			ruleObj.setActionEmailNotification(email_action);

			if (email_action.booleanValue()) {
				Vector recipients = (Vector) ruleProperties
						.get("Receipient_Address");
				// The entry is stored even when the recipients value is null.
				properties.put("Receipient_Address", recipients);
			}

			Boolean trap_action = (Boolean) ruleProperties.get("Trap_Action");
			ruleObj.setActionSNMPTrap(trap_action);

			if (trap_action.booleanValue()) {
				String hostname = (String) ruleProperties.get("Destination_Host");
				properties.put("Destination_Host", hostname);

				Integer p = (Integer) ruleProperties.get("SNMP_Port");
				if (p != null)
					properties.put("SNMP_Port", p);
				else
					properties.put("SNMP_Port", Integer.valueOf("162"));
			}

			Boolean command_action = (Boolean) ruleProperties.get("Other_Action");
			ruleObj.setActionCommand(command_action);

			// Command details are copied only on Windows, matching the description code, which
			// shows them only there.
			if (command_action.booleanValue()
					&& server_OS_Name.equalsIgnoreCase("Windows")) {
				UnicodeString parameters = (UnicodeString) ruleProperties.get("Command_Script");
				properties.put("Command_Script", parameters);

				Vector cmdParamVector = null;

				cmdParamVector = (Vector) ruleProperties.get("Argument_List");
				properties.put("Argument_List", cmdParamVector);

			}

			ruleObj.setProperties(properties);

			// just call the other method :-)
			return ActionAgentUtility.generateRuleDescription(ruleObj);
		} catch (RuntimeException re) {
				Debug.write("Error generating description " + re.getMessage());

			// return empty if things go wrong
			return "";
		} catch (Exception e) {

				Debug.write("Error generating description " + e.getMessage());

			return "";
		}

	}

}
