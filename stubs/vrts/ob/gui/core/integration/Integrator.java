// Stand-in for the host console framework: Integrator (what it does: see the class comment).
package vrts.ob.gui.core.integration;

import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.IActionMenuCustomizer;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IMultiSelectCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.widgets.imagetools.ImageTools;

/**
 * Stand-in for the host console's plug-in registry: the plug-ins the host has loaded, in the
 * order it added them, and the plug-ins that serve each object type. The plug-in for an object
 * is the one, or the several as one, added for its types; when none is, it is all the plug-ins
 * as one. Plug-ins taken as one each get each
 * hook in turn; names, tooltips and icons come from the first of them whose ICommon gives one.
 */
public class Integrator {
    private static final Integrator instance = new Integrator();

    private final Vector extensions = new Vector();
    private final Vector servedTypes = new Vector();
    private final Vector typeExtensions = new Vector();
    private final IClientExtension all = new Composite(extensions);

    public static Integrator getInstance() {
        return instance;
    }

    public void addClientExtension(IClientExtension extension) {
        if (!extensions.contains(extension)) {
            extensions.addElement(extension);
        }
    }

    /** Adds the plug-in as one that serves the objects of the type (IData.isA), and only those. */
    public void addClientExtension(String type, IClientExtension extension) {
        servedTypes.addElement(type);
        typeExtensions.addElement(extension);
    }

    /** The plug-in added for the interface: none, since the console adds plug-ins by type only. */
    public IClientExtension getClientExtension(IData data, GUID interfaceId) {
        return null;
    }

    /**
     * The plug-ins added for the object's types (one, or several as one, in the
     * order added), else all the plug-ins as one.
     */
    public IClientExtension getClientExtension(IData data) {
        Vector served = new Vector();
        if (data != null) {
            for (int i = 0; i < servedTypes.size(); i++) {
                Object extension = typeExtensions.elementAt(i);
                if (data.isA((String) servedTypes.elementAt(i)) && !served.contains(extension)) {
                    served.addElement(extension);
                }
            }
        }
        if (served.isEmpty()) {
            return all;
        }
        return served.size() == 1 ? (IClientExtension) served.elementAt(0) : new Composite(served);
    }

    /** The name a plug-in gives the object, else its Name property, else null. */
    public String getDisplayName(IData data) {
        if (data == null) {
            return null;
        }
        ICommon common = getClientExtension(data).getCommonHandler();
        String name = common == null ? null : common.getName(data);
        if (name == null) {
            Property p = data.getProperty("Name");
            if (p != null && p.getValue() != null) {
                name = p.getValue().toString();
            }
        }
        return name;
    }

    public String getTooltip(IData data) {
        if (data == null) {
            return null;
        }
        ICommon common = getClientExtension(data).getCommonHandler();
        return common == null ? null : common.getToolTip(data);
    }

    /** The icon a plug-in gives the object, with its state overlay drawn on it, or null. */
    public ImageIcon getDisplayIcon(IData data) {
        if (data == null) {
            return null;
        }
        ICommon common = getClientExtension(data).getCommonHandler();
        IIcon handler = common == null ? null : common.getIconHandler(data);
        ImageIcon icon = handler == null ? null : handler.getIcon();
        if (icon == null) {
            return null;
        }
        Image image = ImageTools.overlayIcon(icon.getImage(), handler.getOverlay());
        return image == icon.getImage() ? icon : new ImageIcon(image);
    }

    /** Plug-ins as one: each hook is called on each plug-in, in order. */
    private static class Composite implements IClientExtension {
        private final Vector extensions;

        Composite(Vector extensions) {
            this.extensions = extensions;
        }

        private IClientExtension at(int i) {
            return (IClientExtension) extensions.elementAt(i);
        }

        public void init(Environment env) {
            for (int i = 0; i < extensions.size(); i++) {
                at(i).init(env);
            }
        }

        public IMenuCustomizer getMenuHandler(final IData data) {
            return new IMenuCustomizer() {
                public void update(IData object, JMenuBar menuBar) {
                    for (int i = 0; i < extensions.size(); i++) {
                        IMenuCustomizer handler = at(i).getMenuHandler(data);
                        if (handler != null) {
                            handler.update(object, menuBar);
                        }
                    }
                }

                public void updatePopupMenu(IData object, JPopupMenu popup) {
                    for (int i = 0; i < extensions.size(); i++) {
                        IMenuCustomizer handler = at(i).getMenuHandler(data);
                        if (handler != null) {
                            handler.updatePopupMenu(object, popup);
                        }
                    }
                }
            };
        }

