package vrts.common.util;

import java.io.Serializable;

/**
 * This class is a simple holder for text and size information.
 * It will be read from a ListResourceBundle using the Obj: prefix.
 */
public class VLabelWithSize
    implements Serializable
{
    /**
     * The fixed serialVersionUID keeps serialized labels readable as long as the fields stay
     * compatible.
     */
    static final long serialVersionUID = 3100L;
    private String label;
    private String size;

    /**
     * Constructor takes strings for both text and size.
     * @param t text
     * @param s size
     */
    public VLabelWithSize(String t, String s)
    {
	// Both values are stored as given with no check, so either may be null.
	label = t;
	size = s;
    }

    /**
     * Get text.
     */
    public String getText()
    {
	return label;
    }


    /**
     * Get size to display component.
     */
    public String getSize()
    {
	return size;
    }


}
