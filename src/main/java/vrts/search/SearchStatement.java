/*
 * Represents one search condition, made of a type, a property, a comparator and one or more
 * values. It renders the condition two ways: getStatement builds the query-language clause and
 * getDisplay builds localized text from resource templates. append folds further values into the
 * same condition, up to 16 in all. The equals methods compare type, property, comparator, values
 * or display text to find conditions that overlap or can be merged. Comparator and property kinds
 * are int codes read through getType, and comparator code 0 yields an empty clause and the ANY
 * display text.
 */
package vrts.search;

import java.text.MessageFormat;
import java.util.Vector;

public class SearchStatement {

    private SearchType type;
    private SearchProperty property;
    private Comparator comparator;
    /**
     * Raw values used in the query clause; kept parallel to strdisplay, one entry per value.
     */
    private Vector strvalue;
    /**
     * Display forms of the values, each wrapped in single quotes; for example, display text abc is
     * stored as 'abc'.
     */
    private Vector strdisplay;
    private static final int NONE = 0;
    private static final int AND = 1;
    private static final int OR = 2;
    /**
     * Join mode for repeated values, AND or OR, set by the comparator branch that builds each
     * value's condition in getStatement.
     */
    private int group = NONE;
    /**
     * Cap on the total number of values, the first one included, that append allows.
     */
    private static final int MAX_ADDITIONAL = 16;

    /**
     * Uses the raw value as its own display text.
     */
    public SearchStatement(SearchType type, SearchProperty property, Comparator comparator, String value) {
        this(type, property, comparator, value, value);
    }

    public SearchStatement(SearchType type, SearchProperty property, Comparator comparator, String value, String strdisplay) {

        strvalue = new Vector();
        this.strdisplay = new Vector();
        this.type = type;
        this.property = property;
        this.comparator = comparator;
        strvalue.add(value);
        this.strdisplay.add("'" + strdisplay + "'");
    }

