/*
 * Holds the outcome of a VISISOperation: a status string, and either the OperationResponse on
 * success or the XError on failure, together with the operation that produced it.
 * VISISOperation.doOperation creates one with "success" or "error" when VISISCommon.getWeb() is
 * true. VISISOperation.getOperationResult sets the locale before handing it out. getResult turns
 * an error into readable text through handleTaskError. handleTaskError reads the error's output
 * PropertySet and resolves result codes through message catalogs for that locale.
 */
package vrts.util.objects;

import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.i18n.I18NUtility;
import vrts.ob.common.i18n.MessageCatalogRegistry;
import vrts.ob.common.wizard.OperationResultAdapter;
import vrts.util.VISISCommon;

/**
 * <code>VISISOperationResult</code> holds the result of a
 * <code>VISISOperation</code>.
 * 
 */

public class VISISOperationResult extends OperationResultAdapter {

    /**
     * Locale used by both getMessageForResult lookups; it stays English until setLocale replaces
     * it, which VISISOperation.getOperationResult does on every call when a result exists.
     */
    public Locale locale = Locale.ENGLISH;
    String m_result;
    XError m_error;
    OperationResponse m_response;
    VISISOperation m_operation;

    /**
     * Create a new <code>VISISOperationResult</code> with the following
     * result. <code>result</code> is displayed when the <code>getResult</code>
     * method is called.
     * 
     * @param result
     *            a <code>String</code> value
     */
    public VISISOperationResult(String result) {
        // With no operation or error attached, getResult simply returns this string.
        m_result = result;
    }

    /**
     * Create a new <code>VISISOperationResult</code> with the following
     * result. <code>result</code> is displayed when the <code>getResult</code>
     * method is called.
     * 
     * @param result
     *            a <code>String</code> value
     */
    public VISISOperationResult(String result, OperationResponse opResponse,
            VISISOperation opInput) {
        // Success form built by doOperation; m_error stays null, so getResult returns the status
        // string and getIcon picks the success image.
        m_result = result;
        m_response = opResponse;
        m_operation = opInput;
    }

    /**
     * Create a new <code>VISISOperationResult</code> with the operation
     * input. The error is displayed when the <code>getResult</code> method is
     * called.
     * 
     * @param result
     *            a <code>String</code> value
     */
    public VISISOperationResult(String result, XError err, VISISOperation opInput) {
        // Error form: m_response is left null, so getOperationResponse returns null here, and
        // getResult recovers the response from the error's parameters instead.
        m_result = result;
        m_error = err;
        m_operation = opInput;
    }

    /**
     * Create a new <code>VISISOperationResult</code> holding only an error.
     * 
     * @param error
     *            an <code>XError</code> value
     */
    public VISISOperationResult(XError error) {
        // No operation is attached, so getResult skips the error rendering and returns m_result,
        // which is null for this constructor.
        m_error = error;
    }

    /**
     * Get the result corresponding to the object passed in the constructor
     * 
     * @return a <code>String</code> value
     */
    public String getResult() {
        // The operation is needed for the IData used in message lookups, and the error supplies
        // the response; if either is missing the stored string is returned.
        if (m_operation != null && m_error != null) {
            Vector errParams = m_error.getErrorParameters();

            if (errParams != null && errParams.size() > 0) {
                // The first error parameter is taken as the OperationResponse, the same convention
                // doOperation uses; this local shadows the field and leaves it unchanged.
                OperationResponse m_response =
                        (OperationResponse) errParams.elementAt(0);

                if (m_response == null) {
                    // A null response yields null rather than falling back to the stored string.
                    return null;
                }

                PropertySet outPs = m_response.getPropertySet();

                if (outPs != null) {
                    // The message is wrapped in an 86%-wide table holding a 60-column, 13-row
                    // textarea, so a caller can place the result directly in an HTML page.
                    StringBuffer sb = new StringBuffer();
                    sb.append("<table border='0' width=\"86%\">");
                    sb.append("<tr><td class=bodyText><textarea "
                            + "name=summary cols=60 rows=13>");
                    sb.append(handleTaskError(m_operation.getObject()
                            .getIData(), m_error, outPs));
                    sb.append("</textarea></td></tr></table>");
                    return sb.toString();
                }

            }

        }
        return m_result;
    }

