package vrts.ob.ci.utils;

import java.util.Vector;

/**
 * Stand-in for the server client's error: an error number, its text, a severity and the
 * parameters that came with it (for a failed operation, its OperationResponse first).
 */
public class XError extends Exception {
    private final long errorNumber;
    private final int severity;
    private final Vector errorParameters;

    public XError(long errorNumber, String description) {
        this(errorNumber, description, 0, null);
    }

    public XError(long errorNumber, String description, int severity, Vector errorParameters) {
        super(description);
        this.errorNumber = errorNumber;
        this.severity = severity;
        this.errorParameters = errorParameters;
    }

    public long getErrorNumber() {
        return errorNumber;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getHexErrorCodeString() {
        return String.format("0x%08x", errorNumber);
    }

    public int getSeverity() {
        return severity;
    }

    public Vector getErrorParameters() {
        return errorParameters;
    }

    /** The stand-in server runs in this process, so no error comes from a remote host. */
    public boolean isRemote() {
        return false;
    }
}
