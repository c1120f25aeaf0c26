/*
 * Builds a GridBagLayout panel from an array of HeaderFooterProperties, with one grid row per
 * array index holding a left, a center and a right label. setProperties stores the array and
 * rebuilds the labels at once, and getRendererComponent returns the panel itself.
 */
package vrts.reporter.render.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.reporter.HeaderFooterProperties;

/**
  *  A panel that renders header or footer lines, each made of a left,
  *  a center and a right aligned label.
  */
public class DefaultHeaderFooterRenderer extends JPanel implements SwingHeaderFooterRenderer {

    /**
     * Creates an empty renderer with no header/footer properties.
     */
    public DefaultHeaderFooterRenderer() {
        // The layout and a 1-pixel empty border are set before any properties arrive.
        initialize();
    }

    protected void initialize() {
        this.setLayout(new GridBagLayout());
        this.setBorder(new EmptyBorder(1,1,1,1));
    }

    /**
     * Adds three labels for each non-null properties entry, one grid row per array index;
     * components from an earlier call are removed first.
     */
    public synchronized void layoutComponent() {
        // A null array returns early, so any existing labels stay in place.
        if (myProps == null) return;
        removeAll();
         for (int i=0; i<myProps.length; i++) {
             HeaderFooterProperties p = myProps[i];
             // A null entry adds no labels but still uses its index as gridy, so row positions
             // always match array indexes.
             if (p == null) continue;
             Component c=null;
             {
                 JComponent l = new JLabel(p.getLeft(), JLabel.LEFT);
                 // The font is set only when the properties report "leftFont"; otherwise the
                 // JLabel default font stays.
                 if (p.test("leftFont")) l.setFont(p.getLeftFont());
                 l.setAlignmentX(LEFT_ALIGNMENT);
                 // The left label sits in column 0, fills horizontally and takes weight 0.1.
                 GridBagConstraints g = new GridBagConstraints();
                 g.gridwidth = 1;
                 g.gridheight = 1;
                 g.gridx=0;
                 g.gridy=i;
                 g.anchor=GridBagConstraints.WEST;
                 g.fill = GridBagConstraints.HORIZONTAL;
                 g.weightx = 0.1;
                 this.add(l, g);
             }

             {
                 JComponent l = new JLabel(p.getCenter(), JLabel.CENTER);
                 if (p.test("centerFont")) l.setFont(p.getCenterFont());
                 l.setAlignmentX(CENTER_ALIGNMENT);
                 GridBagConstraints g = new GridBagConstraints();
                 // The center label starts at column 0 and spans 3 columns, so it is centered
                 // across the whole row and overlaps the left and right cells.
                 g.gridx = 0;g.gridy = i; g.gridwidth = 3;
                 g.anchor = GridBagConstraints.CENTER;
                 g.weightx = 0.8;
                 g.fill = GridBagConstraints.NONE;//means no fill
                 this.add(l, g);
             }

             {
                 JComponent l = new JLabel(p.getRight(), JLabel.RIGHT);
                 if (p.test("rightFont")) l.setFont(p.getRightFont());
                 l.setAlignmentX(RIGHT_ALIGNMENT);
                 GridBagConstraints g = new GridBagConstraints();
                 g.gridwidth = 1;
                 g.gridheight = 1;
                 g.gridy=i;
                 // The right label sits in column 2 and is anchored east without fill.
                 g.gridx=2;
                 g.gridwidth=1;
                 g.anchor=GridBagConstraints.EAST;
                 g.weightx = 0.1;
                 g.fill = GridBagConstraints.NONE;//means no fill
                 this.add(l, g);
             }
        }
    }

    public void setProperties(HeaderFooterProperties[] props) {
        this.myProps = props;
        layoutComponent();
    }

    public Component getRendererComponent() {
        return this;
    }

    private HeaderFooterProperties[] myProps = null;
}
