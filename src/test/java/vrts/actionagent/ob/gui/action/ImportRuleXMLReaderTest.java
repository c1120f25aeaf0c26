/*
 * Each test writes an exported-rules XML text into a temporary file with write, passes the path to
 * ImportRuleXMLReader and calls parseXMLfile. It then checks the boolean result, the two error
 * buffers and the per-rule HashMaps from getRuleInfoList. HEAD's DOCTYPE names exportrules.dtd,
 * which the DTD test relies on for validation. The variants are made by String.replace on RULE,
 * which returns the text unchanged when nothing matches, so editing RULE can silently stop a
 * variant from differing.
 */
package vrts.actionagent.ob.gui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.ob.ci.lang.dom.UnicodeString;

public class ImportRuleXMLReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * HEAD leaves exportedRules open; each test appends its rules and the closing tag, except the
     * malformed case.
     */
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE exportedRules SYSTEM \"exportrules.dtd\">\n<exportedRules>\n";

    private static final String RULE = "<rule>\n<name>Disk alerts</name>\n<description>mail on disk alerts</description>\n"
        + "<isEnabled flag=\"true\"/>\n<ruleAction>\n"
        + "<actionSNMPTrap flag=\"false\"/>\n"
        + "<actionEmailNotification flag=\"true\"><recipientAddress>admin@localhost</recipientAddress></actionEmailNotification>\n"
        + "<actionCommandExec flag=\"false\"/>\n</ruleAction>\n<hostList></hostList>\n"
        + "<ruleType value=\"AlertTopics\"><alertTopicList>disk,volume</alertTopicList></ruleType>\n</rule>\n";

    /** Job: a file of exported rules read back for import, checked against the rules DTD. */
    @Test
    public void readsExportedRules() throws IOException {
        ImportRuleXMLReader reader = new ImportRuleXMLReader(write(HEAD + RULE + "</exportedRules>\n"));

        boolean parsed = reader.parseXMLfile();
        assertTrue(reader.getstrBufferError().toString(), parsed);
        // One rule element in the file gives exactly one map.
        assertEquals(1, reader.getRuleInfoList().size());
        HashMap rule = (HashMap) reader.getRuleInfoList().get(0);
        assertEquals("Disk alerts", rule.get("Rule_Name"));
        // The ruleType value AlertTopics becomes is_rule_based_on_topic TRUE.
        assertEquals(Boolean.TRUE, rule.get("is_rule_based_on_topic"));
        assertEquals(Boolean.TRUE, rule.get("Email_Action"));
        // The topic text "disk,volume" comes back as two entries.
        assertEquals(2, ((Vector) rule.get("Alert_Topic_List")).size());
    }

    /** A rule that runs a command without naming a script does not take the script of the rule before it. */
    @Test
    public void commandRuleWithoutScriptKeepsNoEarlierScript() throws IOException {
        // The first rule runs /opt/notify.sh with an argument list, so the reader has seen a
        // script before it reaches the second rule.
        String withScript = RULE.replace("<actionCommandExec flag=\"false\"/>",
            "<actionCommandExec flag=\"true\"><cmdScript>/opt/notify.sh</cmdScript><argumentList>a</argumentList></actionCommandExec>");
        String noScript = RULE.replace("Disk alerts", "Volume alerts")
            .replace("<actionCommandExec flag=\"false\"/>", "<actionCommandExec flag=\"true\"/>");
        ImportRuleXMLReader reader = new ImportRuleXMLReader(write(HEAD + withScript + noScript + "</exportedRules>\n"));

        boolean parsed = reader.parseXMLfile();
        assertTrue(reader.getstrBufferError().toString(), parsed);
        HashMap second = (HashMap) reader.getRuleInfoList().get(1);
        assertEquals("Volume alerts", second.get("Rule_Name"));
        // The assertion fails only when the second rule's Command_Script equals the first rule's
        // path as a UnicodeString; a null or any other value passes.
        assertFalse(new UnicodeString("/opt/notify.sh").equals(second.get("Command_Script")));
    }

    /** A rule that breaks the DTD is reported with its line, and the file is refused. */
    @Test
    public void refusesRulesThatBreakTheDtd() throws IOException {
        // The test relies on the DTD not allowing "yes" as an isEnabled flag.
        String badFlag = RULE.replace("<isEnabled flag=\"true\"/>", "<isEnabled flag=\"yes\"/>");
        ImportRuleXMLReader reader = new ImportRuleXMLReader(write(HEAD + badFlag + "</exportedRules>\n"));

        assertFalse(reader.parseXMLfile());
        String errors = reader.getstrBufferError().toString();
        assertTrue(errors, errors.startsWith("Line 7, column "));
        // A DTD breach is a validation error, not a well-formedness one, so the fatal buffer stays
        // empty.
        assertEquals("", reader.getstrBufferFatalError().toString());
    }

    @Test
    public void refusesMalformedFiles() throws IOException {
        // name is never closed before rule ends and the root element is never closed, so the parse
        // stops with a fatal error.
        ImportRuleXMLReader reader = new ImportRuleXMLReader(write(HEAD + "<rule><name>x</rule>\n"));

        assertFalse(reader.parseXMLfile());
        assertTrue(reader.getstrBufferFatalError().length() > 0);
    }

    /**
     * Writes UTF-8 bytes to match the encoding declared in HEAD, and returns the path because the
     * reader is built from a path.
     */
    private String write(String text) throws IOException {
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }
}