    /**
     * Builds " and (" followed by one condition per value and a closing ")". For example, param
     * Name, comparator 1 and values a and b give: and ("Name" matches ".*a.*" and "Name" matches
     * ".*b.*"). Comparator 0 returns an empty string whatever was built.
     */
    public String getStatement() {
        String statement = " and (";

        for (int i = 0; i < strdisplay.size(); i++) {
            String str = "";

            // Flag columns (property type 4) with comparator 5 test that the bits are not all set;
            // value 4 on param P gives "P" & 4 != 4. Repeats are joined with and, and continue
            // skips the generic branches.
            if (property.getType() == 4 && comparator.getType() == 5) {
                // for columns of type flags NOT_EQUAL= "&!" bitand 
                str = "\"" + property.getParam() + "\" & " + strvalue.elementAt(i) + " != " + strvalue.elementAt(i);
                if (i > 0) {
                    statement += " and ";

                }
                statement += str;
                continue;
            }


            // Comparators 1 to 3 build regex matches: 1 is contains (.*v.*), 2 starts with (v.*)
            // and 3 ends with (.*v). Contains and not-equal join repeats with and, the others with
            // or.
            if (comparator.getType() == 1) {
                str = "\"" + property.getParam() + "\" matches \".*" + strvalue.elementAt(i) + ".*\"";
                group = AND;
            }
            if (comparator.getType() == 5) {
                str = "\"" + property.getParam() + "\" != \"" + strvalue.elementAt(i) + "\"";
                group = AND;
            }
            // Flag columns with comparator 4 require all bits of the value to be set; value 4 on
            // param P gives "P" & 4 == 4. Repeats are joined with or, and continue skips the
            // branches below.
            if (property.getType() == 4 && comparator.getType() == 4) {
                // for columns of type flags EQUAL= "&" bitand
                str = "\"" + property.getParam() + "\" & " + strvalue.elementAt(i) + " == " + strvalue.elementAt(i);
                if (i > 0) {
                    statement += " or ";

                }
                statement += str;
                continue;
            }

            if (comparator.getType() == 2) {
                str = "\"" + property.getParam() + "\" matches \"" + strvalue.elementAt(i) + ".*\"";
                group = OR;
            }

            if (comparator.getType() == 3) {
                str = "\"" + property.getParam() + "\" matches \".*" + strvalue.elementAt(i) + "\"";
                group = OR;
            }

            // Comparator 4 is an exact regex match for property type 0 and a quoted == comparison
            // for every other property type.
            if (property.getType() == 0) {
                if (comparator.getType() == 4) {
                    str = "\"" + property.getParam() + "\" matches \"" + strvalue.elementAt(i) + "\"";
                    group = OR;
                }
            } else {
                if (comparator.getType() == 4) {
                    str = "\"" + property.getParam() + "\" == \"" + strvalue.elementAt(i) + "\"";
                    group = OR;
                }
            }

            // Comparators 6 to 8 leave the value unquoted in >=, <= and == tests.
            if (comparator.getType() == 6) {
                str = "\"" + property.getParam() + "\" >= " + strvalue.elementAt(i);
                group = OR;
            }

            if (comparator.getType() == 7) {
                str = "\"" + property.getParam() + "\" <= " + strvalue.elementAt(i);
                group = OR;
            }

            if (comparator.getType() == 8) {
                str = "\"" + property.getParam() + "\" == " + strvalue.elementAt(i);
                group = OR;
            }

            // Types 9 and 10 ignore the value; repeated conditions are joined with and.
            if (comparator.getType() == 9) {
                str = "\"" + property.getParam() + "\" == true";
                group = AND;
            }

            if (comparator.getType() == 10) {
                str = "\"" + property.getParam() + "\" == false";
                group = AND;
            }

            // these property types carry a query template with a placeholder for the condition
            if (property.getType() == 6 || property.getType() == 7 || property.getType() == 8) {
                // The template must contain REPLACE_STATEMENT: indexOf returns -1 if it is absent,
                // and delete then throws. The condition replaces its first occurrence with a
                // leading " and ", so template X REPLACE_STATEMENT Y with condition C becomes X
                // and C Y.
                StringBuffer sb = new StringBuffer(property.getQuery());
                int pos = sb.toString().indexOf("REPLACE_STATEMENT");
                int length_to_replace = ("REPLACE_STATEMENT").length();
                sb.delete(pos, pos + length_to_replace);
                if (comparator.getType() != 0) {

                    sb.insert(pos, (" and " + str));
                } else {
                    sb.insert(pos, str);
                }
                str = sb.toString();

            }

            // Property type 9 replaces the condition with a type test: comparator 4 gives type "v"
            // joined with or, and comparator 5 gives type not "v" joined with and.
            if (property.getType() == 9) {
                if (comparator.getType() == 4) {
                    str = "type \"" + strvalue.elementAt(i) + "\"";
                    group = OR;
                }

                if (comparator.getType() == 5) {
                    str = "type not \"" + strvalue.elementAt(i) + "\"";
                    group = AND;
                }
            }

            // From the second value on, the join follows group; NONE adds no separator.
            if (i > 0) {
                if (group == AND) {
                    statement += " and ";
                } else if (group == OR) {
                    statement += " or ";
                }
            }

            statement += str;
        }


        // Comparator 0 matches any value, so the statement contributes no clause at all.
        if (comparator.getType() == 0) {
            return "";
        }

        statement += ")";
        return statement;

    }

    /**
     * Picks a resource template by comparator. Codes 0, 9 and 10 format only type and property;
     * the others also pass the display values. Any other code yields an empty string.
     */
    public String getDisplay() {

        String statement = "";
        if (comparator.getType() == 0) {
            Object[] arguments = {type, property};
            statement = MessageFormat.format(SearchCommon.resource.getText("SearchStatement_ANY"), arguments);
        } else if (comparator.getType() == 9) {
            Object[] arguments = {type, property};
            statement = MessageFormat.format(SearchCommon.resource.getText("SearchStatement_TRUE"), arguments);
        } else if (comparator.getType() == 10) {
            Object[] arguments = {type, property};
            statement = MessageFormat.format(SearchCommon.resource.getText("SearchStatement_FALSE"), arguments);

        } else if (comparator.getType() == 6) {

            statement = createDisplayString(type, property, strdisplay, "SearchStatement_GREATER");
        } else if (comparator.getType() == 7) {

            statement = createDisplayString(type, property, strdisplay, "SearchStatement_LESS");


        } else if (comparator.getType() == 8) {
            statement = createDisplayString(type, property, strdisplay, "SearchStatement_EQUAL");


        } else if (comparator.getType() == 1) {

            statement = createDisplayString(type, property, strdisplay, "SearchStatement_CONTAINS");
        } else if (comparator.getType() == 2) {

            statement = createDisplayString(type, property, strdisplay, "SearchStatement_STARTS_WITH");
        } else if (comparator.getType() == 3) {
            statement = createDisplayString(type, property, strdisplay, "SearchStatement_ENDS_WITH");
        } else if (comparator.getType() == 4) {
            statement = createDisplayString(type, property, strdisplay, "SearchStatement_IS");
        } else if (comparator.getType() == 5) {

            statement = createDisplayString(type, property, strdisplay, "SearchStatement_IS_NOT");
        }


        return statement;
    }

