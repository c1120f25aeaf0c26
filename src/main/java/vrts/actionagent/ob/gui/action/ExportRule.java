/*
 * Writes a Vector of Rule objects to an XML file by pushing SAX events through an identity
 * TransformerHandler, which serializes them to a file stream as indented UTF-8 XML with a DOCTYPE.
 * The constructor only stores the file name and rule list, and writeExportRuleXML does all the
 * work in one pass. For each rule it writes the name, description, enabled flag, the three
 * actions, the host list and the rule type. Booleans become "true"/"false" through setFlagString,
 * which stores its result in the shared m_flagString field that the next attribute is built from.
 * Multi-valued properties are joined with commas into single text nodes.
 */
package vrts.actionagent.ob.gui.action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import vrts.ob.common.actionagent.Rule;

/** 
 * This class is for exporting rules to an XML file.
 */
public class ExportRule {
	/**
	 * Path of the XML file to create; also used in the failure message.
	 */
	private String m_fileName = null;
	/**
	 * Scratch value written by setFlagString and read right after each call to build a flag
	 * attribute, so each call must directly precede its use.
	 */
	private String m_flagString = null;
	/**
	 * Elements are cast to Rule while exporting, so any other element type raises a
	 * ClassCastException.
	 */
	private java.util.Vector m_ruleList = null;

	/**
	 * Creates new ExportRule 
	 */
	public ExportRule(String fileName, java.util.Vector ruleList) {
		m_fileName = fileName;
		m_ruleList = ruleList;
	}
	
