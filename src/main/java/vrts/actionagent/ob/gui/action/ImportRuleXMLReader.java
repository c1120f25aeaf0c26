/*
 * Reads a rule-export XML file with a validating SAX parser and turns each rule element into a
 * HashMap of settings, which are collected in a list the caller reads afterwards. parseXMLfile
 * wires three pieces to one XMLReader: an XMLErrorHandler that gathers problems as text,
 * DTDResolver, which answers every external entity with the bundled exportrules.dtd, and
 * ConfigFileHandler, which tracks the current element through inside_ flags and a shared text
 * buffer. At each closing rule tag the handler hands its finished map back through addDomainInfo.
 * The error getters delegate to the handler built during parsing, so they give results only after
 * parseXMLfile has run.
 */
package vrts.actionagent.ob.gui.action;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import vrts.ob.ci.lang.dom.UnicodeString;

public class ImportRuleXMLReader {

    /**
     * Holds one HashMap per completed rule element, in document order. It is never cleared, so
     * parsing again appends to the maps already here.
     */
    private List m_RuleInfoList = new ArrayList();

    /**
     * Created anew on each parseXMLfile call; the three getstrBuffer methods read from it, so they
     * need a prior parse.
     */
    private XMLErrorHandler errorHandler=null;

    /**
     * Used as a local file path and opened with FileInputStream, not fetched as a URL.
     */
    private String m_url = null;

    public ImportRuleXMLReader(String url){
        m_url = url;
    }

    /**
     * Called by ConfigFileHandler at each closing rule tag; the map is stored as given.
     */
    public void addDomainInfo(HashMap info)
    {
        m_RuleInfoList.add(info);
    }

    /**
     * Returns the live list, so changes the caller makes show up in this reader.
     */
    public List getRuleInfoList() {
            return m_RuleInfoList;
    }


    /**
     * Returns true only when parsing finishes and the error handler recorded no error, warning or
     * fatal error text, so a single warning is enough to give false. Setup, I/O and SAX
     * exceptions, and a NumberFormatException from a non-numeric port, also give false. Rules that
     * closed before a failure stay in the rule list.
     */
    public boolean parseXMLfile(){
        SAXParserFactory spf = null;
	SAXParser saxParser = null;
	XMLReader xmlReader = null;
	DTDResolver entityResolver = null;
	ConfigFileHandler configHandler = null;
        String configFilePath = m_url;
        try{
            spf = SAXParserFactory.newInstance();
            // Turns on DTD validation, so a document that breaks the DTD produces error reports,
            // and these make the result false.
            spf.setValidating(true);

            saxParser =spf.newSAXParser();
            xmlReader = saxParser.getXMLReader();

            /*
            Set the error handler to display the exceptions when parsing
            */
            errorHandler =  new XMLErrorHandler();
            xmlReader.setErrorHandler(errorHandler);

            // So that we can resolve entities to our DTD rather
            // than the net...
            entityResolver = new DTDResolver();
            xmlReader.setEntityResolver(entityResolver);

            // The handler receives this reader so that it can push each finished rule map back
            // into the list.
            configHandler = new ConfigFileHandler(this);
            xmlReader.setContentHandler(configHandler);
            FileInputStream fis = new FileInputStream(configFilePath);
            xmlReader.parse(new InputSource(fis));

            if((errorHandler.getstrBufferError().length() > 0)||
                    (errorHandler.getstrBufferWarning().length() > 0)||
                    (errorHandler.getstrBufferFatalError().length() > 0))
                         return false;
        }
        catch(SAXException e)
        {return false;}
        catch(ParserConfigurationException e)
        {return false;}
        catch(IOException e)
        {return false;}
        catch(NumberFormatException e)
        {return false;}
        return true;
    }
    public StringBuffer getstrBufferError()
    {
        return errorHandler.getstrBufferError();
    }
    public StringBuffer getstrBufferWarning()
    {
        return errorHandler.getstrBufferWarning();
    }
    public StringBuffer getstrBufferFatalError()
    {
        return errorHandler.getstrBufferFatalError();
    }
    /**
     * Ignores both IDs and resolves every external entity to exportrules.dtd, looked up next to
     * this class through Class.getResource, so the DOCTYPE's system ID is never fetched.
     */
    static class DTDResolver implements EntityResolver {
        public InputSource resolveEntity(String publicID, String systemID)
            throws SAXException, IOException {
            URL url = this.getClass().getResource("exportrules.dtd");
            return (new InputSource(url.openStream()));
        }
    }
    /**
     * Keeps one rule's values in fields between its start and end tags. Each inside_ flag marks an
     * element whose text endElement must still pick up. Element names are matched against qName
     * without regard to case.
     */
    static class ConfigFileHandler extends DefaultHandler {
        String ruleName;
        String ruleDescription;
        Boolean isEnabled;
        String alert_severity_value;
        Boolean actionSNMPTrap;
        Boolean actionEmailNotification;
        Boolean actionCommandExec;
        Vector Alert_Topic_Vector;
        Integer SNMP_Port;
        String Destination_Host;
        List Receipient_Address;
        String Cmd_Script;
        List Argument_List;
        Vector host_list;
        String ruleType;
        boolean inside_ruleName;
        boolean inside_ruleDescription;
        boolean inside_isEnabled;
        boolean inside_alert_severity_value;
        boolean inside_actionSNMPTrap;
        boolean inside_actionEmailNotification;
        boolean inside_actionCommandExec;
        boolean inside_Alert_Topic_List;
        boolean inside_SNMP_Port;
        boolean inside_Destination_Host;
        boolean inside_Receipient_Address;
        boolean inside_Cmd_Script;
        boolean inside_Argument_List;
        boolean inside_host_list;
        boolean inside_ruleType;
        boolean inside_ruleAction;
        private HashMap prop_map;
        /**
         * Shared text buffer. It is emptied at every startElement and filled by characters, so at
         * endElement it holds the text since the latest start tag, which for a leaf element is its
         * whole content.
         */
        private StringBuffer stringBuffer;
        private final ImportRuleXMLReader reader;

