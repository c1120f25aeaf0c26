/*
 * Reads size-display settings from the application's user preferences and extracts the text from
 * an operation response. The three preference getters share one VHashMap held in vup: whichever
 * runs first fetches it with VPreferences.getUserPreferences(VxVmCommon.appname), and later calls
 * reuse it. Each getter starts from its own default (1, 3 and 0) and reads the stored value over
 * it. displayOperationInfo reads the PropertySet of an OperationResponse and returns only the
 * first line of its command output.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Vector;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.onegui.vm.util.VUnits;
import vrts.vxvm.ce.VxVmCommon;

public class VxGuiUtil {
    /**
     * Filled on first use by any of the three getters and reused afterwards; nothing in this class
     * resets it.
     */
    private static VHashMap vup = null;

    /**
     * This returns the number of decimal places used for compact size display. It falls back to 1
     * when no value is stored or the stored value cannot be parsed as a number.
     */
    public static int getDisplaySizePrecision() {
	int sizePrecision=1;

	if (vup == null)
	    vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	try {
            // The stored preference is expected to be an Integer. With none stored the default
            // stays; otherwise only a NumberFormatException is caught, leaving the default too.
            if (vup.get("displaySizePrecision") != null)
                sizePrecision = ((Integer)vup.get("displaySizePrecision"))
			.intValue();
	} catch (NumberFormatException nfe) {
	}
	return sizePrecision;
    }

    /**
     * Starts from 3 and reads "detailedSizePrecision" without a null check first; only
     * NumberFormatException is caught, so any other exception from the cast or the call leaves the
     * method.
     */
    public static int getDetailedSizePrecision() {
	int sizePrecision=3;

	if (vup == null)
	    vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	try {
	    sizePrecision = ((Integer)vup.get("detailedSizePrecision"))
			  .intValue();
	} catch (NumberFormatException nfe) {
	}
	return sizePrecision;
    }

    /**
     * Returns 0 unless the stored "displaySizeUnit" is a VUnits, in which case it returns that
     * value's convertToByte(); a missing key gives null, which fails instanceof, so the result is
     * 0.
     */
    public static byte getDisplaySizeUnit() {
	byte sizeUnit = 0;

	if (vup == null)
	    vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	Object objSizeUnit = vup.get("displaySizeUnit");
	if (objSizeUnit instanceof VUnits)
	    sizeUnit = ((VUnits)objSizeUnit).convertToByte();

	return sizeUnit;
    }

    /**
     * Util to get operation information from an OperationResponse object.
     * Returns the first line of the command output.
     */
    public static String displayOperationInfo(OperationResponse opnResp) {
        String exceptionMessage;
        int i;
        int iNumberOfCommands, iNumberOfCommandsExecd;
        String str, strOutput;

        strOutput = "";
        // A null response, or one without a property set, yields the empty string.
        if (opnResp == null)
            return strOutput;

        PropertySet ps = opnResp.getPropertySet();
        if (ps == null)
            return strOutput;

        Property property = null;

        // operation status
        exceptionMessage = "";
        property = ps.getProperty("exception");
        if (property != null)
            exceptionMessage = property.getValue().toString();
        Vector output_msg = null;
        // "outputs_w" is preferred, and "outputs" is read only when it is absent.
        property = ps.getProperty("outputs_w");
        if (property == null)
            property = ps.getProperty("outputs");
        str = "";
        if (property != null) {
            output_msg = (Vector)property.getValue();
            // Only element 0 goes into the returned text: for outputs ["a", "b"] the result is
            // "a", and an empty vector leaves "".
            for (i = 0; i < output_msg.size(); i++) {
                String line = output_msg.elementAt(i).toString();
                if (i == 0)
                    strOutput += line;
                str += line;
            }
        }

        // Get number of commands
        iNumberOfCommands = 0;
        // Both counts stay 0 when their property is absent; otherwise each is taken as the value's
        // hashCode().
        property = ps.getProperty("ncmds");
        if (property != null)
            iNumberOfCommands = property.getValue().hashCode();
        iNumberOfCommandsExecd = 0;
        property = ps.getProperty("ncmds_execd");
        if (property != null)
            iNumberOfCommandsExecd = property.getValue().hashCode();

        // build the operation summary
        StringBuffer stb = new StringBuffer();

        stb.append("\n");
        stb.append("======= Operation Output Start =======");
        stb.append("\nOperation Success = ");
        stb.append(opnResp.isOperationSuccess());
        stb.append("\nResult = ");
        stb.append(opnResp.getResult());
        stb.append("\nexception messages: ");
        stb.append(exceptionMessage);
        stb.append("\nvxvm command messages: ");
        stb.append(str);
        stb.append("\nnumber of commands: ");
        stb.append(iNumberOfCommands);
        stb.append("\nnumber of command executed: ");
        stb.append(iNumberOfCommandsExecd);

        // Get list of commands
        Vector command_list = null;
        property = ps.getProperty("commands_w");
        if (property == null)
            property = ps.getProperty("commands");
        if (property != null)
            command_list = (Vector)property.getValue();
        // With no command list, or below with no exit codes, the method returns the first output
        // line at once.
        if (property == null)
            return strOutput;

        Vector exitcode_list = null;
        property = ps.getProperty("exitcodes");
        if (property != null)
            exitcode_list = (Vector)property.getValue();
        if (property == null)
            return strOutput;

        // append the command and exitcode one by one.
        int commandNumber;
        Int32 ret;
        // Exit codes are read only for indices below the executed count: with 3 commands and 2
        // executed, commands 0 and 1 get exit codes and command 2 does not.
        for (commandNumber=0; commandNumber<command_list.size(); commandNumber++) {
            str = command_list.elementAt(commandNumber).toString();
            stb.append("\ncommand ");
            stb.append(commandNumber);
            stb.append(" = ");
            stb.append(str);
            if (commandNumber < iNumberOfCommandsExecd) {
                ret = (Int32)exitcode_list.elementAt(commandNumber);
                stb.append("\nexitcode ");
                stb.append(commandNumber);
                stb.append(" = ");
                stb.append(ret.toString());
            }
        }
        stb.append("\n======== Operation Output End ========");
        // The returned text is the first output line, the same value the early returns give.
        return strOutput;
    }

    /**
     * The private constructor stops instantiation, because every member is static.
     */
    private VxGuiUtil() {}
}
