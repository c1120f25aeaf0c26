package vrts.reporter.event;

import java.util.EventObject;

/**
 * An event representing a request the the Application to do something.
 */
public class ApplicationEvent extends EventObject {

    /**
     * Values 1 to 5 are distinct ids read back through getId; none of them is zero, so an id of
     * zero matches no request.
     */
    public static final int REPORT_REQUEST = 1;

    public static final int FRAME_REQUEST = 2;

    public static final int DIALOG_REQUEST = 3;

    public static final int HELP_REQUEST = 4;

    public static final int TROUBLE_GUIDE_REQUEST = 5;

    /**
     * Held as a private constant; nothing shown in this class reads it.
     */
    private static final String linkCommand = "report-link";

    /**
     * The custom parameters to link requests. See the Application.openReportLink
     * methods for parameter specifications. 
     */
    private Object parameters = null;

    /**
     * The id of this event; specifies the requested action for the Application.
     * See REPORT_REQUEST, FRAME_REQUEST, and DIALOG_REQUEST,
     * HELP_REQUEST, and getId().
     */
    private int id;

    /**
     * The tool tip to associate with the action.
     */
    private String toolTip = null;

    /**
     * Specify a request to open a report window. Use the
     * Application.openReportRequest methods to generate instances of
     * this event.
     *
     * @param source The report link that caused this event.
     * @param id one of REPORT_REQUEST, FRAME_REQUEST, or DIALOG_REQUEST.
     * @param params An instance of an ApplicationParameters object with
     * various custom settings from the application to which requests
     * to open top level items will be delivered.
     * @param toolTip the tool tip to associate with the action
     */
    public ApplicationEvent(Object source, int id, Object params,
			    String toolTip) {
	// EventObject rejects a null source with IllegalArgumentException, so every request must name
	// its originator.
	super(source);
	// Stored as given; its shape depends on the id and is not checked here.
	this.parameters = params;
	this.id = id;
	this.toolTip = toolTip;
    }

    /**
     * Equivalent to the four parameter invocation with the toolTip set to
     * null.
     */
    public ApplicationEvent(Object source, int id, Object params) {
	// Leaves the tool tip null, so getToolTipText can return null and callers must allow for it.
	this(source, id, params, null);
    }

    /**
     * Get the report request from the application
     */
    public Object getParameters() {
	return parameters;
    }

    /**
     * Answer one of REPORT_REQUEST, FRAME_REQUEST, DIALOG_REQUEST, TROUBLE_GUIDE_REQUEST,
     * or HELP_REQUEST.
     */
    public int getId() { return id; }

    /**
     *
     * @return the tool tip for the action
     */
    public String getToolTipText() { return toolTip ; }

};
