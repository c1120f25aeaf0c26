// Stand-in for the fennelix multi-column tree library's MlResources: a list of named settings that a
// grid applies together with setValues. A name given twice keeps its last value.
package fennelix.mct;

import java.util.ArrayList;
import java.util.List;

public class MlResources {

    protected List list = new ArrayList();

    public void add(String name, Object value) {
        for (int i = 0; i < list.size(); i++) {
            MlResource r = (MlResource) list.get(i);
            if (r.name.equals(name)) {
                list.set(i, new MlResource(name, value));
                return;
            }
        }
        list.add(new MlResource(name, value));
    }

    public void add(String name, int value) {
        add(name, Integer.valueOf(value));
    }

    public void add(String name, boolean value) {
        add(name, Boolean.valueOf(value));
    }

    public void clear() {
        list.clear();
    }

    public int getCount() {
        return list.size();
    }

    public MlResource getResource(int i) {
        return (MlResource) list.get(i);
    }
}
