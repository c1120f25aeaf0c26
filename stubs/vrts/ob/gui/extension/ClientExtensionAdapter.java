package vrts.ob.gui.extension;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's plug-in adapter: a plug-in that adds nothing; plug-ins
 * override what they customize.
 */
public class ClientExtensionAdapter implements IClientExtension {
    public void init(Environment env) {
    }

    public IMenuCustomizer getMenuHandler(IData data) {
        return null;
    }

    public IActionMenuCustomizer getActionMenuHandler(IData data) {
        return null;
    }

    public IToolBarCustomizer getToolBarHandler(IData data) {
        return null;
    }

    public IStatusBarCustomizer getStatusBarHandler() {
        return null;
    }

    public void updateViews(IData data, IViewStore store) {
    }

    public void updatePropertyPages(IData data, IPropertyPages pages) {
    }

    public ICustomize getViewCustomizerHandler(IView view) {
        return null;
    }

    public ICommon getCommonHandler() {
        return null;
    }

    public void updateChildVector(IData data, Vector children) {
    }

    public String getId() {
        return getClass().getName();
    }

    public void shutdown() {
    }
}
