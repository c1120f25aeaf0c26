/*
 * Detects whether a mouse event lands on the same screen point as the last recorded popup event,
 * and does this only on a JRE whose java.vendor starts with "microsoft". getSharedInstance keeps
 * one helper per SwingDisplayManager found for a component and otherwise returns a shared default.
 * Callers record a popup event with setLastPopupMouseEvent, then test a later event with
 * isMSIEPopupBugHappening.
 */
package vrts.reporter.render.swing;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JComponent;

import vrts.reporter.render.core.BaseRenderingManager;
import vrts.reporter.util.Util;

/**
 * A class to help deal with the malfunctions in MSIE jre
 * 
 */
public class MSIEHelper extends MouseAdapter {

    private static Hashtable allHelpers = new Hashtable(2);
    /**
     * Built with a null manager, so it is never activated and its check always returns false.
     */
    private static MSIEHelper DEFAULT_HELPER = new MSIEHelper(null);

    private static Boolean isMSJRE = null;

    private SwingDisplayManager myDisplayManager = null;
    private boolean myActivated = false;

    private Point myTrapPoint = null;

    private MSIEHelper(SwingDisplayManager dm) {
	myDisplayManager = dm;
	myActivated = ((myDisplayManager != null) && (isMicrosoftJRE()));
    }

    public void setLastPopupMouseEvent(MouseEvent e) {
	myTrapPoint = ((Component)e.getSource()).getLocationOnScreen();
	myTrapPoint.translate(e.getX(), e.getY());
    }

    private static boolean isMicrosoftJRE() {
	if(isMSJRE == null) {
	    String s = System.getProperty("java.vendor");
	    isMSJRE = new Boolean(s.toLowerCase().startsWith("microsoft"));
	}
	return isMSJRE.booleanValue();
    }

    public static MSIEHelper getSharedInstance(JComponent c) {
	MSIEHelper msieh = DEFAULT_HELPER;
	if(isMicrosoftJRE()) {
	    BaseRenderingManager brm = Util.getParentDisplayManager(c);	
	    if(brm != null && brm instanceof SwingDisplayManager) {
		msieh = (MSIEHelper)allHelpers.get(brm);
		if(msieh == null) {
		    msieh = new MSIEHelper((SwingDisplayManager)brm);
		    allHelpers.put(brm, msieh);
		}
	    }
	}
	return msieh;
    }

    public boolean isMSIEPopupBugHappening(MouseEvent e) {
	boolean happening = false;
	if(myActivated) {
	    Point p = ((Component)e.getSource()).getLocationOnScreen();
	    p.translate(e.getX(), e.getY());
	    // A component at screen (100,200) with an event at (10,5) gives (110,205), which matches
	    // only an identical recorded point; clearing it afterwards lets each trap match once.
	    if(myTrapPoint != null && myTrapPoint.equals(p)) {
		happening = true;
	    }
	    myTrapPoint = null;
	}
	return happening;
    }
}
