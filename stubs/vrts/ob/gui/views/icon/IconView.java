// Stand-in for the host console framework: IconView (what it does: see the class comment).
package vrts.ob.gui.views.icon;

import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IMenuCustomizer;

/**
 * Stand-in for the host console's icon view: a view (tab) that shows objects as icons with
 * their names under them; an icon's popup menu holds the items the plug-ins add for its object.
 */
public class IconView extends JPanel implements IView {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String title;
    private final ImageIcon icon;

    public IconView(String id, String title, ImageIcon icon) {
        super(new FlowLayout(FlowLayout.LEFT, 16, 16));
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    /** Adds an icon for each object (IData). */
    public void add(Vector objects) {
        Integrator integrator = Integrator.getInstance();
        for (int i = 0; i < objects.size(); i++) {
            final IData data = (IData) objects.elementAt(i);
            JLabel label = new JLabel(integrator.getDisplayName(data), integrator.getDisplayIcon(data),
                    SwingConstants.CENTER);
            label.setVerticalTextPosition(SwingConstants.BOTTOM);
            label.setHorizontalTextPosition(SwingConstants.CENTER);
            label.setToolTipText(integrator.getTooltip(data));
            label.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) { popup(e, data); }
                public void mouseReleased(MouseEvent e) { popup(e, data); }
            });
            add(label);
        }
        revalidate();
        repaint();
    }

    private void popup(MouseEvent e, IData data) {
        IMenuCustomizer menus = Integrator.getInstance().getClientExtension(data).getMenuHandler(data);
        if (!e.isPopupTrigger() || menus == null) {
            return;
        }
        JPopupMenu popup = new JPopupMenu();
        menus.updatePopupMenu(data, popup);
        if (popup.getComponentCount() > 0) {
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /** Takes the icons away. */
    public void shutdown() {
        removeAll();
    }

    public String getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Image getIcon() {
        return icon == null ? null : icon.getImage();
    }

    public JComponent getViewComponent() {
        return this;
    }

    public boolean isPersistent() {
        return false;
    }

    public int getLocationPreference() {
        return 1;
    }

    public Object getProperty(Object key) {
        return null;
    }
}
