/*
 * Carries a dependant checkbox or radio button's checked value and enabled state for one primary
 * value, and renders each as a JavaScript statement. The Boolean is unboxed at construction, so a
 * null one leaves the data unset and getData returns null. CacheGenerator then writes only the
 * state line. Likewise, getDisableState returns null when the chosen constructor took no flag.
 */
package vrts.web.javascript.browsercache;

public class ToggleButtonData implements DependantData {
    private String m_name;
    private boolean m_data;
    private boolean m_state;
    private boolean m_dataSet = false;
    private boolean m_stateSet = false;

    public ToggleButtonData(String alias, Boolean data, boolean stateForGivenPrimValue) {
        m_name = alias;

        if (data != null) {
            m_data = data.booleanValue();
            m_dataSet = true;
        }

        m_state = stateForGivenPrimValue;
        m_stateSet = true;
    }

    public ToggleButtonData(String alias, Boolean data) {
        m_name = alias;

        if (data != null) {
            m_data = data.booleanValue();
            m_dataSet = true;
        }
    }

    public ToggleButtonData(String alias, boolean stateForGivenPrimValue) {
        m_name = alias;
        m_state = stateForGivenPrimValue;
        m_stateSet = true;
    }

    public Object getData() {

        if (!m_dataSet)
            return null;

        // For C1 with true this returns C1.checked = true;, and otherwise C1.checked = false;.
        if (m_data) {
            return new StringBuffer().append(getName()).append(".").append(CacheConstants.CHECKED_TRUE).toString();
        } else
            return new StringBuffer().append(getName()).append(".").append(CacheConstants.CHECKED_FALSE).toString();
    }

    public String getDisableState() {

        if (!m_stateSet)
            return null;

        if (m_state) {
            return new StringBuffer().append(getName()).append(".").append(CacheConstants.DISABLE_STATE).toString();
        } else
            return new StringBuffer().append(getName()).append(".").append(CacheConstants.ENABLE_STATE).toString();
    }

    public String getName() {
        return m_name;
    }
}
