/*
 * Helpers shared by the file system extension: help lookup keyed by a help id prefix, mount paths
 * and drive letters built from member objects, interface checks, and children or same-type objects
 * found through an object's parent container. They also build localized dialog titles and check
 * whether an object's host is the local machine. Most lookups turn ids into objects with the
 * parent container's getObjects and return null when that raises XError. getMountPoint and
 * getDriveLetter share the static sMount and objectIData fields, so a caller must read them right
 * after each getDriveLetter call.
 */
package vrts.fs.ce;

import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.I18NUtility;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObject;

public class FSCommon extends CommonAdapter {

    /**
     * Prefix for help anchors; FSEntryPoint.loadHelpId sets it only while it is null, and while it
     * is null both showDocument methods do nothing.
     */
    public static String help_id;
    /**
     * Last member object looked at by getDriveLetter; getMountPoint clears it before each call and
     * moves on to it to walk further down.
     */
    public static IData objectIData;
    public static Locale locale = I18NUtility.getLoadedLocale();
    /**
     * The bundle is found with FSCommon's class loader and the locale loaded when the class
     * initializes; it supplies every localized text used here.
     */
    public static VLocalizedResource resource = new VLocalizedResource(locale, "FsResourceBundle", (new FSCommon()).getClass().getClassLoader());
     

    /**
     * Building FSImages here resets FSImages.GENERIC to null.
     */
    public static FSImages images = new FSImages();
    public static String sMount;    // Mount path found by the last
                                    // getDriveLetter call


    public static void
    cleanup() {
	// From here on, help requests are ignored until loadHelpId sets the id again.
	help_id = null;
    }

    public static void
    showDocument(String anchor) {
	if (null != help_id)
	    VRTSHelp.showDocument(help_id + anchor);
    }

    public static void
    showDocument(String anchor, JDialog dia) {
	if (null != help_id) 
		VRTSHelp.showDocument(help_id + anchor, dia);
    }


    public IIcon getIconHandler(IData obj) {
	return null;
    }


    public static int getOSType(IData obj) {  
	return VxVmLibCommon.getOSType(obj);
    }

    public String getToolTip(IData obj) {
	return getObjectName(obj);
    }

    public String getDescription(IData obj) {
	return resource.getString("FS_Extension");
    }

    /**
     * Returns one path string per member mount point, in member order, or null when the mount
     * array or the member ids property is missing. A path gets the member's own drive letter, or
     * else the prefixes found by walking its members with getDriveLetter.
     */
    public static Vector
    getMountPoint(IData obj) {

	Vector mVector = null, fileSystemObjects = null;
	Object fsAry = null, fsInst = null;
	String mount;
	String s = "";

	IContainer srvCnt = obj.getParentContainer();
	Property prop = obj.getProperty("NUMBER OF MOUNT POINTS");
	Property prop2 = obj.getProperty("ALL MOUNT POINTS ARRAY");
	Property prop3 = obj.getProperty("MEMBERIDZ");
	int mc = 0;
	// With no count property, mc stays 0 and the loop below adds nothing.
	if (prop != null) {
	    Uint32 u = (Uint32)prop.getValue();
	    mc = u.intValue();
	}

	if (prop2 != null && prop3 != null) {
	    Vector vMount = (Vector)prop2.getValue();
	    Vector memberZ = (Vector)prop3.getValue();
	    mVector = new Vector();
	    try {
		fileSystemObjects = srvCnt.getObjects(memberZ);
	    }
	    catch (XError e) {
		Bug.log(e);
	    }

	    String driverLetter = "";

	    for (int i = 0; i < mc; i++) {
		// Counts beyond the number of resolved members are skipped, so the result can hold fewer
		// than mc entries.
		if (i < fileSystemObjects.size()) {
		    IData fsObj = (IData)fileSystemObjects.elementAt(i);
		    mount = vMount.elementAt(i).toString();
		    Property prop4 = fsObj.getProperty("DRIVE LETTER");
		    if (prop4 != null) {
			// Example: letter "E:" and mount "data" give E:\data.
			if (prop4.getValue().toString().length() != 0) 
			    mount = prop4.getValue().toString() + "\\" + mount;
			else {
			    // walk down the underlying objects until one has a drive letter
			    boolean bFound = false;
			    IData curObj = fsObj;
			    // The loop ends when getDriveLetter returns a non-empty letter or no further
			    // object is left; each pass prefixes sMount again.
			    while ( ! bFound && curObj != null ) {
				// objectIData is set by getDriveLetter to the last member it looked at.
				objectIData = null;
				// A pass that finds nothing moves on to objectIData; an object with no members
				// leaves it null, which ends the walk.
				driverLetter = getDriveLetter(curObj);
				if (driverLetter.length() != 0) {
				    mount = sMount + mount;
				    bFound = true;
				}
				else {
				    mount = sMount + mount;
				    curObj = objectIData;
				}
			    }
			}
		    }
		    mVector.addElement(mount);
		}
	    }
	}
	return mVector;

    }
    
