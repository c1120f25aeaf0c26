/*
 * Wraps one required component in a panel with an etched border. The border is titled only when a
 * title is given. GridBagLayout makes the component fill the panel in both directions, with the
 * padding used as insets. The shorter constructors chain to the three-argument one, supplying a
 * null title or the shared default insets.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.border.Border;

import vrts.common.ui.VPanel;
import vrts.common.ui.border.VBorderFactory;
import vrts.onegui.util.Assert;
import vrts.onegui.vm.util.VGuiGlobals;

/**
   Panel that shows a component inside an etched, optionally titled, border.
*/
   
public class VBox extends VPanel 
{
   private static final long serialVersionUID = 1L;

   private static Insets defaultInsets = VGuiGlobals.insets_0_5_0_5;
   
   /**
      Construct with a component passed.
   */   
   
   public VBox(Component ___component, String ___title) {
      this(___component, ___title, defaultInsets);
   }
   
   /**
      Construct with a component passed.
   */   
   
   public VBox(Component component, String title, Insets padding) {
      // The component is checked before any layout is built.
      Assert.notNull(component);
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      this.setLayout(layout);

      //Add component
      Border border = null;
      // Both branches apply the same padding; only the border kind differs.
      if (null != title) {
         border = VBorderFactory.createTitledEtchedBorder(title);         
         constraints.insets = padding;
      } else {
         border = VBorderFactory.createEtchedBorder();
         constraints.insets = padding;
      }

      constraints.anchor = constraints.CENTER;
      constraints.weighty = 1.0;
      constraints.weightx = 1.0;
      // With weights of 1.0 and BOTH fill, the lone component takes all extra space and stretches
      // with the box.
      constraints.fill = constraints.BOTH;
      
      layout.setConstraints(component,constraints);
      add(component);
   
      //Add border
      this.setBorder(border);     
   }

   /**
      Construct with a component passed.
      @param component Component to be displayed.
   */   
    public VBox(Component component) 
    {
      // A null title leads to the untitled etched border with default insets.
      this(component, (String) null);   
    }
    
    /**
     * Keeps the current location and changes only the width and height through setBounds.
     */
    public void setSize(int width, int height)
    {
        setBounds(getLocation().x, getLocation().y, width, height);
    }
}
