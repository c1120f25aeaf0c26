/*
 * Adds a control panel to the client. For a given object it drops the views that prefer location 1
 * and adds one icon view listing that object's configlet children. It also strips those configlets
 * from the object's child list. The view is cached with the object it was built for, and shutdown
 * passes on to it, so updateViews must have built a view first.
 */
package vrts.controlPanel.extension;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.views.icon.IconView;

public class ControlPanelExtension extends ClientExtensionAdapter
{
    ControlPanelCommon m_common = null;
    IData m_cpObject = null;
    IconView m_cpView = null;

    public ControlPanelExtension()
    {
        m_common = new ControlPanelCommon();
    }

    public void updateViews(IData obj, IViewStore dst)
    {
        Enumeration viewsChildren = dst.getViews();
        for(; viewsChildren.hasMoreElements();)
        {
            IView view = (IView)viewsChildren.nextElement();
            if(view.getLocationPreference() == 1)
                dst.remove(view);
        }

        // Objects are compared by identity: the same object reuses the cached view, and its items
        // stay as read when it was built.
        if(m_cpView == null || m_cpObject != obj)
        {
            m_cpView = createControlPanelView(obj);
            m_cpObject = obj;
        }
        dst.add(m_cpView);
    }

    public void updateChildVector(IData obj, Vector children)
    {
        IContainer root = obj.getParentContainer();
        try
        {
            // Ids are resolved to objects through the parent container, then each configlet id is
            // removed from the caller's vector in place; an XError stops the pass quietly.
            Vector childObj = root.getObjects(children);
            Enumeration e = childObj.elements();
            do
            {
                if(!e.hasMoreElements())
                    break;
                IData o = (IData)e.nextElement();
                if(o.isA("VRTS_Configlet"))
                    children.remove(o.getId());
            } while(true);
        }
        catch(XError xerror) { }
    }

    public ICommon getCommonHandler()
    {
        return m_common;
    }

    public void shutdown()
    {
        try
        {
            // A NoSuchMethodError raised here is swallowed so that shutdown still completes.
            m_cpView.shutdown();
        }
        catch(NoSuchMethodError ex) { }
    }

    public String getId()
    {
        return "Control Panel Extension";
    }

    protected IconView createControlPanelView(IData obj)
    {
        ImageIcon icon = m_common.getIconHandler(obj).getIcon();
        IconView view = new IconView("Control Panel View", ControlPanelResource.getString("TITLE.CONTROL_PANEL"), icon);
        try
        {
            // Configlet ids become objects through the parent container; on XError the error is
            // logged and the view comes back without items.
            Vector configlets = obj.getChildren("VRTS_Configlet");
            Vector items = obj.getParentContainer().getObjects(configlets);
            view.add(items);
        }
        catch(XError based)
        {
            Debug.write("Exception creating control panel view: " + based.getErrorDescription());
        }
        return view;
    }
}
