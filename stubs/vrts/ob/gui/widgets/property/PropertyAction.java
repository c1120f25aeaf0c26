// Stand-in for the host console framework: PropertyAction (what it does: see the class comment).
package vrts.ob.gui.widgets.property;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.utils.I18NUtility;

/**
 * Stand-in for the host console's Properties action: opens the property sheet of the object it
 * is set to. The sheet starts with the host's default page (the object's properties), then the
 * plug-ins add and remove pages (updatePropertyPages); OK and Apply confirm each page, OK and
 * Cancel close the sheet. A button flag is 0 for shown, 1 for hidden and 2 for disabled.
 */
public class PropertyAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private static PropertyAction shared;

    private IData object;
    private Vector selectedObjects;

    public PropertyAction() {
        super("Properties");
    }

    /** The action shared by the host's menus. */
    public static synchronized PropertyAction getPropertyAction() {
        if (shared == null) {
            shared = new PropertyAction();
        }
        return shared;
    }

    public void setObject(IData object) {
        this.object = object;
    }

    public void setSelectedObjects(Vector objects) {
        selectedObjects = objects;
        if (objects != null && objects.size() > 0 && objects.elementAt(0) instanceof IData) {
            object = (IData) objects.elementAt(0);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (object != null) {
            new PropertySheet(object).setVisible(true);
        }
    }

    /** The property sheet of one object. */
    static class PropertySheet extends JDialog implements IPropertyPages {
        private static final long serialVersionUID = 1L;

        private final Vector pages = new Vector();
        private final JTabbedPane tabs = new JTabbedPane();
        private final JButton ok = new JButton(I18NUtility.getOKString());
        private final JButton apply = new JButton("Apply");
        private final JButton cancel = new JButton(I18NUtility.getCancelString());

        PropertySheet(IData object) {
            super(Environment.getParentFrame(), Integrator.getInstance().getDisplayName(object), true);
            insertPropertyPage(new DefaultPropertyPage(object), 0);
            Integrator.getInstance().getClientExtension(object).updatePropertyPages(object, this);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(ok);
            buttons.add(apply);
            buttons.add(cancel);
            ok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    confirm();
                    dispose();
                }
            });
            apply.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    confirm();
                }
            });
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                }
            });
            getContentPane().add(tabs, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            pack();
            setLocationRelativeTo(getOwner());
        }

        private void confirm() {
            for (int i = 0; i < pages.size(); i++) {
                ((IPropertyPage) pages.elementAt(i)).onConfirm();
            }
        }

        public Enumeration getPropertyPages() {
            return ((Vector) pages.clone()).elements();
        }

        public void insertPropertyPage(IPropertyPage page, int index) {
            index = Math.max(0, Math.min(index, pages.size()));
            pages.insertElementAt(page, index);
            tabs.insertTab(page.getTitle(), null, page.getComponent(), null, index);
        }

        public void removePropertyPage(IPropertyPage page) {
            int index = pages.indexOf(page);
            if (index != -1) {
                pages.removeElementAt(index);
                tabs.removeTabAt(index);
            }
        }

        public void setApplyButtonFlags(int flags) {
            apply.setVisible(flags != 1);
            apply.setEnabled(flags == 0);
        }

        public void setCancelButtonFlags(int flags) {
            cancel.setVisible(flags != 1);
            cancel.setEnabled(flags == 0);
        }
    }
}
