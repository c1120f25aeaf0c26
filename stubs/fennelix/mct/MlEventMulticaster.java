// Stand-in for the fennelix multi-column tree library's MlEventMulticaster: chains the listeners of
// its widgets, as java.awt.AWTEventMulticaster does for AWT's.
package fennelix.mct;

import java.util.EventListener;

public class MlEventMulticaster implements MlGridListener, MlTreeListener, MlTabPanelListener {

    protected final EventListener a;
    protected final EventListener b;

    protected MlEventMulticaster(EventListener a, EventListener b) {
        this.a = a;
        this.b = b;
    }

    public void onGridEvent(MlGridEvent e) {
        ((MlGridListener) a).onGridEvent(e);
        ((MlGridListener) b).onGridEvent(e);
    }

    public void onTreeEvent(MlTreeEvent e) {
        ((MlTreeListener) a).onTreeEvent(e);
        ((MlTreeListener) b).onTreeEvent(e);
    }

    public void onTabSelect(MlTabPanelEvent e) {
        ((MlTabPanelListener) a).onTabSelect(e);
        ((MlTabPanelListener) b).onTabSelect(e);
    }

    protected static EventListener addInternal(EventListener a, EventListener b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return new MlEventMulticaster(a, b);
    }

    protected static EventListener removeInternal(EventListener l, EventListener old) {
        if (l == old || l == null) {
            return null;
        }
        if (l instanceof MlEventMulticaster) {
            MlEventMulticaster m = (MlEventMulticaster) l;
            EventListener a2 = removeInternal(m.a, old);
            EventListener b2 = removeInternal(m.b, old);
            if (a2 == m.a && b2 == m.b) {
                return m;
            }
            return addInternal(a2, b2);
        }
        return l;
    }

    public static MlGridListener add(MlGridListener a, MlGridListener b) {
        return (MlGridListener) addInternal(a, b);
    }

    public static MlTreeListener add(MlTreeListener a, MlTreeListener b) {
        return (MlTreeListener) addInternal(a, b);
    }

    public static MlTreeListener remove(MlTreeListener l, MlTreeListener old) {
        return (MlTreeListener) removeInternal(l, old);
    }

    public static MlTabPanelListener add(MlTabPanelListener a, MlTabPanelListener b) {
        return (MlTabPanelListener) addInternal(a, b);
    }

    public static MlTabPanelListener remove(MlTabPanelListener l, MlTabPanelListener old) {
        return (MlTabPanelListener) removeInternal(l, old);
    }
}
