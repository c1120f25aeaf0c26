/*
 * Stand-in for the host console framework's Keyword (vrts.ob.common.assistant): a word under
 * which the console's task assistant finds tasks, of type "objectType" or "activityType".
 */
package vrts.ob.common.assistant;

public class Keyword
{
    private String id;

    private String displayString;

    private String type;

    public Keyword(String id, String displayString, String type)
    {
        this.id = id;
        this.displayString = displayString;
        this.type = type;
    }

    public String getID()
    {
        return id;
    }

    public String getDisplayString()
    {
        return displayString;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    public void setDisplayString(String displayString)
    {
        this.displayString = displayString;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