    /**
     * Get the error XError object
     * 
     * @return a <code>XError</code> value
     */
    public XError getError() {
        return m_error;
    }

    /**
     * Get the OperationResponse object
     * 
     * @return a <code>OperationResponse</code> value
     */
    public OperationResponse getOperationResponse() {
        return m_response;
    }

    /**
     * Get the VISISOperation object
     * 
     * @return a <code>VISISOperation</code> value
     */
    public VISISOperation getOperation() {
        return m_operation;
    }

    /**
     * 
     * @return Icon showing success or error
     */
    public ImageIcon getIcon() {

        ImageIcon icon = null;

        // Only the presence of an error decides the icon; both images are loaded from the
        // classpath root.
        if (m_error == null) {
            icon = new ImageIcon(getClass().getResource(
                    "/success.gif"));
        } else {
            icon = new ImageIcon(getClass().getResource(
                    "/error.gif"));

        }

        return icon;
    }

    public void setLocale(Locale loc) {
        locale = loc;
    }

    /**
     * Set the text result of the VISISOperationResult object
     * 
     * @param str
     *            <code>String</code> value
     */
    public void setResult(String str) {
        m_result = str;
    }

    /**
     * The key is the result code's string form; I18NUtility.lookup resolves it for the given IData
     * and the current locale.
     */
    public String getMessageForResult(IData idata, Uint32 resultValue) {

        String message = "";
        String key = resultValue.toString();

        message = I18NUtility.lookup(key, idata, locale, null);

        return message;
    }

    public String getMessageForResult(VxObjID providerId, IData idata,
            Uint32 resultValue) {

        // Missing IData or provider id gives an empty string, so handleTaskError then adds no
        // result line.
        if (idata == null || providerId == null) {
            return "";
        }

        // The provider is found through the database that contains the IData, and that provider's
        // catalog for the current locale maps the code's string form to the message.
        Database db = (Database) idata.getParentContainer();

        return MessageCatalogRegistry.getResourceBundle(
                db.getProviderById(providerId), locale, null).getString(
                resultValue.toString());
    }

