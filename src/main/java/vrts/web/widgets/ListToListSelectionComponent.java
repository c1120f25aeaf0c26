/*
 * Renders a two-list picker as an HTML table and reads the user's choice back from a submitted
 * form. toString writes the available items into a left multi-select and the chosen items into a
 * right multi-select. Between them it puts four buttons whose onClick handlers are JavaScript
 * functions, plus a hidden SelectedValues field holding the chosen items joined by commas. After
 * submission, setParameters splits that hidden field back into m_outputList, which
 * getSelectedValues then returns. getJavaScript supplies a script resource to place on the same
 * page.
 */
package vrts.web.widgets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import vrts.onegui.vm.util.VoConstants;
import vrts.web.javascript.JSUtility;

/**
 *   Class creates a JS list to list selection box.
 */
public class ListToListSelectionComponent {
    /**
     * Items shown in the left list; this class only reads it and never changes it.
     */
    private List m_inputList;

    /**
     * Items shown in the right list and in the hidden field; setParameters replaces it with a new
     * list built from the submitted form.
     */
    private List m_outputList;

    private String m_inputTitle;

    private String m_selectedTitle;

    private Locale m_locale;

    /**
     * Number of visible rows in each select, written into its size attribute.
     */
    private static final String SIZE_LENGTH = "8";

    /**
     * CSS width applied to both selects so the two columns match.
     */
    private static final String WIDTH = "200px";

    /**
     * Basic Constructor
     * @param inputList List of all available elements
     * @param outputList List of elements selected to be in the final output list
     * @param inputTitle Header String for the inputList
     * @param selectedTitle Header String for the outputList
     * @param locale Localized Locale
     */
    public ListToListSelectionComponent(List inputList, List outputList, String inputTitle, String selectedTitle,
            Locale locale) {
        m_inputList = inputList;
        m_outputList = outputList;
        m_inputTitle = inputTitle;
        m_selectedTitle = selectedTitle;
        m_locale = locale;
    }