        public IActionMenuCustomizer getActionMenuHandler(final IData data) {
            return new IActionMenuCustomizer() {
                public void updateActions(IData object, java.util.List actions, java.util.List model) {
                    for (int i = 0; i < extensions.size(); i++) {
                        IActionMenuCustomizer handler = at(i).getActionMenuHandler(data);
                        if (handler != null) {
                            handler.updateActions(object, actions, model);
                        }
                    }
                }
            };
        }

        public IToolBarCustomizer getToolBarHandler(final IData data) {
            return new IToolBarCustomizer() {
                public void update(IData object, IToolBarArea area) {
                    for (int i = 0; i < extensions.size(); i++) {
                        IToolBarCustomizer handler = at(i).getToolBarHandler(data);
                        if (handler != null) {
                            handler.update(object, area);
                        }
                    }
                }
            };
        }

        public IStatusBarCustomizer getStatusBarHandler() {
            return null;
        }

        public void updateViews(IData data, IViewStore store) {
            for (int i = 0; i < extensions.size(); i++) {
                at(i).updateViews(data, store);
            }
        }

        public void updatePropertyPages(IData data, IPropertyPages pages) {
            for (int i = 0; i < extensions.size(); i++) {
                at(i).updatePropertyPages(data, pages);
            }
        }

        public ICustomize getViewCustomizerHandler(final IView view) {
            final Vector handlers = new Vector();
            for (int i = 0; i < extensions.size(); i++) {
                ICustomize handler = at(i).getViewCustomizerHandler(view);
                if (handler != null) {
                    handlers.addElement(handler);
                }
            }
            if (handlers.isEmpty()) {
                return null;
            }
            return new MultiSelectCustomizerAdapter() {
                public void update(IData data, Object customizer) {
                    for (int i = 0; i < handlers.size(); i++) {
                        ((ICustomize) handlers.elementAt(i)).update(data, customizer);
                    }
                }

                public void updateMenubar(Vector selection, JMenuBar menuBar) {
                    for (int i = 0; i < handlers.size(); i++) {
                        if (handlers.elementAt(i) instanceof IMultiSelectCustomizer) {
                            ((IMultiSelectCustomizer) handlers.elementAt(i)).updateMenubar(selection, menuBar);
                        }
                    }
                }

                public void updatePopupMenu(Vector selection, JPopupMenu popup) {
                    for (int i = 0; i < handlers.size(); i++) {
                        if (handlers.elementAt(i) instanceof IMultiSelectCustomizer) {
                            ((IMultiSelectCustomizer) handlers.elementAt(i)).updatePopupMenu(selection, popup);
                        }
                    }
                }

                public void updateToolbar(Vector selection, IToolBarArea area) {
                    for (int i = 0; i < handlers.size(); i++) {
                        if (handlers.elementAt(i) instanceof IMultiSelectCustomizer) {
                            ((IMultiSelectCustomizer) handlers.elementAt(i)).updateToolbar(selection, area);
                        }
                    }
                }
            };
        }

        public ICommon getCommonHandler() {
            return new ICommon() {
                public IIcon getIconHandler(IData data) {
                    for (int i = 0; i < extensions.size(); i++) {
                        ICommon common = at(i).getCommonHandler();
                        IIcon icon = common == null ? null : common.getIconHandler(data);
                        if (icon != null && icon.getIcon() != null) {
                            return icon;
                        }
                    }
                    return null;
                }

                public String getName(IData data) {
                    for (int i = 0; i < extensions.size(); i++) {
                        ICommon common = at(i).getCommonHandler();
                        String name = common == null ? null : common.getName(data);
                        if (name != null) {
                            return name;
                        }
                    }
                    return null;
                }

                public String getToolTip(IData data) {
                    for (int i = 0; i < extensions.size(); i++) {
                        ICommon common = at(i).getCommonHandler();
                        String tip = common == null ? null : common.getToolTip(data);
                        if (tip != null) {
                            return tip;
                        }
                    }
                    return null;
                }

                public String getDescription(IData data) {
                    for (int i = 0; i < extensions.size(); i++) {
                        ICommon common = at(i).getCommonHandler();
                        String text = common == null ? null : common.getDescription(data);
                        if (text != null) {
                            return text;
                        }
                    }
                    return null;
                }
            };
        }

        public void updateChildVector(IData data, Vector children) {
            for (int i = 0; i < extensions.size(); i++) {
                at(i).updateChildVector(data, children);
            }
        }

        public String getId() {
            return "composite";
        }

        public void shutdown() {
            for (int i = 0; i < extensions.size(); i++) {
                at(i).shutdown();
            }
        }
    }
}