    /**
     * This method is meant to give a better interpretion of error results.
     */
    private String handleTaskError(IData idata, XError e, PropertySet outPs) {

        // Collects up to three parts in a fixed order (exception, output, result); each is added
        // only when non-empty, so the result is empty if none were found.
        String errmsg = new String();

        if (outPs != null) {
            Property statusProp;
            Property statusValueProp;
            Uint32 resultValue;

            // A non-zero "Result" is an error code: with a "ProviderId" the provider's catalog is
            // used, otherwise the general lookup; a zero code leaves resultMessages empty.
            Property prop = outPs.getProperty("Result");
            String resultMessages = new String();
            if (prop != null) {
                resultValue = (Uint32) prop.getValue();
                if (resultValue.longValue() != 0) {
                    prop = outPs.getProperty("ProviderId");
                    if (prop != null) {
                        resultMessages = getMessageForResult(
                                (VxObjID) prop.getValue(), idata, resultValue);
                    } else {
                        resultMessages = getMessageForResult(idata,
                                resultValue);
                    }
                } else {
                    prop = outPs.getProperty("result");
                    if (prop != null) {
                        Int32 resultInt = (Int32) prop.getValue();
                        if (resultInt.longValue() != 0) {
                        }
                    }
                }
            }

            prop = outPs.getProperty("exception");
            String excepMessages = new String();
            if (prop != null) {
                // The "exception" property holds an I18N value, whose message string is used as
                // is.
                excepMessages = ((I18N) prop.getValue()).getMessageString();
            }

            // The OS type only decides below whether the detailed diagnostic block is written to
            // the debug log.
            int osType = VISISCommon.getOSType(idata);

            // "outputs_w" is preferred and "outputs" is the fallback; each element is prefixed
            // with a newline, so the elements "a" and "b" give "\na\nb".
            prop = outPs.getProperty("outputs_w");
            if (prop == null) {
                prop = outPs.getProperty("outputs");
            }

            String outputMessages = new String();
            if (prop != null) {
                Vector output = (Vector) prop.getValue();
                for (int x = 0; x < output.size(); x++) {
                    String mem = output.elementAt(x).toString();
                    outputMessages = outputMessages + "\n" + mem;
                }
            }

            // For a non-zero OS type the full diagnostic block goes only to the debug log; none of
            // it reaches the returned text.
            if (osType != 0) {

                int totalCommands = 0;
                prop = outPs.getProperty("ncmds");
                if (prop != null) {
                    totalCommands = prop.getValue().hashCode();
                }

                int commandsExecuted = 0;
                prop = outPs.getProperty("ncmds_execd");
                if (prop != null) {
                    commandsExecuted = prop.getValue().hashCode();
                }

                StringBuffer moreError = new StringBuffer();
                moreError.append("\n");
                moreError
                        .append("=========================== Operation Output Start ===========================");
                moreError.append("\nexception messages: " + excepMessages);
                moreError.append("\nvxassist messages: " + outputMessages);
                moreError.append("\nresult messages: " + resultMessages);
                moreError.append("\nnumber of commands: " + totalCommands);
                moreError.append("\nnumber of command executed: "
                        + commandsExecuted);

                // As with outputs, "commands_w" is preferred over "commands"; commands are listed
                // only when an "exitcodes" property is also present.
                prop = outPs.getProperty("commands_w");
                if (prop == null) {
                    prop = outPs.getProperty("commands");
                }
                if (prop != null) {
                    Vector cmds = (Vector) prop.getValue();

                    prop = outPs.getProperty("exitcodes");
                    if (prop != null) {
                        Vector excods = (Vector) prop.getValue();
                        // Commands and exit codes are paired by index; with 3 commands and 2
                        // codes, command 2 is listed without an exitcode line.
                        for (int i = 0; i < cmds.size(); i++) {
                            String cmd = cmds.elementAt(i).toString();
                            moreError.append("\ncommand " + i);
                            moreError.append(" = " + cmd);
                            if (i < excods.size()) {
                                Int32 excode = (Int32) excods.elementAt(i);
                                if (excode.intValue() != 0) {
                                }
                                moreError.append("\nexitcode " + i);
                                moreError.append(" = " + excode.toString());

                            }
                        }
                    }
                }
                moreError
                        .append("\n============================ Operation Output End ============================");
                Debug.write(this, moreError.toString());
            }

            // The exception text gets a blank line on both sides; output text already begins with
            // its own newline.
            if (excepMessages.length() > 0) {
                errmsg += "\n" + excepMessages + "\n";
            }
            if (outputMessages.length() > 0) {
                errmsg += "\n" + outputMessages;
            }
            if (resultMessages.length() > 0) {
                errmsg += "\n" + resultMessages + "\n";
            }

            // Now let's see if we can find anything that would be helpful...
            if (e != null && errmsg.length() == 0) {
                // Only when an error exists and nothing else was found, the nested "Status"
                // PropertySet's own "Status" string is returned in place of errmsg.
                statusProp = outPs.getProperty("Status");
                if (statusProp != null) {
                    PropertySet statusObj = (PropertySet) statusProp.getValue();
                    statusValueProp = statusObj.getProperty("Status");
                    if (statusValueProp != null) {
                        return ((UnicodeString) statusValueProp.getValue())
                                .toString();
                    }
                }
            }
        }
        // Empty when outPs is null.
        return errmsg;
    }

}
