/*
 * Event object that tells the receiver whether to go on and which message to show if it does not.
 * By default it proceeds with an empty message.
 */
package vrts.common.assistant;

import java.util.EventObject;

public class ProceedInfo extends EventObject  {
    private static final long serialVersionUID = 1L;
    private boolean m_isProceeding = true;

    private String m_strMessage = "";

    /**
     * A new Object is used as the source because EventObject rejects a null source with
     * IllegalArgumentException.
     */
    public ProceedInfo() {
        this(new Object());
    }

    public ProceedInfo(Object source)  {
        this(source, true, "");
    }

    /**
     * The message should not be null, because VDialogBasedTaskExecutor calls length() on it.
     */
    public ProceedInfo(Object source, boolean isProceeding, String message)
    {
        super(source);
        m_isProceeding = isProceeding;
        m_strMessage = message;
    }

    public void setIsProceedingFlag(boolean isProceedingFlag)  {
        m_isProceeding = isProceedingFlag;
    }

    public void setMessageToBeShown(String message)  {
        m_strMessage = message;
    }

    public boolean isProceeding()  {
        return m_isProceeding;
    }

    public String getMessageToBeShown()  {
        return m_strMessage;
    }
}