    /**
     * Method builds the component into a string representation.
     */
    public String toString() {
        // The tabs inside the literals only indent the emitted markup; no newlines are added, so
        // the whole table comes out as one line.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Table>");
        buffer.append("	<TR>");
        buffer.append("		<TD>");
        buffer.append("			" + m_inputTitle);
        buffer.append("		</TD>");
        buffer.append("		<TD>");
        buffer.append("		</TD>");
        buffer.append("		<TD>");
        buffer.append("			" + m_selectedTitle);
        buffer.append("		</TD>");
        buffer.append("	</TR>");
        buffer.append("	<TR>");
        buffer.append("		<TD>");
        buffer.append("			<Table>");
        buffer.append("				<select size=\"" + SIZE_LENGTH
                + "\" style = \"width: " + WIDTH + "\" name=\"LeftList\" onDblClick=\"addFromDblClick(this.form);\" MULTIPLE>");
        // A null list yields an empty select rather than an exception; the same holds for the
        // output list further down.
        if (m_inputList != null) {
            for (int i = 0; i < m_inputList.size(); i++) {
                buffer.append("					<OPTION>" + escapeHtml(m_inputList.get(i))
                        + "</OPTION>");
            }
        }
        buffer.append("				</select>");
        buffer.append("			</Table>");
        buffer.append("		</TD>");
        buffer.append("		<TD>");
        buffer.append("			<Table>");
        buffer.append("				<TR>");
        // Button captions come from the localized resource for m_locale; each button's onClick
        // calls a page function, passing it the enclosing form.
        buffer.append("					<input type=\"button\" style = \"width: 100%\" value=\""
                + VoConstants.guiLocalizedResource.getText(
                        "List2ListPanel_ADD", m_locale) + "\" onClick=\"add(this.form);\" name=\"Add\">");
        buffer.append("				</TR>");
        buffer.append("				<TR>");
        buffer.append("					<input type=\"button\" style = \"width: 100%\" value=\""
                + VoConstants.guiLocalizedResource.getText(
                        "List2ListPanel_ADDALL", m_locale) + "\" onClick=\"addAll(this.form);\" name=\"AddAll\">");
        buffer.append("				</TR>");
        buffer.append("				<TR>");
        buffer.append("					<input type=\"button\" style = \"width: 100%\" value=\""
                + VoConstants.guiLocalizedResource.getText(
                        "List2ListPanel_REMOVE", m_locale) + "\" onClick=\"remove(this.form);\" name=\"Remove\">");
        buffer.append("				</TR>");
        buffer.append("				<TR>");
        buffer.append("					<input type=\"button\" style = \"width: 100%\" value=\""
                + VoConstants.guiLocalizedResource.getText(
                        "List2ListPanel_REMOVEALL", m_locale) + "\" onClick=\"removeAll(this.form);\" name=\"RemoveAll\">");
        buffer.append("				</TR>");
        // This hidden field is what setParameters reads back. Items are joined with commas, so
        // ["a","b"] gives value="a,b". The browser decodes the entities on submit, so escaped text
        // returns as typed, but an item that itself contains a comma comes back as two items.
        buffer.append("				<input type=\"hidden\" name=\"SelectedValues\" value=\"");
        if (m_outputList != null) {
            for (int i = 0; i < m_outputList.size(); i++) {
                if (i != 0) {
                    buffer.append(",");
                }
                buffer.append(escapeHtml(m_outputList.get(i)));
            }
        }
        buffer.append("\">");
        buffer.append("			</Table>");
        buffer.append("		</TD>");
        buffer.append("		<TD>");
        buffer.append("			<Table>");
        buffer.append("				<select size=\"" + SIZE_LENGTH
                + "\" style = \"width: " + WIDTH + "\" name=\"RightList\" onDblClick=\"removeFromDblClick(this.form);\" MULTIPLE>");
        // The right select is filled from the same list as the hidden field, independently of the
        // left list, so an item present in both lists shows in both.
        if (m_outputList != null) {
            for (int i = 0; i < m_outputList.size(); i++) {
                buffer.append("					<OPTION>" + escapeHtml(m_outputList.get(i))
                        + "</OPTION>");
            }
        }
        buffer.append("				</select>");
        buffer.append("			</Table>");
        buffer.append("		</TD>");
        buffer.append("	</TR>");
        buffer.append("</Table>");
        return buffer.toString();
    }

    /**
     * Method sets the parameters for the component from a Map of request parameters.
     * @param params Hash of String keys and String[] Values
     */
    public void setParameters(Map params) {
        // Only the SelectedValues key matters; if it is absent, m_outputList keeps whatever value
        // it had before.
        Iterator paramItr = params.keySet().iterator();
        while (paramItr.hasNext()) {
            String name = (String) paramItr.next();
            String[] values = (String[]) params.get(name);
            if (name.equals("SelectedValues")) {
                // Only the first submitted value is used. StringTokenizer skips empty tokens, so
                // "a,,b" gives [a, b] and an empty string gives an empty list.
                String selectedString = values[0];
                StringTokenizer tokenizer = new StringTokenizer(selectedString,
                        ",");
                m_outputList = new ArrayList();
                m_outputList.clear();
                while (tokenizer.hasMoreTokens()) {
                    m_outputList.add(tokenizer.nextToken());
                }
            }
        }
    }

    /**
     * Method returns the selected values
     * @return List of strings of the selected values
     */
    public List getSelectedValues() {
        return m_outputList;
    }

    /**
     * returns the java script to use with component
     * @return The JavaScript as a String
     */
    public static String getJavaScript() {
        // Static, so the script can be emitted once per page no matter how many components are
        // rendered.
        return JSUtility
                .getScript("/vrts/web/javascript/ListToListComponent.jsc");
    }

    /**
     * Entity-escapes the five HTML-significant characters so values can sit in element text and in
     * double-quoted attributes. For example, a<b becomes a&lt;b.
     */
    private static String escapeHtml(Object value) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        String s = String.valueOf(value);
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
