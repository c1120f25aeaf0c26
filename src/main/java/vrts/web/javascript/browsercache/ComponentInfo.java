/*
 * Pairs a form component name with an integer type code from CacheConstants. The generator uses
 * the name in keys and matches instances by identity.
 */
package vrts.web.javascript.browsercache;

public class ComponentInfo {
    private String m_componentName;
    private int m_type = -1;

    public ComponentInfo(String componentName, int type) throws InvalidComponentTypeException {

        if (type < CacheConstants.MIN_TYPE && type > CacheConstants.MAX_TYPE)
            throw new InvalidComponentTypeException();

        m_componentName = componentName;
        m_type = type;
    }

    int getType() {
        return m_type;
    }

    String getName() {
        return m_componentName;
    }
}
