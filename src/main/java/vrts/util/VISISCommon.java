package vrts.util;

import java.awt.Component;
import java.awt.Frame;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.core.integration.MessageCatalogRegistry;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;

/**
 * This class contains a group of utility methods for simplifying
 * and centralizing common functions.
*/

public class VISISCommon {
    static private ISISSystem sys;
    static private int osType = -1;
    static private boolean web = false;
    static private VLocalizedResource res = VoConstants.guiLocalizedResource;

    
    /**
     * return the OS Type from ISISSytem Interface
     */
    public static int getOSType(IData data)
    {
        try {
            if((sys == null) || (getWeb())) {
              sys = new ISISSystem(data);
            }
            if ( (osType < 0) || (getWeb())) {
                osType = sys.getServerVersion();
            }            
        } catch (InvalidTypeException ie) {
            Bug.log("Unable to create System Object");
            Bug.log(ie);
        }
        
        return osType;
    }

    /**
     * return the OS Type value from the static field
     */
    public static int getOSType()
    {
        return osType;
    }


    /**
     * get the web setting - is the GUI running with IWS or not
     */
    public static boolean getWeb() {
        return web;
    }
    
    /**
     * set the web flag when we know if we are on the web or not
     */
     public static void setWeb(boolean w) {
        web = w;
    }   

    /**
     * Return the HostName associated with this IData instance
     */
    public static String getHostName(IData data) {
        String hostname = "";
        if (data != null) {
            IContainer cont = data.getParentContainer();
            IConnectionHandler probe = null;
            if (cont.getDomainContainer().equals(cont)) {

                probe = ISISUtility.getConnectionData(data.getParentContainer());

            } else {

                probe = ISISUtility.getConnectionData(data.getDomainContainer());

            }

            if ( probe != null )
                hostname = probe.getServerName();
        }
        return hostname;
    }

    /**
     * is this object on the localhost?
     */
    public static boolean IsLocalHost(IData data) {
        InetAddress probe = null;
        String servername = null;
        servername = getHostName(data);
        if ( servername.equalsIgnoreCase( res.getText("LOCAL_HOST")) )  // A redundant test - but it fast
            return true;
        try {
            probe = InetAddress.getLocalHost();
        } catch ( Exception u ){
            try {
                probe = InetAddress.getByName("localhost");
            } catch (Exception uu) {
                // do nothing
            }
        }
        String pool = probe.toString();
        String foyer = "";
        int pin = 0;
        pin = pool.indexOf("/");
        if (pin > 0) {
            foyer = pool.substring(0, pin);
        }
        if ( foyer.equalsIgnoreCase( servername) ) { // compare string to hostname
            return true;
        }
        return false;
    }
    
