/*
 * Carries a dependant drop-down's option list and its enabled state for one primary value. Each
 * part has a set flag, so a getter returns null for a part the chosen constructor left out. The
 * CacheGenerator path uses the three-argument form, which always sets the state. The list is
 * stored and returned as the same object, so later changes by the caller show up when the script
 * is generated.
 */
package vrts.web.javascript.browsercache;

import java.util.List;

public class SelectionData implements DependantData {
    private String m_name;
    private List m_data;
    private boolean m_state;
    private boolean m_dataSet = false;
    private boolean m_stateSet = false;

    public SelectionData(String alias, List data, boolean stateForGivenPrimValue) {
        m_name = alias;

        if (data != null) {
            m_data = data;
            m_dataSet = true;
        }

        m_state = stateForGivenPrimValue;
        m_stateSet = true;
    }

    public SelectionData(String alias, List data) {
        m_name = alias;

        if (data != null) {
            m_data = data;
            m_dataSet = true;
        }
    }

    public SelectionData(String alias, boolean stateForGivenPrimValue) {
        m_name = alias;
        m_state = stateForGivenPrimValue;
        m_stateSet = true;
    }

    public Object getData() {

        if (!m_dataSet)
            return null;

        return m_data;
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