    /**
     * Finds the first member, in member order, with a non-empty DRIVE LETTER and returns that
     * letter, setting sMount to the letter, a backslash and that member's mount path; otherwise it
     * returns an empty string. Example: members mounted at "a" (no letter) and "b" (letter "F:")
     * return "F:" with sMount F:\b.
     */
    public static String
    getDriveLetter(IData obj) {

	String driverLetter = "";

	if ( obj == null )
	    return driverLetter;

	Vector fileSystemObjects = null;
	Object fsAry = null, fsInst = null;
	String mount;
	String s = "";

	IContainer srvCnt = obj.getParentContainer();
	Property prop = obj.getProperty("NUMBER OF MOUNT POINTS");
	Property prop2 = obj.getProperty("ALL MOUNT POINTS ARRAY");
	Property prop3 = obj.getProperty("MEMBERIDZ");
	int mc = 0;
	// Reset on every call so a path from an earlier call is not reported.
	sMount = "";
	if (prop != null) {
	    Uint32 u = (Uint32)prop.getValue();
	    mc = u.intValue();
	}
	// An object with no members may carry its own letter; that letter is returned, with sMount set
	// to just the letter.
	if (mc == 0) {					// check this object 1st
	    Property prop4 = obj.getProperty("DRIVE LETTER");
	    if (prop4 != null) {
		driverLetter = prop4.getValue().toString();
		if (driverLetter.length() != 0) 
		    sMount = driverLetter;
	    }
	}

	

	if (prop2 != null && prop3 != null) {
	    Vector vMount = (Vector)prop2.getValue();
	    Vector memberZ = (Vector)prop3.getValue();

	    try {
		fileSystemObjects = srvCnt.getObjects(memberZ);
	    }
	    catch (XError e) {
		Bug.log(e);
	    }

	    // When no member has a letter, sMount ends as the last member's mount path.
	    for (int i = 0; i < mc; i++) {
		mount = vMount.elementAt(i).toString();
		IData fsObj = (IData)fileSystemObjects.elementAt(i);
		// Recorded before the check so that, when nothing matches, the caller continues from the
		// last member.
		objectIData = fsObj;
		Property prop4 = fsObj.getProperty("DRIVE LETTER");
		if (prop4 != null) {
		    driverLetter = prop4.getValue().toString();
		    if (driverLetter.length() != 0) {
		        sMount = driverLetter + "\\" + mount;
		        return driverLetter;
		    }
		    else
			sMount = mount;
		}
		else
		    sMount = mount;
	    } // for
	}
	return driverLetter;
    }


    public static String
    getObjectName(IData obj) {
    return ISISUtility.getName( obj );
    }

    /**
     * Compares the string form of each interface GUID with iid, ignoring case.
     */
    public static boolean
    hasInterface(IData obj, String iid) {
	Vector intf = obj.queryInterfaces();
	for (int i = 0; i < intf.size(); i ++) {
	    GUID g = (GUID)intf.elementAt(i);

	    if (g.toString().equalsIgnoreCase(iid))
		return true;
	}
	return false;
    }

    /**
     * Matches the same way as hasInterface, but returns the matching GUID, or null if none
     * matches.
     */
    public static GUID
    getGUIDObject(IData obj, String iid) {
	Vector intf = obj.queryInterfaces();
	for (int i = 0; i < intf.size(); i ++) {
	    GUID g = (GUID)intf.elementAt(i);
	    if (g.toString().equalsIgnoreCase(iid))
		return g;
	}
	return null;
    }

    public static Vector
    getObjects(IData obj, String iid) {
	// Returns every object of type iid in obj's container, not only objects related to obj.
	IContainer cont = obj.getParentContainer();
	try {
	    return cont.getObjects(iid);
	}
	catch(XError e) {
	    // Nothing will change if there are no objects of that type
	    return null;
       }
    }

    /**
     * Keeps only the objects whose pName property text equals pValue exactly, with case counted.
     */
    public static Vector
    getObjects(IData obj, String iid, String pName, String pValue) {
	IContainer cont = obj.getParentContainer();
	Vector returVec = new Vector();
	try {
	    Vector tempVec = cont.getObjects(iid);
	    for(int i = 0; i < tempVec.size(); i++) {
		IData dataObj = (IData)tempVec.elementAt(i);
		Property prop = dataObj.getProperty(pName);
		if (prop.getValue().toString().equals(pValue)) 
		    returVec.add(dataObj);
	    }
	    return returVec;
	}
	catch(XError e) {
	    // Nothing will change if there are no objects of that type
	    return null;
       }
    }

