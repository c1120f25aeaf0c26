/*
 * Builds one rule with RuleManager.createNewRule from a property map shaped like the new rule
 * wizard's output, then writes it to a temporary file with ExportRule. It parses that file with
 * ImportRuleXMLReader and compares chosen properties of the first rule read back. The round trip
 * only passes while writer and reader agree on the property keys; a key renamed on one side shows
 * as a null or a mismatch here.
 */
package vrts.actionagent.ob.gui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.ob.common.actionagent.RuleManager;

public class ExportRuleTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so rules.xml never
     * outlives the run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Job: a rule made as the new rule wizard makes it (no description) exported to a file that import reads back. */
    @Test
    public void exportedRuleReadsBack() throws Exception {
        // The keys must match, exactly as written, the strings the rule code reads, because the
        // reader hands back maps under the same keys and the asserts look values up by them.
        HashMap props = new HashMap();
        props.put("Rule_Name", "Critical mail");
        props.put("is_rule_based_on_topic", Boolean.FALSE);
        props.put("is_rule_based_on_severity", Boolean.TRUE);
        props.put("alert_severity_value", "Critical");
        Vector recipients = new Vector();
        recipients.add("admin@example.com");
        props.put("Receipient_Address", recipients);
        props.put("Email_Action", Boolean.TRUE);
        props.put("Trap_Action", Boolean.FALSE);
        props.put("Other_Action", Boolean.FALSE);
        props.put("host_list", new Vector());
        props.put("is_active", Boolean.TRUE);
        Vector rules = new Vector();
        rules.add(new RuleManager(null).createNewRule(props));
        File file = new File(tmp.getRoot(), "rules.xml");

        new ExportRule(file.getPath(), rules).writeExportRuleXML();

        ImportRuleXMLReader reader = new ImportRuleXMLReader(file.getPath());
        boolean parsed = reader.parseXMLfile();
        // The message joins both error buffers, so a failed parse reports validation and fatal
        // errors alike.
        assertTrue(reader.getstrBufferError().toString() + reader.getstrBufferFatalError(), parsed);
        // Index 0 is the only rule, since one was written.
        HashMap read = (HashMap) reader.getRuleInfoList().get(0);
        assertEquals("Critical mail", read.get("Rule_Name"));
        assertEquals(Boolean.TRUE, read.get("is_rule_based_on_severity"));
        assertEquals(Boolean.TRUE, read.get("Email_Action"));
        assertEquals(recipients, read.get("Receipient_Address"));
    }
}
