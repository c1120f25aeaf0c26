/*
 * Supplies a Motif-style look for Swing buttons, with one shared instance serving every button.
 * installDefaults reads the pressed-state colour from UIManager and clears opacity. After that,
 * paint fills the content area itself before the basic painter draws text and icon. While the
 * button is pressed, the basic painter calls back into paintButtonPressed, which refills the same
 * area with that colour.
 */
package vrts.onegui.vm.plaf.motif;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

public class VMotifButtonUI extends BasicButtonUI {
   /**
    * createUI hands this single instance to every button, so selectColor and the init flag are
    * shared by all of them.
    */
   private static final VMotifButtonUI motifButtonUI = new VMotifButtonUI();
   protected Color selectColor;
   /**
    * Makes installDefaults read selectColor only once; any uninstallDefaults clears it, so the
    * next install reads the colour again.
    */
   private boolean defaults_initialized = false;

   public static ComponentUI createUI(JComponent component) {
      return motifButtonUI;
   }

   protected BasicButtonListener createButtonListener(AbstractButton button) {
      return new VMotifButtonListener(button);
   }

   public void installDefaults(AbstractButton button) {
      super.installDefaults(button);
      if (!this.defaults_initialized) {
         // With BasicButtonUI's default prefix this looks up "Button.select".
         this.selectColor = UIManager.getColor(this.getPropertyPrefix() + "select");
         this.defaults_initialized = true;
      }

      // Non-opaque so Swing does not fill the background; paint does that through fillContentArea,
      // which respects isContentAreaFilled.
      button.setOpaque(false);
   }

   protected void uninstallDefaults(AbstractButton button) {
      super.uninstallDefaults(button);
      this.defaults_initialized = false;
   }

   protected Color getSelectColor() {
      return this.selectColor;
   }

   /**
    * Order matters: the background goes down first, and super.paint then draws icon and text on
    * top and calls paintButtonPressed when pressed.
    */
   public void paint(Graphics graphics, JComponent component) {
      this.fillContentArea(graphics, (AbstractButton)component, component.getBackground());
      this.paintDefaultBorder(graphics, (AbstractButton)component);
      super.paint(graphics, component);
   }

   /**
    * Left empty so no focus rectangle is drawn.
    */
   protected void paintFocus(Graphics graphics, AbstractButton button, Rectangle viewRect, Rectangle iconRect, Rectangle textRect) {
   }

   protected void paintButtonPressed(Graphics graphics, AbstractButton button) {
      this.fillContentArea(graphics, button, this.selectColor);
   }

   private void paintDefaultBorder(Graphics graphics, AbstractButton button) {
      if (button instanceof JButton && ((JButton)button).isDefaultButton()) {
         ;
      }

   }

   /**
    * The rectangle is the border-inset area grown outward by the margin; e.g. width 80, insets
    * left/right 5/5, margin 2/2 gives x 3 and width 80-3-3=74.
    */
   protected void fillContentArea(Graphics graphics, AbstractButton button, Color color) {
      if (button.isContentAreaFilled()) {
         Insets margin = button.getMargin();
         Insets insets = button.getInsets();
         Dimension size = button.getSize();
         graphics.setColor(color);
         graphics.fillRect(insets.left - margin.left, insets.top - margin.top, size.width - (insets.left - margin.left) - (insets.right - margin.right), size.height - (insets.top - margin.top) - (insets.bottom - margin.bottom));
      }

   }
}
