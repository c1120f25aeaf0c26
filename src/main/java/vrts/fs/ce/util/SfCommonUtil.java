/*
 * Static helpers for dialogs that work on the object model: finding a parent object, listing
 * objects by type, checking name clashes, reporting errors from a returned PropertySet, validating
 * dotted IPv4 text and formatting byte counts. getObjbyType and isNameUsed both go through the
 * object's parent container. The size formatters divide by the byte multipliers and append the
 * unit labels held in SfScaleConversions.
 */
package vrts.fs.ce.util;

import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.Debug;

/**
 * The fs common utilities: includes accessing propertySet and error reporting support
 */
public class SfCommonUtil {

  /**
   * Takes the first parent id matching "vrts:isis:*" and resolves it to an object through the
   * parent container. It expects at least one such parent. Any XError from either lookup is
   * swallowed, and the method then returns null.
   */
  public static IData getParent(IData thisObject) {
	
	IData parent = null;
        VxObjID obj  = null;
	try {
	    Vector parentVector = thisObject.getParents("vrts:isis:*");
         
	    obj = (VxObjID) parentVector.elementAt(0);
	    Vector vec = new Vector(1);
	    vec.addElement(obj);
	    try {
		IContainer ic = thisObject.getParentContainer();
		Vector parentObjects = ic.getObjects(vec);
		parent =  (IData) parentObjects.elementAt(0);
		    
	    } catch(XError e) {
	    }
	} catch(XError e) {
	}

	return parent;
  }
  /**
   * Returns every object of the given type held by the object's parent container, or null if the
   * container raises an XError.
   */
  public static Vector getObjbyType(IData thisObject, String type) {
	Vector objects = null;
	IContainer ic = thisObject.getParentContainer();
	try {
	    objects = ic.getObjects(type);
	} catch(XError e) {
	}
	return objects;
  }

  /**
   * Scans the objects of the given type and compares each object's "Name" property to name with an
   * exact, case-sensitive match. It returns true at the first match.
   */
  public static boolean isNameUsed(IData thisObject, String name, String type) {
	IData targetObject;
	Vector current_objects;
	boolean ret = false;
	current_objects = getObjbyType(thisObject, type);
	int j = 0;
	for(j=0; j < current_objects.size(); ++j) {
	    targetObject = (IData) current_objects.elementAt(j);
	    String obj_name = targetObject.getProperty("Name").getValue().toString();
	    if(obj_name.equals(name)) return true;
	}
	return ret;

  }

  public static void propertyPrintout(PropertySet pp) {
	String key, val;
	Property p;

	Vector v = pp.getProperties();
	for(int i=0; i < v.size(); ++i) {
	    p = (Property) v.elementAt(i);
	    key = p.getKey();
	    val = p.getValue().toString();
	}
  }

  /**
   * Builds a numbered message from every property except "TotalErrors", whose value becomes the
   * error count. For example, TotalErrors=2, A="x", B="y" gives "1. x" and "2. y". The message is
   * always written to the debug log.
   */
  public static void showErrorMsg(PropertySet ps) {
	String key;
	String val;
	Property p;
	String error_count = "0";
		String error_msg = "The following errors/warnings occurred : \n\n";
	int error = 1;
	if(ps == null) {
	    Debug.write("\n\nOUT PROPERTY SET IS EMPTY !!!\n\n"); 
	    return;
	}
	Vector v = ps.getProperties();
	for(int i=0; i < v.size(); ++i) {
	    p = (Property) v.elementAt(i);
	    key = p.getKey();
	    if(key.equals("TotalErrors")) {
		error_count = p.getValue().toString();
	    } else {
		val = p.getValue().toString();
		error_msg += error + ". " + val + "\n";
		++error;
	    }
	}
		Debug.write(error_msg); 
		// If "TotalErrors" is absent or "0", the count keeps its initial "0", so no dialog is
		// shown even when other properties were listed.
		if((error_count.equals("0")))
	    return;
		JOptionPane.showMessageDialog(null, error_msg, "Error", 
					      JOptionPane.ERROR_MESSAGE);
    }

    public static boolean validateIpTypes(String ipField){
	String ip = ipField;
	String prevStr = ipField;
	int index = -1;
	int counter = 0;
	// dot can not be the first elment and last one.
	if((ip.trim().startsWith(".")) || 
	   ip.trim().endsWith(".")){
	    return false;
	}
	// now I know that first elment is not "." and last is not "."
	for(int i=0; i<ip.length(); i++){
	    // Only digits and dots may appear, so spaces and signs are rejected and parsed parts can
	    // never be negative.
	    if("0123456789.".indexOf(ip.charAt(i)) == -1)
		return false;
	}
	// Validate as A.B.C.D?
	// Exactly three dots are needed.
	for(int i=0; i<4; i++){
	    index = ip.indexOf('.');
	    if(index != -1)// We have dot
		counter++;
	    ip = ip.substring(index + 1); // for next round
	}
	if(counter != 3) // less or more than three dots
	    return false;
	
	// The first three parts are taken before each dot and the fourth is the remainder. An empty
	// part, as in "1..2.3", fails to parse and is rejected in the catch.
	for(int j=0; j<4; j++){
	    String token = "";
	    index = prevStr.indexOf('.');
	    if(j!=3){ // make sure last elemnet without "."
		token = prevStr.substring(0,index);
	    }else{
		token =  prevStr;
	    }
	    try {
		if(Integer.parseInt(token) > 255)
		    return false;
	    } catch(NumberFormatException e) {
		// empty or oversized part
		return false;
	    }
	    
	    if(index == -1)
		break;
	    prevStr = prevStr.substring(index + 1);
	}
	return true;
    }

    /**
     * Picks GB, then MB, then KB, using the first unit where the value is at least .995. That
     * value rounds to at least 1.00 at two decimals. For example, 536870912 bytes gives 0.5 GB,
     * which is too small, so the result is 512.00 MB. Formatting follows the default locale.
     */
    public static String formatVolumeSize(long size) {
	NumberFormat nf = NumberFormat.getInstance();
	nf.setMaximumFractionDigits(2);
	nf.setMinimumFractionDigits(2);

	double gbSize = ((double) size)/SfScaleConversions.gb;
	
	if(gbSize >= .995) {
	    return nf.format(gbSize) + SfScaleConversions.GB;
	}
	double mbSize = ((double) size)/SfScaleConversions.mb;
	
	if(mbSize >= .995) {
	    return nf.format(mbSize) + SfScaleConversions.MB;
	}
	return nf.format(((double) size)/SfScaleConversions.kb) + SfScaleConversions.KB;

    }

    /**
     * An unrecognised type leaves div at 0, so the result is "0.00" followed by that type.
     */
    public static String formatVolumeSize(long size, String type) {
	NumberFormat nf = NumberFormat.getInstance();
	nf.setMaximumFractionDigits(2);
	nf.setMinimumFractionDigits(2);

	double div = 0;

	if(type.equals(SfScaleConversions.GB)) {
	    div = ((double) size)/SfScaleConversions.gb;
	} else if(type.equals(SfScaleConversions.MB)) {
	    div = ((double) size)/SfScaleConversions.mb;
	} else if(type.equals(SfScaleConversions.KB)) {
	    div = ((double) size)/SfScaleConversions.kb;
	} 

	return nf.format(div) + type;

    }



}









// Local Variables:
// mode: java
// c-basic-offset: 8
// fill-column: 76
// End:
