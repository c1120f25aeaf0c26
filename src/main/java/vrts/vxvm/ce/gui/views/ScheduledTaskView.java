package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Defines a Scheduled Task View which lists all scheduled task(s).
 *
 */
public class ScheduledTaskView extends BaseTableView
{
    private IData   object;
    private IData   selectedObject = null;

    /**
     * Default constructor
     */
    public ScheduledTaskView()
    {
        super();
    }

    /**
     * Explicit value constructor
     * @param  currentObj   the currently selected object
     */
    public ScheduledTaskView(final IData currentObj)
    {
        super();
        m_currentSelectedObject = currentObj;
    }

    /**
     * Gets the title of view for use on a tab or titlebar
     * @return view title
     */
    public final String getTitle()
    {
        return VxVmCommon.resource.getText("Tab_SCHEDULE");
    }

    /**
     * Gets an icon for the title of view for use on a tab
     * @return view title image
     */
    public final Image getIcon()
    {
        return VxVmImages.SCHEDULE.getImage();
    }

    /**
     * Fills the view with table data
     */
    public final void fillData()
    {
        makeRowVector(selectedObject);
    }

    /**
     * Initializes the table row data
     * @param   shapeObject the selected shape object
     * @return  a vector of objects representing table row data
     */
    protected final Vector makeRowVector(final IData shapeObject)
    {
        // A cloned view reads from its original object rather than the one passed in.
        IData currentObject = shapeObject;
        if (getClone())
        {
            currentObject = getOriginalObject();
        }

        if (currentObject == null)
        {
            return null;
        }

        // The first call only stores the object and returns an empty list.
        if (selectedObject == null)
        {
            selectedObject = currentObject;
            return new Vector();
        }

        // This list is always empty, so this method returns null after the first call.
        Vector  scheduleVector = new Vector();
        if ((scheduleVector != null)
                && (scheduleVector.size() != 0))
        {
            return scheduleVector;
        }
        return null;
    }

    /**
     * Applies all extension customizations
     * @param   currentObject the currently selected object
     */
    protected final void applyClientExtensionCustomization(
            final IData currentObject)
    {
        // The object field is never set here, so no extension customization is applied.
        if (object != null)
        {
            super.applyClientExtensionCustomization(object);
        }
    }

    /**
     * Gets the ID for the view used to pair a view with a view customizer
     * @return ID string
     */
    public final String getID()
    {
        // This ID pairs the view with its customizer.
        return "VxVmScheduleView";
    }
}
