/*
 * Scroll bar whose block increment follows its own on-screen length through a resize listener,
 * with a fixed unit increment of 20. On Windows, when the UI default "VScrollPane.width" holds an
 * Integer, updateUI replaces the look-and-feel UI with VxScrollBarUI, which sizes the bar and both
 * arrow buttons from that value. The UI and the buttons read the default again on every
 * preferred-size query rather than caching it, and fall back to a 16-pixel thickness when it is
 * absent.
 */
package vrts.help.viewer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class VxScrollBar extends JScrollBar {

    /**
     * Sets the block increment to the visible length of the scroll bar.
     */
    private class MyScrollBarListener implements ComponentListener {

      public void componentHidden(ComponentEvent e) {}
      public void componentMoved(ComponentEvent e) {}
      public void componentShown(ComponentEvent e) {}
      /**
       * The block increment is set to the bar's pixel length along its orientation, so a
       * 300-pixel-tall vertical bar gets a block increment of 300 and a page step equals one
       * visible length.
       */
      public void componentResized(ComponentEvent e) {
        Component comp = e.getComponent();
        if (comp instanceof JScrollBar) {
          JScrollBar sb = (JScrollBar)comp;
          Dimension size = sb.getSize();
          if (sb.getOrientation() == HORIZONTAL)
            sb.setBlockIncrement(size.width);
          else 
            sb.setBlockIncrement(size.height);
        }
      }
    }
    
    /**
     * Constructor
     */
    public VxScrollBar(int orientation) {
      super(orientation);
      addComponentListener(new MyScrollBarListener());
      // Each arrow click moves the value by 20.
      setUnitIncrement(20);
    }

    protected void fireAdjustmentValueChanged(int orientation,
                                              int anchor,
                                              int extent) {
      super.fireAdjustmentValueChanged(orientation, anchor, extent);
    }


    /**
     * Installs the custom scroll bar UI on Windows when "VScrollPane.width" is set.
     */
    public void updateUI() {
      // The superclass installs the look-and-feel UI first; the custom UI below then replaces it,
      // and only when both the Windows check and the width default hold.
      super.updateUI();
      String OSName = System.getProperty("os.name");
      if (OSName.indexOf("Windows") != -1) {
        UIDefaults defaults = UIManager.getDefaults();
        Integer width = (Integer)defaults.get("VScrollPane.width");
        if (width != null) {
          // The bar is passed twice: as VxScrollBar for the arrow buttons and as JScrollBar for
          // the orientation check in getPreferredSize.
          setUI(new VxScrollBarUI(this, this));
        }
      }
    }


    /**
     * Scroll bar UI sized by "VScrollPane.width".
     */
    static class VxScrollBarUI extends BasicScrollBarUI {

      private JScrollBar m_bar = null;
      private final VxScrollBar scrollBar;
      /**
       * Create a VxScrollBarUI object.
       */
      public VxScrollBarUI(VxScrollBar scrollBar, JScrollBar bar) {
        this.scrollBar = scrollBar;
        m_bar = bar;
      }


      /**
       *  Gets the preferredSize attribute of the VxScrollBarUI object
       *
       * @param  component  the scroll bar
       * @return            The preferredSize value
       */
      public Dimension getPreferredSize(JComponent component) {
        UIDefaults defaults = UIManager.getDefaults();
        Integer width = (Integer)defaults.get("VScrollPane.width");
        if (width != null) {
          // The bar's length is three times its thickness, so a width of 20 gives 20x60 when
          // vertical and 60x20 when horizontal.
          if (m_bar.getOrientation() == JScrollBar.VERTICAL)
            return new Dimension(width.intValue(),
                                 width.intValue()*3);
          else
          return new Dimension(width.intValue()*3,
                               width.intValue());
        }

        // Without the default, the same proportion is kept with a thickness of 16.
        if (m_bar.getOrientation() == JScrollBar.VERTICAL)
          return new Dimension(16, 48);
        else
        return new Dimension(48, 16);
      }


      /**
       * Both buttons use VArrowButton; the direction comes from the orientation argument that
       * BasicScrollBarUI supplies.
       */
      protected JButton createDecreaseButton(int orientation) {
        return new VArrowButton(scrollBar, orientation);
      }


      protected JButton createIncreaseButton(int orientation) {
        return new VArrowButton(scrollBar, orientation);
      }
    }


    /**
     * Arrow button sized by "VScrollPane.width".
     */
    static class VArrowButton extends BasicArrowButton {
      private final VxScrollBar scrollBar;

      /**
       * Create a VArrowButton object.
       */
      public VArrowButton(VxScrollBar scrollBar, int direction) {
        super(direction);
        this.scrollBar = scrollBar;
      }

      /**
       *  Gets the preferredSize attribute of the VArrowButton object
       *
       * @return    The preferredSize value
       */
      public Dimension getPreferredSize() {
        UIDefaults defaults = UIManager.getDefaults();
        Integer width = (Integer)defaults.get("VScrollPane.width");
        // The buttons are square with the configured width as their side, or 16x16 without it.
        if (width != null)
          return new Dimension(width.intValue(),
                               width.intValue());
        return new Dimension(16, 16);
      }
    }
}
