package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IContainer;

/**
 * Stand-in for the server client's notification names: dot-separated names such as
 * "event.vrts.dom.object.vrts_vxvm_volume.object.delete", matched against patterns where "*" stands
 * for any one part, and a pattern of "*" alone, or ending in ".*", for any rest.
 */
public class EventTreeModel {
    public static boolean eventMatch(IContainer container, String notificationId, String pattern) {
        if (notificationId == null || pattern == null) {
            return false;
        }
        String[] name = notificationId.split("\\.");
        String[] want = pattern.split("\\.");
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*") && i == want.length - 1) {
                return name.length >= want.length;
            }
            if (i >= name.length || !(want[i].equals("*") || want[i].equalsIgnoreCase(name[i]))) {
                return false;
            }
        }
        return name.length == want.length;
    }
}