        /**
         * All values start as null; the per-rule defaults are set only when a rule element starts.
         */
        ConfigFileHandler(ImportRuleXMLReader reader) {
            this.reader = reader;
            ruleName = null;
            ruleDescription = null;
            isEnabled = null;
            alert_severity_value = null;
            actionSNMPTrap = null;
            actionEmailNotification = null;
            actionCommandExec = null;
            Alert_Topic_Vector = null;
            SNMP_Port = null;
            Destination_Host = null;
            Receipient_Address = null;
            Cmd_Script = null;
            Argument_List = null;
            host_list = null;
            ruleType = null;
            inside_ruleName = false;
            inside_ruleDescription = false;
            inside_isEnabled = false;
            inside_alert_severity_value = false;
            inside_actionSNMPTrap = false;
            inside_actionEmailNotification = false;
            inside_actionCommandExec = false;
            inside_Alert_Topic_List = false;
            inside_SNMP_Port = false;
            inside_Destination_Host = false;
            inside_Receipient_Address = false;
            inside_Cmd_Script = false;
            inside_Argument_List = false;
            inside_host_list = false;
            inside_ruleType = false;
            inside_ruleAction = false;

            prop_map = null;

            stringBuffer = new StringBuffer();
        }

        public void startElement(String uri, String localName,
            String qName, Attributes attributes) {
            String Attr = null;
            stringBuffer.setLength(0);

            // Starting a rule resets every value and sets the three action flags and isEnabled to
            // FALSE, so endElement can call booleanValue on the action flags even when their
            // elements are missing. It also makes a new map, so each rule adds its own distinct
            // map.
            if (qName.equalsIgnoreCase("rule")) {
                ruleName = null;
                ruleDescription = null;
                isEnabled = Boolean.FALSE ;
                alert_severity_value = null;
                actionSNMPTrap = Boolean.FALSE ;
                actionEmailNotification = Boolean.FALSE ;
                actionCommandExec = Boolean.FALSE ;
                Alert_Topic_Vector = null;
                SNMP_Port = null;
                Destination_Host = null;
                Receipient_Address = null;
                Cmd_Script = null;
                Argument_List = null;
                host_list = null;
                inside_ruleName = false;
                inside_ruleDescription = false;
                inside_isEnabled = false;
                inside_alert_severity_value = false;
                inside_actionSNMPTrap = false;
                inside_actionEmailNotification = false;
                inside_actionCommandExec = false;
                ruleType = null;
                inside_Alert_Topic_List = false;
                inside_SNMP_Port = false;
                inside_Destination_Host = false;
                inside_Receipient_Address = false;
                inside_Cmd_Script = false;
                inside_Argument_List = false;
                inside_ruleType =false;
                inside_ruleAction=false;
                inside_host_list = false;
                prop_map = new HashMap();
            }else if (qName.equalsIgnoreCase("name")) {
                inside_ruleName = true;
            }else if (qName.equalsIgnoreCase("description")) {
                inside_ruleDescription = true;
            }else if (qName.equalsIgnoreCase("isEnabled")) {
                // Boolean.valueOf is true only for "true" in any letter case; a missing flag
                // attribute (null) or text such as "yes" gives FALSE.
                Attr = attributes.getValue("flag");
                isEnabled = Boolean.valueOf(Attr);
                inside_isEnabled = true;
            }else if (qName.equalsIgnoreCase("alertSeverity")) {
                // Severity and rule type come from the value attribute, not from element text.
                alert_severity_value = attributes.getValue("value");
                inside_alert_severity_value = true;
            }else if (qName.equalsIgnoreCase("actionSNMPTrap")) {
                Attr = attributes.getValue("flag");
                actionSNMPTrap = Boolean.valueOf(Attr);
                inside_actionSNMPTrap = true;
            }else if (qName.equalsIgnoreCase("actionEmailNotification")) {
                Attr = attributes.getValue("flag");
                actionEmailNotification = Boolean.valueOf(Attr);
                inside_actionEmailNotification = true;
            }else if (qName.equalsIgnoreCase("actionCommandExec")) {
                Attr = attributes.getValue("flag");
                actionCommandExec = Boolean.valueOf(Attr);
                inside_actionCommandExec = true;
            }else if (qName.equalsIgnoreCase("alertTopicList")) {
                inside_Alert_Topic_List = true;
            }else if (qName.equalsIgnoreCase("SNMPPort")) {
                inside_SNMP_Port = true;
            }else if (qName.equalsIgnoreCase("destinationHost")) {
                inside_Destination_Host = true;
            }else if (qName.equalsIgnoreCase("recipientAddress")) {
                inside_Receipient_Address = true;
            }else if (qName.equalsIgnoreCase("cmdScript")) {
                inside_Cmd_Script = true;
            }else if (qName.equalsIgnoreCase("argumentList")) {
                inside_Argument_List = true;
            }else if (qName.equalsIgnoreCase("hostList")) {
                inside_host_list = true;
            }else if (qName.equalsIgnoreCase("ruleType")) {
                ruleType = attributes.getValue("value");
                inside_ruleType = true;
            }else if (qName.equalsIgnoreCase("ruleAction")) {
                inside_ruleAction = true;
            }
        }

