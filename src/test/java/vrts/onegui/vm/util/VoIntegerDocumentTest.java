/*
 * Checks that the integer document drops every non-digit from inserted text, so "1,2a3-4" becomes
 * "1234", and that after enableEdit(false) an insert leaves the text as it was.
 */
package vrts.onegui.vm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VoIntegerDocumentTest {

    @Test
    public void keepsOnlyDigitsAndNothingWhileEditingIsOff() throws Exception {
        VoIntegerDocument doc = new VoIntegerDocument();
        doc.insertString(0, "1,2a3-4", null);
        assertEquals("1234", doc.getText(0, doc.getLength()));
        doc.enableEdit(false);
        doc.insertString(0, "99", null);
        assertEquals("1234", doc.getText(0, doc.getLength()));
    }
}