	/**
	 * Emits, in order, exportedRules containing one rule element per list entry. IOException,
	 * TransformerConfigurationException and SAXException are all rethrown as one RuntimeException.
	 */
	public void writeExportRuleXML() {

    	// Uses the Simple API for XML (SAX), rather than the Document Object Model (DOM).

		try {

			// FileOutputStream creates the file, or truncates an existing one, before any XML is
			// written.
			FileOutputStream fileOutputStream = new  FileOutputStream(new File(m_fileName));
			StreamResult streamResult = new StreamResult(fileOutputStream);

			// The cast assumes the default TransformerFactory supports SAX. newTransformerHandler
			// with no stylesheet copies the incoming events unchanged to its result.
			SAXTransformerFactory transformerFactory = (SAXTransformerFactory) TransformerFactory.newInstance();

			// SAX2.0 ContentHandler.

			TransformerHandler transformerHandler = transformerFactory.newTransformerHandler();
			Transformer serializer = transformerHandler.getTransformer();

			// These output properties make the serializer write the XML declaration, a DOCTYPE
			// whose system id is exportrules.dtd, and indented markup.
			serializer.setOutputProperty("encoding","UTF-8");
			serializer.setOutputProperty("version","1.0");
			serializer.setOutputProperty("doctype-system","exportrules.dtd");
			serializer.setOutputProperty("method","xml");
			serializer.setOutputProperty("indent","yes");
			
			// The result must be attached before startDocument, because the handler writes every
			// event into it.
			transformerHandler.setResult(streamResult);
			transformerHandler.startDocument();
	        
			// One empty attribute list is shared by every element that has no attributes; it is
			// never changed.
			AttributesImpl noAttribute = new AttributesImpl();

			// 1st level
			transformerHandler.startElement("","","exportedRules", noAttribute);

				//2nd level
				Enumeration enumeration = m_ruleList.elements();
				// Rules are written in the Vector's iteration order.
				while (enumeration.hasMoreElements()) {
					Rule rule = (Rule) enumeration.nextElement();
					transformerHandler.startElement("", "", "rule", noAttribute);
					
					transformerHandler.startElement("", "", "name", noAttribute);
	        		String nameString = rule.getRuleName();
	        		// Text goes through characters(), so the serializer escapes markup characters
	        		// such as & and < in names and descriptions.
	        		transformerHandler.characters(nameString.toCharArray(), 0, nameString.length());
		    		transformerHandler.endElement("","","name");

					transformerHandler.startElement("", "", "description", noAttribute);
		        	String descriptionString = rule.getRuleDescription();
	        		transformerHandler.characters(descriptionString.toCharArray(), 0, descriptionString.length());
					transformerHandler.endElement("", "", "description");

					boolean isEnabledFlag = rule.isEnabled();
					setFlagString(isEnabledFlag);
					AttributesImpl isEnabledAttribute = new AttributesImpl();
		        	isEnabledAttribute.addAttribute("", "", "flag", "CDATA", m_flagString);
		        	transformerHandler.startElement("","","isEnabled", isEnabledAttribute);
		        	transformerHandler.endElement("","","isEnabled");


					transformerHandler.startElement("","","ruleAction", noAttribute);

						boolean actionSNMPTrapFlag = rule.isActionSNMPTrap();
						setFlagString(actionSNMPTrapFlag);
						AttributesImpl actionSNMPTrapAttribute = new AttributesImpl();
		        		actionSNMPTrapAttribute.addAttribute("", "", "flag", "CDATA", m_flagString);
						transformerHandler.startElement("","","actionSNMPTrap", actionSNMPTrapAttribute);

						// Host and port are written only when the trap action is on. Otherwise
						// actionSNMPTrap is an empty element with flag="false".
						if (actionSNMPTrapFlag) {
							transformerHandler.startElement("", "", "destinationHost", noAttribute);
		        			String destinationHostString = rule.getTrapDestinationHost();
	        				transformerHandler.characters(destinationHostString.toCharArray(), 0, destinationHostString.length());

							transformerHandler.endElement("", "", "destinationHost");

							transformerHandler.startElement("", "", "SNMPPort", noAttribute);
		        			// String concatenation turns the port into decimal text; a port of 162
		        			// becomes "162".
		        			String portNoString = "" + rule.getSNMPTrapPort();
	        				transformerHandler.characters(portNoString.toCharArray(), 0, portNoString.length());
							transformerHandler.endElement("", "", "SNMPPort");
						}

						transformerHandler.endElement("", "", "actionSNMPTrap");

						boolean actionEmailNotificationFlag = rule.isActionEmailNotification();
						setFlagString(actionEmailNotificationFlag);
						AttributesImpl actionEmailNotificationAttribute = new AttributesImpl();
		        		actionEmailNotificationAttribute.addAttribute("", "", "flag", "CDATA", m_flagString);
						transformerHandler.startElement("","","actionEmailNotification", actionEmailNotificationAttribute);

						if (actionEmailNotificationFlag) {
							transformerHandler.startElement("", "", "recipientAddress", noAttribute);
			        		Vector recipientAddressVector = rule.getEmailRecipients();
			        		// Recipients are joined with commas; ["a@x","b@y"] becomes "a@x,b@y".
			        		// get(0) means an enabled email action needs at least one recipient.
			        		String recipientAddressString = recipientAddressVector.get(0).toString();
			        		for (int i = 1; i < recipientAddressVector.size(); i++) { // seperator is ','
			        			recipientAddressString +=  "," + recipientAddressVector.get(i).toString();
			        		}
	        				transformerHandler.characters(recipientAddressString.toCharArray(), 0, recipientAddressString.length());

	        				transformerHandler.endElement("", "", "recipientAddress");
						}
		
						transformerHandler.endElement("", "", "actionEmailNotification");
						
						boolean actionCommandExecFlag = rule.isActionCommand();
						setFlagString(actionCommandExecFlag);
						AttributesImpl actionCommandExec = new AttributesImpl();
		        		actionCommandExec.addAttribute("", "", "flag", "CDATA", m_flagString);
						transformerHandler.startElement("","","actionCommandExec", actionCommandExec);

						if (actionCommandExecFlag) {
							transformerHandler.startElement("", "", "cmdScript", noAttribute);
		        			// The script text is whatever getCmdScripts().toString() returns.
		        			String cmdScript = rule.getCmdScripts().toString();
	        				transformerHandler.characters(cmdScript.toCharArray(), 0, cmdScript.length());
	        				transformerHandler.endElement("", "", "cmdScript");				
	
				        	transformerHandler.startElement("", "", "argumentList", noAttribute);
				        	Vector cmdParamVector = rule.getCmdParametersVector();
	        				String cmdParamsString = "";
	        				// An empty parameter vector produces an argumentList element with
	        				// empty text rather than no element.
	        				if (cmdParamVector.size() > 0) {
	        					cmdParamsString = cmdParamVector.get(0).toString();
		        				for (int i = 1; i < cmdParamVector.size(); i++) { // seperator is ','
		        					cmdParamsString +=   "," + cmdParamVector.get(i).toString();
		        				}
	        				}		        					
	        				transformerHandler.characters(cmdParamsString.toCharArray(), 0, cmdParamsString.length());				
	    	    			transformerHandler.endElement("", "", "argumentList");
	        			}
	
						transformerHandler.endElement("","","actionCommandExec");
		
					transformerHandler.endElement("","","ruleAction");	

					transformerHandler.startElement("", "", "hostList", noAttribute);
        			Vector hostListVector = rule.getHostListforRule();
					String hostListString = "";
					// A null host list and an empty one both produce an empty hostList element.
					if (hostListVector != null && hostListVector.size() > 0) {
						hostListString = hostListVector.get(0).toString();
        				for (int i = 1; i < hostListVector.size(); i++) { // seperator is ','
        					hostListString = hostListString +  "," + hostListVector.get(i).toString();
        				}
					}
        			transformerHandler.characters(hostListString.toCharArray(), 0, hostListString.length());				
					transformerHandler.endElement("", "", "hostList");

					// Outside: <ruleType value="AlertSeverity/AlertTopics">
					// Inside: <alertSeverity value=""/>
					// Inside: <alertTopicList></alertTopicList>
					// Possible combination of properties.
					//		ruleType:AlertSeverity, alertSeverity: or
					//		ruleType:AlertTopics, alertTopicList:
		        	String ruleTypeString = "";
					// Severity is tested before topics, so a rule reporting both is exported as
					// AlertSeverity. A rule reporting neither gets value="" and no child element.
					if (rule.isRuleTypeAlertSeverity()) {
						ruleTypeString = "AlertSeverity";
					}
					else if (rule.isRuleTypeAlertTopics()) {
						ruleTypeString = "AlertTopics";
					}
					AttributesImpl ruleTypeAttribute = new AttributesImpl();
		        	ruleTypeAttribute.addAttribute("", "", "value", "CDATA", ruleTypeString);
		        	transformerHandler.startElement("","","ruleType", ruleTypeAttribute);
		        	// 3rd level
					if (rule.isRuleTypeAlertSeverity()) {
						String alertSeverityString = rule.getAlertSeverity();

						AttributesImpl alertSeverityAttribute = new AttributesImpl();
		        		alertSeverityAttribute.addAttribute("", "", "value", "CDATA", alertSeverityString);
						transformerHandler.startElement("", "", "alertSeverity", alertSeverityAttribute);
						transformerHandler.endElement("", "", "alertSeverity");
					}
					else if (rule.isRuleTypeAlertTopics()) {
						transformerHandler.startElement("", "", "alertTopicList", noAttribute);
					    Vector alertTopicListVector = rule.getAlertTopics();
	        			// Reading element 0 directly means a topic rule needs at least one topic.
	        			String alertTopicListString = alertTopicListVector.get(0).toString();
    	    			for (int i = 1; i < alertTopicListVector.size(); i++) { // seperator is ','
        					alertTopicListString = alertTopicListString + "," + alertTopicListVector.get(i).toString();
                       	}
    	    			transformerHandler.characters(alertTopicListString.toCharArray(), 0, alertTopicListString.length());
		    			transformerHandler.endElement("", "", "alertTopicList");
					}
					transformerHandler.endElement("", "", "ruleType");
        		
		        	transformerHandler.endElement("", "", "rule");
				} // while loop

			transformerHandler.endElement("","","exportedRules");

			transformerHandler.endDocument();		

			// The stream returned by getOutputStream is the same one wrapped at the start, so this
			// flush and close finish the file.
			fileOutputStream.flush();
			streamResult.getOutputStream().close();		
		}
		catch (IOException | TransformerConfigurationException | SAXException e) {
			// The cause is kept and the message names the target file.
			throw new RuntimeException("Export of rules to " + m_fileName + " failed", e);
		}
	}

	/**
	 * Callers ignore the return value and read m_flagString instead, so the field assignment is
	 * what matters.
	 */
	private String setFlagString(boolean flagValue) {
		if (flagValue) {
			m_flagString = "true"; 
		}
		else {
			m_flagString = "false";
		}
		return m_flagString;
	}
}