    public static Vector
    getChildren(IData obj, String iid, String pName, String pValue) {
	try {
	    // The child list is resolved through the parent container's getObjects to get IData
	    // objects, which are then filtered as in getObjects.
	    Vector tVector = obj.getChildren(iid);
            IContainer cont2 = obj.getParentContainer();
            tVector = cont2.getObjects(tVector);
	    Vector retVec = new Vector();
	    for(int i = 0; i < tVector.size(); i++) {
		IData dataObj = (IData)tVector.elementAt(i);
		Property prop = dataObj.getProperty(pName);
		if (prop.getValue().toString().equals(pValue))
		    retVec.add(dataObj);
	    }
	    return retVec;
	    }
	catch (XError e) {
	    return null;
	}
    }

    public static Vector
    getChildren(IData obj, String iid) {
	try {
	    Vector tVector = obj.getChildren(iid);
            IContainer cont2 = obj.getParentContainer();
            return cont2.getObjects(tVector);
	}
	catch (XError e) {
	    return null;
	}
    }


    public static String
    getHostName(IData obj) {
	return VxVmLibCommon.getHostName(obj);
    }
    /**
     * DIALOG_TITLE_BASE is a MessageFormat pattern: {0} is the host name and {1} the localized
     * text for resName.
     */
    public static String
    getLocalizedDialogTitle(String resName, IData obj) {
        Object[] resValues = {
            getHostName(obj),
            resource.getText(resName)
        };
        return MessageFormat.format (resource.getText("DIALOG_TITLE_BASE"), resValues);
    } //getLocalizedDialogTitle

    public static String
    getLocalizedDialogTitle(String resName, VmObject v) {
       return getLocalizedDialogTitle(resName, v.getIData());
    }

    /**
     * True when obj's host name equals, ignoring case, the local machine's name or the localized
     * LOCAL_HOST text.
     */
    public static boolean
    IsLocalHost(IData obj) {
	InetAddress inet = null;
	String hosts = "";
	String host = "";

	try {
	     inet = InetAddress.getLocalHost();
	    }
	    catch(Exception eee) {
	       try {
		    inet = InetAddress.getByName("localhost");
		  }
		  catch(Exception ee) {
		}

	}
	// InetAddress.toString gives "name/address"; the part before the slash is the local name, and
	// with nothing before the slash hosts stays empty.
	host = inet.toString();
	int Endposition = host.indexOf('/');
	if(Endposition > 0) {
	   hosts = host.substring(0,Endposition);
	 }
	host = getHostName(obj);
	if(hosts.equalsIgnoreCase(host)) {
	  return true;
	 }
	 else if (host.equalsIgnoreCase(resource.getText("LOCAL_HOST")))
           return true;
        return false;
    }

    /**
     * Collects, separated by spaces, the drive letters of base volumes in obj's container whose
     * file system type equals the NTFS_ID text, each letter once, for example "C: D: ". On XError
     * it returns whatever was gathered so far.
     */
    public static String getLogicalDrives(IData obj) {

	String returnStr = new String("");
	String fsType;
	Vector lvol;

	try{
	    lvol = obj.getParentContainer().getObjects("vrts_vxvm_base_volume");

            if (lvol == null)
		return returnStr;
	    else {
		IData lvObj;
	        for (int i=0; i < lvol.size();i++) {
		    lvObj = (IData)lvol.elementAt(i);
                    Property prop = lvObj.getProperty("DRIVE LETTER");
                    if (prop != null )
                    {
                        String letter = prop.getValue().toString();
                      // Skips letters already in the string; an empty letter is always skipped,
                      // since indexOf of an empty string is 0.
                      if(returnStr.indexOf(letter)== -1) {
                          fsType = getFileSysType(lvObj,obj);
                        if(fsType.equalsIgnoreCase(resource.getText("NTFS_ID")))    {
                            returnStr += letter;
                            returnStr += " ";
                        }
                       }
                    }
		}
	    }
	}
	catch(XError e) {
	}
	return returnStr;
    }
    /**
     * Returns the "type of file system" value of obj's first vrts_fs_nt child that has that
     * property, resolving children through obj2's container. Returns "-" when none is found or an
     * XError occurs.
     */
    public static String getFileSysType(IData obj,IData obj2) {

	String fsType = new String("-");

	try{
	    Vector tempVec = obj.getChildren("VRTS_Object");
            IContainer cont2 = obj2.getParentContainer();
            tempVec = cont2.getObjects(tempVec);
	    IData tData;

	    for(int i=0;i < tempVec.size(); i++) {
		tData = (IData)tempVec.elementAt(i);
		if(tData.getType().equalsIgnoreCase("vrts_fs_nt")) {
		    Property prop = tData.getProperty("type of file system");
		    if (prop != null) {
			fsType = prop.getValue().toString();
			break;
		    }
		}
            }
	}
	catch(XError e) {
	}
	return fsType;
    }


}
