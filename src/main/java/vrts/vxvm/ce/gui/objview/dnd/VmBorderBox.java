/*
 * A lightweight AWT panel that serves as the image dragged across the frame while a storage box is
 * being moved. Once a storage box is associated with it, painting is handed to that box, which is
 * cast to VmDiskRegionBox. Before that, it paints as a plain white rectangle with a black outline.
 * Its colours and font are read once from the shared preference map when it is constructed. Both
 * the preferred size and the minimum size report the current size, so a layout manager keeps
 * whatever size the drag code sets.
 */
package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskRegionBox;
import vrts.vxvm.ce.gui.objview.VxStorageBox;

public class VmBorderBox
  extends Panel
{
  private static final long serialVersionUID = 1L;
  protected int border_margin_width = 4;
  protected int border_margin_height = 4;
  protected int width_pad;
  protected Color background;
  protected Color borderColor;
  protected Color projectedBorderColor;
  protected Color selectionColor;
  protected Color selectionForegroundColor;
  protected Color fontColor;
  protected Font font;
  protected String[] lines;
  protected int num_lines;
  protected int line_height;
  protected int line_ascent;
  protected int[] line_widths;
  protected int max_width;
  protected int max_height;
  int override_width = 0;
  int override_height = 0;
  protected boolean projected = false;
  protected boolean expanded = true;
  protected int string_pad_factor = 20;
  protected Image image = null;
  int image_width = 0;int image_height = 0;
  VxStorageBox box = null;
  
  public VmBorderBox()
  {
    buildBorderBox("");
  }
  
  /**
   * Looks up each colour and the user font by key in VxVmCommon.vup, except borderColor, which is
   * fixed to black; the prefix argument is not read here.
   */
  private void buildBorderBox(String prefix)
  {
    background = ((Color)VxVmCommon.vup.get("explorerBackground"));
    selectionColor = ((Color)VxVmCommon.vup.get("selectionColor"));
    selectionForegroundColor = ((Color)VxVmCommon.vup.get("selectionForegroundColor"));
    
    borderColor = Color.black;
    projectedBorderColor = ((Color)VxVmCommon.vup.get("projectionColor"));
    fontColor = ((Color)VxVmCommon.vup.get("foreground"));
    font = ((Font)VxVmCommon.vup.get("userFont"));
  }
  
  /**
   * The box given here decides how paint draws; it stays null until the drag starts.
   */
  public void setAssociatedBox(VxStorageBox r)
  {
    box = r;
  }
  
  public void paint(Graphics g)
  {
    if (box != null) {
      ((VmDiskRegionBox)box).paintComponent(g, true);
    }
    else {
      Dimension d = getSize();
      
      // Fallback look: fill with white, then outline one pixel inside the bounds so the right and
      // bottom edges stay visible.
      g.setColor(Color.white);
      g.fillRect(0, 0, d.width, d.height);
      g.setColor(Color.black);
      g.drawRect(0, 0, d.width - 1, d.height - 1);
    }
  }
  
  /**
   * Calls paint directly instead of the default update, which clears the background first, so a
   * moving drag image does not flicker.
   */
  public void update(Graphics g)
  {
    paint(g);
  }
  
  /**
   * Returning the current size keeps layouts from resizing the box away from the size it was given
   * with setSize.
   */
  public Dimension getPreferredSize()
  {
    return getSize();
  }
  
  public Dimension getMinimumSize()
  {
    return getSize();
  }
  


  public void setSize(Dimension d)
  {
    super.setSize(d);
  }
}