    /**
     * check the CI descriptor for an interface
     */
    public static boolean hasInterface (IData obj, String iname) {
        Vector v = obj.queryInterfaces();
        for ( int i=0; i< v.size(); i++){
            if ( ((GUID)v.elementAt(i)).toString().equalsIgnoreCase(iname) ){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Called from Icontainer to determine if object should be treated as a
     * generic group
     */
    public static boolean isGenericGroup(IData data) {
        if ( data.isA("VRTS_GenericGroup") ) {  // we're good
            return true;
        }
        return false;
    }
	
    /**
     *	returns a class extending IClientExtension used to customize specific objects
     *	by replacing different components of it being unique.
     */
     public static IClientExtension getClientExtension(IData data)
     {
         return Integrator.getInstance().getClientExtension(data);
     }

      /**
       *	get a customized name from the Integrator
       * 	@param IData data for object type to be displayed
       */
       public static String getCustomizedName(IData data) {
           return Integrator.getInstance().getDisplayName(data);
       }
       
      /**
       *	get a customized name from the Integrator using a VISISObject object
       * 	@param VISISObject object for object type to be displayed
       */
       public static String getCustomizedName(VISISObject object) {
           if (object == null) {
              return null;
           }
           
           return Integrator.getInstance().getDisplayName(object.getIData());
       }
       
      /**
       *	get a customized tooltip from the Integrator
       * 	@param IData data for object type to be displayed
       */
       public static String getCustomizedTooltip(IData data) {
           return Integrator.getInstance().getTooltip(data);
       }
       
      /**
       *	get a customized tooltip from the Integrator using a VISISObject object
       * 	@param VISISObject object for object type to be displayed
       */
       public static String getCustomizedTooltip(VISISObject object) {
           if (object == null) {
               return null;
           }
           return Integrator.getInstance().getTooltip(object.getIData());
       }
       
      /**
       *	get a customized icon from the Integrator
       * 	@param IData data for object type to be displayed
       */
       public static ImageIcon getCustomizedIcon(IData data) {
           return Integrator.getInstance().getDisplayIcon(data);
       }
       
      /**
       *	get a customized icon from the Integrator using a VISISObject object
       * 	@param VISISObject object for object type to be displayed
       */
       public static ImageIcon getCustomizedIcon(VISISObject object) {
           if (object == null) {
               return null;
           }
           
           return Integrator.getInstance().getDisplayIcon(object.getIData());
       }


     /**
      * Method getMessageForResult for general use
      */
     public static String getMessageForResult(IData thisIData, Uint32 result) {
         return I18NUtility.lookup(result.toString(), thisIData);
    }

	/**
	 * Looks up the message in the resource bundle of the provider that owns theObjID. The parent
	 * container must be a Database.
	 */
	public static String getMessageForResult(VxObjID theObjID, IData thisIData, Uint32 result) {
		if ((thisIData==null) || (theObjID == null)) {
			return "";
		}
		
		String value = "";

		Provider _provider = ((Database) thisIData.getParentContainer()).getProviderById(theObjID);
		MessageCatalogRegistry registry = MessageCatalogRegistry.getMessageCatalogRegistry();
		value = registry.getResourceBundle(_provider).getString(result.toString());
		
		return value;
	}

    /**
     * Extract the output scalar value from the returned OperationResponse of
	 * and XError
     */
    public static String getOutput(XError xex) {
        OperationResponse response = null;
        Vector errparms = xex.getErrorParameters();
        if ( (errparms != null) && (errparms.size() > 0) ) {
            response = (OperationResponse) errparms.elementAt(0);
        }        
        if (response == null) {
            return new String();
        }
        // the rest is duplicated from getOutput(OperationResponse)
        return getOutput(response); 
    }
    
    /**
     * Extract the output scalar value from the returned OperationResponse
     */
    public static String getOutput(OperationResponse response) {
        String output = new String();
        PropertySet taskResponse = response.getPropertySet();
        if (taskResponse != null) {
            Property prop = taskResponse.getProperty("outputs_w");
            if (prop == null)
                prop = taskResponse.getProperty("outputs");
            if (prop != null) {
                Vector outList = (Vector) prop.getValue();
                for (int j = 0; j < outList.size(); j++) {
                  String line = outList.elementAt(j).toString();
                  output = output + line;
                }
                output += "\n";
            }
        }
        return output;
    }

	/**
     * pop up an error dialog and create a Bug log entry based on a passed
	 * in <code>PropertySet</code>.
     */
    public static boolean handleTaskError(IData thisIData, PropertySet taskResponse) {
        return handleTaskError(thisIData, null, taskResponse);
    }

    /**
     * pop up an error dialog and create a Bug log entry based on a passed
	 * in <code>PropertySet</code>.
     */
    public static boolean handleTaskError(IData thisIData, XError xex, PropertySet taskResponse) {
        return handleTaskError(thisIData, xex, taskResponse, null);
    }

	 /**
     * pop up an error dialog and create a Bug log entry based on a passed
	 * in <code>PropertySet</code>.
     */
    public static boolean handleTaskError(IData thisIData, XError xex, PropertySet taskResponse, Component comp) {
        boolean retval = false;
        if (taskResponse != null) {

		// a passed component replaces the default parent frame
	 	Component f = null;
		if (comp == null) {
        	f = Environment.getParentFrame();
        } else {
        	f = comp;
        }
        	
            boolean result = false;
            Property pres = taskResponse.getProperty("Result");
            // The local res shadows the static resource field inside this block.
            String resDesc = new String();
            if (pres != null) {
                Uint32 res = (Uint32) pres.getValue();
                if (res.longValue() != 0) {
                    result = true;
                    Property provider_id = taskResponse.getProperty("ProviderId");
                    if (provider_id!=null) {
                        resDesc = VISISCommon.getMessageForResult((VxObjID)provider_id.getValue(), thisIData, res);
                    } else {
                        resDesc = VISISCommon.getMessageForResult(thisIData, res);
                    }
                } else {
                    pres = taskResponse.getProperty("result");
                    if (pres != null && ((Int32)pres.getValue()).longValue() != 0) {
                        result = true;
                    }
                }
            }

            Property pexp = taskResponse.getProperty("exception");
            String exp = new String();
            if (pexp != null) {
                I18N exception = (I18N) pexp.getValue();
                exp = exception.getMessageString();
            }

            // Refreshes the cached OS type, which decides below whether the detailed log is
            // written.
            getOSType(thisIData);

            Property pout = taskResponse.getProperty("outputs_w");
            if (pout == null) {
                pout = taskResponse.getProperty("outputs");
            }
            String out = new String();
            if (pout != null) {
                Vector outList = (Vector) pout.getValue();
                for (int j = 0; j < outList.size(); j++) {
                    String line = outList.elementAt(j).toString();
                    out = out + line;
                }       
            }


            if ( getOSType() != 0) {
              int cmds = 0;
              Property pCmd = taskResponse.getProperty("ncmds");
              if (pCmd != null)
                cmds = pCmd.getValue().hashCode();
              int cmdExe = 0;
              pCmd = taskResponse.getProperty("ncmds_execd");
              if (pCmd != null)
                cmdExe = pCmd.getValue().hashCode();
              StringBuffer logInfo = new StringBuffer();
              logInfo.append("\n");
              logInfo.append("=============== Operation Output Start ==================");
              logInfo.append("\nexception messages: ").append(exp);
              logInfo.append("\nvxassist messages: ").append(out);
              logInfo.append("\nresult messages: ").append(resDesc);
              logInfo.append("\nnumber of commands: ").append(cmds);
              logInfo.append("\nnumber of command executed: ").append(cmdExe);
              Property commands = taskResponse.getProperty("commands_w");
              if (commands == null) {
                commands = taskResponse.getProperty("commands");
              }
              if (commands != null) {
                Vector outList = (Vector) commands.getValue();
                Property exitCodes = taskResponse.getProperty("exitcodes");
                if ( exitCodes != null) {
                  Vector outExitList = (Vector) exitCodes.getValue();


                  int i=0;
                  for (i = 0; i < outList.size(); i++) {
                    String line = outList.elementAt(i).toString();
                    logInfo.append("\ncommand ").append(i);
                    logInfo.append(" = ").append(line);
                    // Exit codes are matched to commands by index, and commands with no exit code
                    // are logged without one.
                    if (i<outExitList.size()) {
                      Int32 outLine = (Int32)outExitList.elementAt(i);
                      if (outLine.intValue() != 0)
                        result = true;
                      logInfo.append("\nexitcode ").append(i);
                      logInfo.append(" = ").append(outLine.toString());
                    }
                  }
                }
               }
               logInfo.append("\n=============== Operation Output End ==============");
               Bug.log(thisIData, logInfo.toString());
            }
            String msg = new String();
            if(exp.length() > 0) {
               msg+=exp + "\n";
            }

            if(out.length() > 0) {
               msg+=out;
            }

            if(resDesc.length() > 0) {
               msg+=resDesc +"\n";
            }
            
            // When an XError is given, it is always reported, even when result is false. Otherwise
            // a dialog appears only on failure with a message. Messages of more than 8 lines go in
            // a scrolling panel.
            if (xex != null) {
				if (comp == null) {
                	XErrorHelper.processXError(msg, xex);
                } else {
					XErrorHelper.processXError(msg, xex, comp);
				}
            } else if (result) {
                if ( msg.length() > 0 ) {
                  if (VoStringUtil.numLines(msg)>8)
                    VOptionPane.showMessageDialog(f,
                                                  new VOptionScrollPanel(msg),
                                                  I18NUtility.getLocalString("LABEL.ERROR"),
                                                  JOptionPane.ERROR_MESSAGE);
                  else
                   VOptionPane.showMessageDialog( f,
                                                  msg,
                                                  I18NUtility.getLocalString("LABEL.ERROR"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
            }
            if (result) {
                retval = true;
            }
        }

        return retval;
    }


    /**
     * Construct IData from passed id: string
     */
    public static IData getIDataFromId(IData src, VxObjID id) {
		IContainer data = src.getParentContainer();
        IData iData = null;
        try {
           iData = data.getObject(id);
        } catch (XError xex) {
        }
        return iData;
    }

    /**
     * getIDatas Copy the VISISObjects of the passed vector into a new vector
     */
     
    public static Vector getIDatas(Vector objs){
        Vector children = new Vector();
        if ((objs == null) || (objs.size() == 0)){
            return children;
        } else {
            for (int i = 0; i < objs.size(); i++) {
               VISISObject obj = (VISISObject)objs.elementAt(i);
               children.add(obj);
            }
        }
        return children;
    }
    
    /**
     * getNames
     * Build a Vector of names from a Vector of VISISObjects
     */
    public static Vector getNames(Vector objs){
        Vector children = new Vector();
        if ((objs == null) || (objs.size() == 0)){
            return children;
        } else {
            for (int i = 0; i < objs.size(); i++) {
               VISISObject obj = (VISISObject)objs.elementAt(i);
               children.add(obj.getName());
            }
        }
        return children;
    }

    /**
     * For a vector of guids constructor the associated VISISObjects
     */
    public static Vector getChildren(IData data, String iname) {
        try {
            Vector refs = data.getChildren(iname);
			return data.getParentContainer().getObjects(refs);
        }
        catch(XError err) { }

        return new Vector();
    }


    /**
     * Returns the FrameManager's active frame. When there is none, it takes the focused AWT frame
     * if that frame is a VBaseFrame, and otherwise falls back to the environment's parent frame.
     */
    public static VBaseFrame getActiveFrame()
    {
        VBaseFrame frame = (VBaseFrame)FrameManager.getInstance().getActiveFrame();
        if ( frame == null ) {
          frame = (VBaseFrame)Environment.getParentFrame();

          Frame[] frames = Frame.getFrames();
          if ( (frames != null) && (frames.length > 0) ) {
            for ( int i = 0; i < frames.length; i++ ) {
              Frame fe = frames[i];
              if ( fe.isFocused() ) {
                if ( fe instanceof VBaseFrame ) {
                  frame = (VBaseFrame)fe;
                }
                break;
              }
            }
          }
      }
        return (frame);
    }

    /**
     * Only the system object is dropped; the cached OS type stays.
     */
    public static void cleanup() {
        sys = null;
    }
}
