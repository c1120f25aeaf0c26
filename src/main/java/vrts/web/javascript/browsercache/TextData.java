/*
 * Carries a dependant text field's value and enabled state for one primary value, and renders each
 * as a JavaScript statement. A part the constructor does not supply stays unset, and its getter
 * returns null. getData wraps the value in backslash-escaped quotes, e.g. name T1 with First gives
 * T1.value = \"First\";, so it can sit inside the quoted string CacheGenerator writes.
 */
package vrts.web.javascript.browsercache;

public class TextData implements DependantData {
    private String m_name;
    private String m_data;
    private boolean m_state;
    private boolean m_dataSet = false;
    private boolean m_stateSet = false;

    public TextData(String alias, String data, boolean stateForGivenPrimValue) {
        m_name = alias;

        if (data != null) {
            m_data = data;
            m_dataSet = true;
        }

        m_state = stateForGivenPrimValue;
        m_stateSet = true;
    }

    public TextData(String alias, String data) {
        m_name = alias;

        if (data != null) {
            m_data = data;
            m_dataSet = true;
        }
    }

    public TextData(String alias, boolean stateForGivenPrimValue) {
        m_name = alias;
        m_state = stateForGivenPrimValue;
        m_stateSet = true;
    }

    public Object getData() {

        if (!m_dataSet)
            return null;

        return new StringBuffer().append(getName()).append(".").append(CacheConstants.VALUE).append(" = ").append("\\\"").append(m_data).append("\\\";").toString();
    }

    public String getDisableState() {

        if (!m_stateSet)
            return null;

        // A true flag disables the field; for example, T1 with true gives T1.disabled = true;.
        if (m_state) {
            return new StringBuffer().append(getName()).append(".").append(CacheConstants.DISABLE_STATE).toString();
        } else
            return new StringBuffer().append(getName()).append(".").append(CacheConstants.ENABLE_STATE).toString();
    }

    public String getName() {
        return m_name;
    }
}
