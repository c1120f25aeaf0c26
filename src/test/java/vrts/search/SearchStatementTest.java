/*
 * SearchStatement objects are built for a volume search type, and the query fragments and display
 * text they produce are checked. Each statement starts from one value, and append adds values for
 * the same type and property. getStatement puts all values in one parenthesised group after " and
 * ", and the comparator decides whether they join with and or with or. The resources are loaded
 * once beforehand because the display text comes from them.
 */
package vrts.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.util.resource.VLocalizedResource;

public class SearchStatementTest {

    private static final SearchType VOLUMES = new SearchType("Volumes", "vrts_vxvm_volume", new Vector());
    private static final SearchProperty NAME = new SearchProperty("Name", "NAME", 0);
    private static final SearchProperty STATE = new SearchProperty("State", "STATE", 4);
    private static final SearchProperty SIZE = new SearchProperty("Size", "SIZE", 1);

    @BeforeClass
    public static void loadResources() {
        // SearchCommon.resource is static and is read by getDisplay, so it is set once before any
        // test runs.
        SearchCommon.resource = new VLocalizedResource(Locale.ENGLISH, "SearchResourceBundle");
    }

    /** A condition with two values, as the criteria panel builds it, turned into the query and its text. */
    @Test
    public void conditionWithTwoValuesBecomesQueryAndDisplay() {
        SearchStatement statement = new SearchStatement(VOLUMES, NAME, ComparatorFactory.STARTS_WITH, "data");
        statement.append(new SearchStatement(VOLUMES, NAME, ComparatorFactory.STARTS_WITH, "logs"));

        // starts with turns "data" into the pattern "data.*" under matches, and since either
        // prefix may hold, the two conditions join with or.
        assertEquals(" and (\"NAME\" matches \"data.*\" or \"NAME\" matches \"logs.*\")", statement.getStatement());
        // two values read the two-value text of the resources, which names both
        String display = statement.getDisplay();
        assertTrue(display, display.startsWith("Volumes "));
        // Only the relative order of type, property and values is checked, not the wording of the
        // resource text.
        assertTrue(display, display.indexOf("Name") < display.indexOf("'data'"));
        assertTrue(display, display.indexOf("'data'") < display.indexOf("'logs'"));
    }

    /** Values that must all hold are joined with and; values of which one must hold with or. */
    @Test
    public void valuesJoinByComparator() {
        SearchStatement contains = new SearchStatement(VOLUMES, NAME, ComparatorFactory.CONTAINS, "a");
        contains.append(new SearchStatement(VOLUMES, NAME, ComparatorFactory.CONTAINS, "b"));
        // contains wraps each value as ".*a.*", and both values must hold, so they join with and.
        assertEquals(" and (\"NAME\" matches \".*a.*\" and \"NAME\" matches \".*b.*\")", contains.getStatement());

        // state flags: "is" any of the bits, "is not" none of them
        SearchStatement is = new SearchStatement(VOLUMES, STATE, ComparatorFactory.IS, "2", "Started");
        is.append(new SearchStatement(VOLUMES, STATE, ComparatorFactory.IS, "8", "Degraded"));
        // is on the state property tests a bit, so STATE & 2 == 2 holds when bit 2 is set; the
        // last argument does not appear in the query.
        assertEquals(" and (\"STATE\" & 2 == 2 or \"STATE\" & 8 == 8)", is.getStatement());
        SearchStatement isNot = new SearchStatement(VOLUMES, STATE, ComparatorFactory.IS_NOT, "2", "Started");
        isNot.append(new SearchStatement(VOLUMES, STATE, ComparatorFactory.IS_NOT, "8", "Degraded"));
        // is not uses != and joins with and, so none of the bits may be set.
        assertEquals(" and (\"STATE\" & 2 != 2 and \"STATE\" & 8 != 8)", isNot.getStatement());

        // greater is written as >= with the number unquoted, while is on the same property
        // compares against a quoted value.
        assertEquals(" and (\"SIZE\" >= 1024)",
                     new SearchStatement(VOLUMES, SIZE, ComparatorFactory.GREATER, "1024").getStatement());
        assertEquals(" and (\"SIZE\" == \"7\")",
                     new SearchStatement(VOLUMES, SIZE, ComparatorFactory.IS, "7").getStatement());
        // The any comparator adds no condition at all, so the statement is empty.
        assertEquals("", new SearchStatement(VOLUMES, NAME, ComparatorFactory.ANY, "").getStatement());
    }

    /** Excluding two object types must exclude both, so the conditions join with and. */
    @Test
    public void typeNotWithTwoValuesJoinsWithAnd() {
        SearchProperty type = new SearchProperty("Type", "TYPE", 9);
        SearchStatement typeNot = new SearchStatement(VOLUMES, type, ComparatorFactory.IS_NOT, "vrts_vxvm_plex");
        typeNot.append(new SearchStatement(VOLUMES, type, ComparatorFactory.IS_NOT, "vrts_vxvm_subdisk"));
        // On the type property, is not becomes a type not clause for each value instead of a
        // comparison.
        assertEquals(" and (type not \"vrts_vxvm_plex\" and type not \"vrts_vxvm_subdisk\")", typeNot.getStatement());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void atMostSixteenValues() {
        SearchStatement statement = new SearchStatement(VOLUMES, NAME, ComparatorFactory.IS, "v0");
        // The first value plus sixteen appends makes seventeen, and appending the seventeenth is
        // expected to throw.
        for (int i = 1; i <= 16; i++)
            statement.append(new SearchStatement(VOLUMES, NAME, ComparatorFactory.IS, "v" + i));
    }
}
