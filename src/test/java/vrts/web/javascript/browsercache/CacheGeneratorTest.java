/*
 * Builds a browser cache script with CacheGenerator for a "layout" drop-down whose choices set
 * three dependant fields, and checks fragments of the generated JavaScript.
 * definePrimaryDependantCompMap gives a handle that each add call takes back, recording what one
 * dependant shows for one choice; getBrowserCache then writes all of it out. The second test shows
 * that only components listed when the primary was defined may be added.
 */
package vrts.web.javascript.browsercache;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CacheGeneratorTest {

    /** Job: the browser cache script of a form whose fields follow a drop-down list. */
    @Test
    public void generatesCacheScriptForDependantFields() throws Exception {
        CacheGenerator generator = new CacheGenerator();
        ComponentInfo layout = new ComponentInfo("layout", CacheConstants.SELECT_SINGLE_TYPE);
        ComponentInfo mirrors = new ComponentInfo("mirrors", CacheConstants.TEXT_TYPE);
        ComponentInfo logging = new ComponentInfo("logging", CacheConstants.CHECKBOX_TYPE);
        ComponentInfo columns = new ComponentInfo("columns", CacheConstants.SELECT_SINGLE_TYPE);
        List dependants = new ArrayList(Arrays.asList(new ComponentInfo[] { mirrors, logging, columns }));

        // The returned handle is opaque here; it is only passed back to the add calls.
        Object primary = generator.definePrimaryDependantCompMap(layout, dependants);
        generator.addTextFieldInfo(primary, "Mirrored", mirrors, "2", false);
        // The final true shows up as "logging.disabled = true" in the script for the Mirrored
        // choice.
        generator.addDependantToggleButtonInfo(primary, "Mirrored", logging, Boolean.TRUE, true);
        generator.addDependantSelectInfo(primary, "Striped", columns, Arrays.asList(new String[] { "2", "3", "4" }), false);

        String script = generator.getBrowserCache();

        assertTrue(script, script.contains("function updateDependants(form, primary)"));
        assertTrue(script, script.contains("compList[\"layout\"] = \"mirrors,logging,columns\";"));
        // The quotes are escaped twice because the assignment is itself kept inside a JavaScript
        // string literal.
        assertTrue(script, script.contains("vMirroredData[\"Datamirrors\"] = \"mirrors.value = \\\"2\\\";\";"));
        assertTrue(script, script.contains("vMirroredData[\"Statelogging\"] = \"logging.disabled = true;\";"));
        // A select dependant gets a refill call with the key layout_Striped_columns, whose options
        // are stored comma-joined in cache under that key.
        assertTrue(script, script.contains("vStripedData[\"Datacolumns\"] = \"refill(form,\\\"layout_Striped_columns\\\");\";"));
        assertTrue(script, script.contains("cache[\"layout_Striped_columns\"] = \"2,3,4\";"));
        assertTrue(script, script.contains("cache[\"layout_Mirrored\"] = vMirroredData;"));
    }

    /** Only the components named when the primary was defined may depend on it. */
    @Test(expected = UnDefinedComponentInfoException.class)
    public void refusesUndeclaredDependant() throws Exception {
        CacheGenerator generator = new CacheGenerator();
        ComponentInfo layout = new ComponentInfo("layout", CacheConstants.SELECT_SINGLE_TYPE);
        // With an empty dependant list, "mirrors" was never declared, so the add below throws.
        Object primary = generator.definePrimaryDependantCompMap(layout, new ArrayList());
        generator.addTextFieldInfo(primary, "Mirrored", new ComponentInfo("mirrors", CacheConstants.TEXT_TYPE), "2", false);
    }
}
