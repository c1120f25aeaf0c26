package vrts.common.util;

import vrts.util.resource.VLocalizedResource;

/**
 * Base class for exceptions with an internationalized message part.
 */
public class VException extends Exception
{
    private static final long serialVersionUID = 1L;
    private String i18nMsg;
    private String noI18nMsg;

    public VException()
    {
    }

    /**
     * Constructor which sets string in the internationalized message part.
     */
    public VException(String msg)
    {
        // The message is kept as the key to translate, so getMessage(resource) returns its
        // translation while the inherited getMessage() returns it untranslated.
        super(msg);
        i18nMsg = msg;
    }
    
    
    /**
     * Constructor which sets strings in both internationalized and raw message
     * parts of the exception.
     *
     * @param keyWithArgs the message key (with arguments) for internationalized message
     * @param msg         the message for untranslated message
     */
    public VException(String keyWithArgs, String msg)
    {
        // The inherited message is the key and the raw text joined with no separator, for callers
        // that have no resource to translate with.
        super(keyWithArgs + msg);
        i18nMsg = keyWithArgs;
        noI18nMsg = msg;
    }

    /**
     * Returns fully translated message for this exception.
     *
     * @return fully translated message
     */
    public final String getMessage(VLocalizedResource resource)
    {
        // Returns null only when neither part is set, as with the no-argument constructor.
        if (i18nMsg == null && noI18nMsg == null)
        {
            return null;
        }
        else if (noI18nMsg == null)
        {
            return resource.getText(i18nMsg);
        }
        else
        {
            // Only the key part goes through the resource; the raw part is appended after it
            // unchanged.
            return resource.getText(i18nMsg) + noI18nMsg;
        }
    }
}
