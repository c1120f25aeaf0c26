package vrts.ob.gui.extension;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's plug-in interface: what the host calls on each plug-in it
 * loads. The host calls init once, then the handlers for the objects it shows, and shutdown at
 * the end.
 */
public interface IClientExtension {
    void init(Environment env);

    IMenuCustomizer getMenuHandler(IData data);

    IActionMenuCustomizer getActionMenuHandler(IData data);

    IToolBarCustomizer getToolBarHandler(IData data);

    IStatusBarCustomizer getStatusBarHandler();

    void updateViews(IData data, IViewStore store);

    void updatePropertyPages(IData data, IPropertyPages pages);

    ICustomize getViewCustomizerHandler(IView view);

    ICommon getCommonHandler();

    void updateChildVector(IData data, Vector children);

    String getId();

    void shutdown();
}