    /**
     * Arguments are the type, the property, and then the values from index 2 on. With more than
     * one value the key gets a count suffix; for example, three values under SearchStatement_IS
     * use SearchStatement_IS_3 with placeholders {2} to {4}.
     */
    private String createDisplayString(SearchType type, SearchProperty property, Vector values, String propString) {


        String statement = "";
        int size = values.size();
        Object[] arguments = new Object[size + 2];
        arguments[0] = type;
        arguments[1] = property;
        for (int i = 0; i < size; i++) {
            arguments[i + 2] = values.elementAt(i);
        }
        if (size > 1) {
            statement = MessageFormat.format(SearchCommon.resource.getText(propString + "_" + size), arguments);
        } else {
            statement = MessageFormat.format(SearchCommon.resource.getText(propString), arguments);
        }
        return statement;
    }

    /**
     * Adds only the first value and display text of the other statement; its type, property and
     * comparator are not checked here. The statement starts with one value, so it can hold 16
     * values at most and adding a 17th throws.
     */
    public void append(SearchStatement addtl_search_cond) throws ArrayIndexOutOfBoundsException {
        //only 16 will be set in the query
        if (strvalue.size() >= MAX_ADDITIONAL) {
            throw new ArrayIndexOutOfBoundsException("Only 16 elements can be specified");
        }

        strvalue.add(addtl_search_cond.strvalue.elementAt(0));
        strdisplay.add(addtl_search_cond.strdisplay.elementAt(0));
    }

    /**
     * Determine if this object has the same prefix to the given object.
     *
     * @param st The SearchStatement object to which to compare.
     * @return true if they have the same prefixes; otherwise, false.
     */
    public boolean equalsPrefix(SearchStatement st) {
        if (st == null) {
            return false;
        }
        // Two true/false conditions match when their comparator, type and property agree.
        if ((comparator.getType() == 9) ||
                (comparator.getType() == 10)) {
            // no need to check value
            if ((st.comparator.getType() == comparator.getType()) &&
                    type.equals(st.type) && property.equals(st.property)) {
                return true;
            }
        }

        // If either side has comparator 0 (any value), type and property decide; otherwise type,
        // property and comparator must all match. type.equals resolves to
        // SearchType.equals(SearchType), which compares type, name and properties.
        if ((comparator.getType() == 0) ||
                (st.comparator.getType() == 0)) {
            // no need to check value
            if (!type.equals(st.type) ||
                    !property.equals(st.property)) {
                return false;
            } else {
                return true;
            }
        }

        if (!type.equals(st.type) ||
                !property.equals(st.property) ||
                !comparator.equals(st.comparator)) {
            return false;
        }

        return true;
    }

    /**
     * Determine if either object matches any value for the same type and property.
     *
     * @param st The SearchStatement object to which to compare.
     * @return true if they have the same prefixes; otherwise, false.
     */
    public boolean equalsAny(SearchStatement st) {
        if (st == null) {
            return false;
        }

        // Only a comparator-0 condition on either side can match; then type and property decide,
        // and every other pair returns false.
        if ((comparator.getType() == 0) ||
                (st.comparator.getType() == 0)) {
            // no need to check value
            if (!type.equals(st.type) ||
                    !property.equals(st.property)) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any value of this statement also appears among st's values, compared with String
     * equality through Vector.contains; type, property and comparator are ignored.
     */
    public boolean equalsPostfix(SearchStatement st) {
        if (st == null) {
            return false;
        }

        for (int i = 0; i < strvalue.size(); i++) {
            String value = (String) strvalue.elementAt(i);
            if (st.strvalue.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two statements count as equal when their localized display text matches. This overloads
     * rather than overrides Object.equals, so Vector.contains and similar calls still compare
     * these objects by identity.
     */
    public boolean equals(SearchStatement st) {
        if (st == null) {
            return false;
        }

        if (getDisplay().equals(st.getDisplay())) {
            return true;
        }
        return false;
    }

    public String toString() {
        return getDisplay();
    }
}
