/*
 * Abstract base for object browsers that keeps the frame, the source object, the list to display,
 * the user's selection and a title. Subclasses supply the list (getData), open the selection
 * dialog (displayBrowser) and convert the selection into typed objects (getSelectedObjects).
 */
package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

public abstract class BrowseAbs
{
    protected IData objData;
    protected Vector displayList;
    /**
     * Null until setSelectedObjects is called.
     */
    protected Vector selectedList;
    protected SelectObjectDialog browser;
    protected VBaseFrame frame;
    protected TreeTable2ListPanel table;
    protected String title;

    public BrowseAbs(VBaseFrame frame, IData objData)
    {
        this.frame = frame;
        this.objData = objData;
    }

    public void setSelectedObjects(Vector selectedList)
    {
        this.selectedList = selectedList;
    }

    public void setData(Vector displayList)
    {
        this.displayList = displayList;
    }

    public Vector getDisplaylist()
    {
        return displayList;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    abstract public Vector getSelectedObjects();

    abstract public Vector getData();

    abstract public void displayBrowser();
}