        /**
         * SAX may deliver one element's text in several chunks, so the chunks are appended rather
         * than assigned.
         */
        public void characters(char[] ch, int start, int length) {
            stringBuffer.append(ch, start, length);
        }

        /**
         * Closing a rule builds its map from the current values. The inside_ checks below then
         * store the text of a closing leaf element. They form an else-if chain, so only the first
         * flag set, in this order, is handled per call.
         */
        public void endElement(String uri, String localName, String qName) {

            if (qName.equalsIgnoreCase("rule")) {
                prop_map.put("Rule_Name",ruleName);
                prop_map.put("Rule_Description",ruleDescription);
            	// ruleType is reset to null at each rule start, so a rule without a ruleType
            	// element is treated as severity-based here. Any value other than "AlertTopics"
            	// is treated as severity-based.
            	if("AlertTopics".equals(ruleType)){
            		prop_map.put("is_rule_based_on_topic",Boolean.TRUE);
            		prop_map.put("Alert_Topic_List",Alert_Topic_Vector);
            		prop_map.put("is_rule_based_on_severity",Boolean.FALSE);
            	}else{
            		prop_map.put("is_rule_based_on_severity",Boolean.TRUE);
            		prop_map.put("alert_severity_value",alert_severity_value);
            		prop_map.put("is_rule_based_on_topic",Boolean.FALSE);
            	}
                prop_map.put("is_active",isEnabled);
                // Port and host keys are added only when the trap flag is true; otherwise the map
                // has no such keys at all. The email and command keys below follow the same
                // pattern with their own flags.
                if(actionSNMPTrap.booleanValue()){
                    prop_map.put("SNMP_Port",SNMP_Port);
                    prop_map.put("Destination_Host",Destination_Host);
    }
                // The action flags themselves are always stored, whether true or false.
                prop_map.put("Trap_Action",actionSNMPTrap);
                if(actionEmailNotification.booleanValue()){
                    prop_map.put("Receipient_Address",Receipient_Address);
                }
                prop_map.put("Email_Action",actionEmailNotification);
                if(actionCommandExec.booleanValue()){
                	// Cmd_Script is reset at each rule start, so it holds only this rule's
                	// script.
                	prop_map.put("Command_Script",new UnicodeString(Cmd_Script));
                    prop_map.put("Argument_List",Argument_List);
                }
                prop_map.put("Other_Action",actionCommandExec);

                // host_list is stored only when it has at least one entry, so an empty or absent
                // hostList leaves the key out of the map.
                if(host_list!= null && host_list.size() > 0)
                    prop_map.put("host_list",host_list);

                // The finished map goes to the reader's list; the next rule start replaces
                // prop_map, so this map is not touched again.
                reader.addDomainInfo(prop_map);
            }
            if (inside_ruleName) {
                ruleName = stringBuffer.toString().trim();
                inside_ruleName = false;
            }else if (inside_ruleDescription) {
                ruleDescription = stringBuffer.toString().trim();
                inside_ruleDescription = false;
            }else if (inside_Alert_Topic_List) {
                // For example, the text "disk, cpu ,net" gives the Vector [disk, cpu, net].
                Alert_Topic_Vector = deriveVector(stringBuffer.toString().trim(),",");
                inside_Alert_Topic_List = false;
            }else if (inside_SNMP_Port) {
                // The text is kept only when the trap flag is already true, so actionSNMPTrap must
                // appear before SNMPPort in the document. Integer.valueOf throws on non-numeric
                // text, and parseXMLfile then returns false.
                if(actionSNMPTrap.booleanValue())
                    SNMP_Port = Integer.valueOf(stringBuffer.toString().trim());
                inside_SNMP_Port = false;
            }else if (inside_Destination_Host) {
                // Same ordering rule as the port: the destinationHost text counts only if
                // actionSNMPTrap was set earlier in this rule.
                if(actionSNMPTrap.booleanValue())
                    Destination_Host = stringBuffer.toString().trim();
                inside_Destination_Host = false;
            }else if (inside_Receipient_Address) {
                // Like the trap values, recipient addresses, the script and the argument list are
                // kept only when their action flag was set earlier in the same rule. Otherwise the
                // field stays null from the rule start.
                if(actionEmailNotification.booleanValue())
                    Receipient_Address = deriveVector(stringBuffer.toString().trim(),",");
                inside_Receipient_Address = false;
            }else if (inside_Cmd_Script) {
                if(actionCommandExec.booleanValue())
                    Cmd_Script = stringBuffer.toString().trim();
                inside_Cmd_Script = false;
            }else if (inside_Argument_List) {
                if(actionCommandExec.booleanValue())
                    Argument_List = deriveVector(stringBuffer.toString().trim(),",");
                inside_Argument_List = false;
            }else if (inside_host_list) {
                // The host list is kept regardless of any action flag.
                host_list = deriveVector(stringBuffer.toString().trim(),",");
                inside_host_list = false;
            }
        }

        /**
         * Parse problems are printed to standard error with their line number; fatalError then
         * rethrows, which stops the parse.
         */
        public void warning(SAXParseException exception) {
            System.err.println( "WARNING: line "
                + exception.getLineNumber() + ": "
                + exception.getMessage() );
        }
        public void error(SAXParseException exception) {
            System.err.println( "ERROR: line "
                + exception.getLineNumber() + ": "
                + exception.getMessage() );
        }
        public void fatalError(SAXParseException exception)
            throws SAXException {
            System.err.println( "FATAL: line "
                + exception.getLineNumber() + ": "
                + exception.getMessage() );
            throw exception;
        }
        /**
         * Splits on any delimiter character and trims each token. StringTokenizer skips empty
         * tokens, so "a,,b" gives [a, b] and an empty string gives an empty Vector rather than
         * null.
         */
        private Vector deriveVector(String str,String delim){
            StringTokenizer st = new StringTokenizer(str,delim);
            Vector ret_list = new Vector();
            while(st.hasMoreTokens()){
                String tok = st.nextToken().trim();
                ret_list.add(tok);
            }
            return ret_list;
        }
    }
} // class ImportRuleXMLReader
