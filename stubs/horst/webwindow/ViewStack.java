// Stand-in for a missing part of the horst.webwindow HTML view library: the stack of open
// container views while a page is built.
package horst.webwindow;

import java.util.Stack;

public class ViewStack extends Stack {

    /** The topmost view whose element type is one of types, or null. */
    public View getFirstViewType(int[] types) {
        for (int i = size() - 1; i >= 0; i--) {
            View v = (View) get(i);
            for (int t = 0; t < types.length; t++) {
                if (v.getElementType() == types[t]) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The topmost view of the element type, or null. */
    public View getViewType(int type) {
        return getFirstViewType(new int[] {type});
    }

    /** Pops views down to and including v (if v is on the stack). */
    public void popView(View v) {
        if (!contains(v)) {
            return;
        }
        while (!empty() && pop() != v) {
            // popping the views above v
        }
    }
}
