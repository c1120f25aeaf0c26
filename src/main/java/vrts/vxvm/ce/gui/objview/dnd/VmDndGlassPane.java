/*
 * A transparent Swing panel that is installed as a frame's glass pane to hold the drag image above
 * the frame's contents.
 */
package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Graphics;

import javax.swing.JPanel;

public class VmDndGlassPane extends JPanel
{
  private static final long serialVersionUID = 1L;
  int x = 0;int y = 0;int width = 0;int height = 0;
  
  public VmDndGlassPane()
  {
    setOpaque(false);
  }
  



  public void update(Graphics g)
  {
    paint(g);
  }
}
