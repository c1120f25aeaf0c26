/*
 * Draws a small filled color square followed by a text label, and lets the user pick a new square
 * color from a right-click popup. The color comes either straight from the caller or from the
 * shared user preferences under a key. Choosing a color updates the field, repaints, and writes
 * the color back to the preferences under that key. Painting and size queries both measure the
 * preference "systemFont" changed by fontAdjustment. The square's shape is cached by whichever of
 * those runs first, and the preferred size is cached until setPreferredSize replaces it.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.I18NUtility;
import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoPopupMenu;
import vrts.vxvm.ce.VxVmCommon;

/**
 * A legend component with a color square and name.
*/

public class VLegendColor extends JPanel
                     implements MouseListener
{

    private static final long serialVersionUID = 1L;
    
    /**
     * Shared by all instances: it supplies colors by key and the system font, and it receives
     * colors the user picks.
     */
    private static final VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);
    private int m_xMargin = 3;
    private int m_yMargin = 3;
    private int gap = 7;
    /**
     * fontAdjustment is passed to GraphicsUtil.adjustFontSize for the label font, and
     * boxAdjustment is taken off the font height to size the square.
     */
    private int fontAdjustment=-2;
    private int boxAdjustment=4;	
    private String m_name = "";
    private Color m_textcolor = Color.black;
    private Color m_color = Color.black;
    /**
     * Cached square bounds, reused after creation, so later font changes do not resize the
     * square's recorded width.
     */
    private Shape m_shape;
    /**
     * Null until first measured with a Graphics or set explicitly; once set, it is returned
     * unchanged.
     */
    private Dimension pref_dim;
    /**
     * Stays null when the legend is built from a Color directly.
     */
    private String m_key;
    private JPopupMenu m_popup;
    private JMenuItem m_menuItem;

    public VLegendColor(Color p_color, String p_name) {
	 super();
	 m_name = p_name;
	 m_color = p_color;
	 init();
    }

    public VLegendColor(String p_key, String p_name) {
	 super();
	 // The preference value is cast to Color, so the key must map to a Color; a key with no value
	 // leaves m_color null.
	 Color color = (Color)vup.get(p_key);
	 m_name = p_name;
	 m_color = color;
	 m_key = p_key;
	 init();
    }

    public void init() {
	// The panel listens to its own mouse events so that mousePressed and mouseReleased can show
	// the popup built below.
	addMouseListener( this );
	m_popup=new VoPopupMenu();
	m_popup.add(m_menuItem = new VMenuItem(I18NUtility.getLocalString("DLG.SELECT_COLOR")));
	m_menuItem.addActionListener(
		     new ActionListener() {
			 public void actionPerformed(ActionEvent e) {
			Color color = JColorChooser.showDialog(VLegendColor.this, I18NUtility.getLocalString("DLG.SELECT_COLOR"), m_color);
			// JColorChooser.showDialog returns null on cancel, and setColor ignores null, so
			// cancelling keeps the old color.
			setColor(color);
			m_popup.setVisible(false);
			 }
		     }
				     );
    }

    public void paintComponent(Graphics g1) {
	Font krFont = (Font)vup.get("systemFont");
	Font font = GraphicsUtil.adjustFontSize(krFont,fontAdjustment);
	Graphics2D g= (Graphics2D)g1;
	g.setFont(font);	
	FontMetrics rs = g.getFontMetrics();
	int ht = rs.getHeight();
	// For example, a font height of 14 gives a 10-pixel square whose top-left corner is at (3,3).
	ht = ht - boxAdjustment; 
	if( m_shape == null )
	    m_shape = new Rectangle( m_xMargin, m_yMargin, ht, ht ); //color square.	


	// The fill is inset one pixel inside the outline drawn next, so the border stays visible
	// around the color.
	Rectangle r2D = new Rectangle(m_xMargin +1, m_yMargin+1, ht-1, ht-1);
	g.setColor(m_color);
	g.fill(r2D); 	
	
	g.setColor(UIManager.getColor("Tree.textForeground")); 
	g.drawRect(m_xMargin, m_yMargin, ht, ht);


	// The text color is fetched again on every paint, so it follows changes to the preference.
	m_textcolor = PreferenceManager.getPreferenceManager().getForegroundColor();
	g.setColor(m_textcolor);
	// The label starts gap pixels past the square's width, and its baseline is the font height
	// plus 1 (3/2 in integer math) minus the descent.
	g.drawString( m_name,
		      m_shape.getBounds().width + gap, 
		      rs.getHeight() + m_yMargin/2 - rs.getDescent()); //name.
    }

    public Dimension getPreferredSize() {
	// Without a Graphics, as before the panel is displayable, the superclass size is returned and
	// nothing is cached, so a later call can still measure.
	Graphics g = getGraphics();
	if( g == null )
	    return super.getPreferredSize();

	if( m_shape == null ) {
	    Font krFont = (Font)vup.get("systemFont");
	    Font font = GraphicsUtil.adjustFontSize(krFont,fontAdjustment);
	    g.setFont(font);
	    FontMetrics rs = g.getFontMetrics();
	    int ht = rs.getHeight();
	    int offset = boxAdjustment/2;
	    // Here the square is shifted down by boxAdjustment/2 = 2 pixels; this shape is used only
	    // if the size is asked for before the first paint.
	    m_shape = new Rectangle( m_xMargin, m_yMargin+offset, ht-boxAdjustment, ht-boxAdjustment );
	}

	// Example: margins of 3, a 10-pixel square, gap 7 and a 40-pixel name give a width of
	// 6+10+7+40 = 63 and a height of 6 plus the font height.
	if (pref_dim == null)
	    pref_dim = new Dimension( 2*m_xMargin + m_shape.getBounds().width + gap + 
				  g.getFontMetrics().stringWidth( m_name ),
				  2*m_yMargin + g.getFontMetrics().getHeight() );
	return pref_dim;
    }    
    
    public void setPreferredSize(Dimension d)
    {
	super.setPreferredSize(d);
	// Storing d in the cache makes getPreferredSize return it instead of a measured size.
	pref_dim = d;
    }

    public synchronized void setColor(Color p_color) {
	// Only non-null colors are taken; the new color is also stored in the shared preferences under
	// m_key.
	if(p_color != null) {
	    m_color = p_color;
	    repaint();
	    vup.put(m_key, p_color);
	}	
    }

    public Color getColor() {
	return m_color;
    }


    //==================
    //MouseClickHandler.
    //==================
    public void mouseClicked( MouseEvent mevent )	{}
    
    public void mousePressed( MouseEvent mevent ) {
	// Both press and release are checked because platforms differ on which one reports
	// isPopupTrigger, and the popup only opens for the right button.
	if ((mevent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
	    if (mevent.isPopupTrigger()){
		m_popup.show(this, mevent.getX(), mevent.getY());			
	    }
	}
    }

    public void mouseReleased( MouseEvent mevent ) {
	if ((mevent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
	    if (mevent.isPopupTrigger()){
		m_popup.show(this, mevent.getX(), mevent.getY());			
	    }
	}
    }

    public void  mouseEntered( MouseEvent mevent ) {}
    
    public void  mouseExited( MouseEvent mevent )  {}
}
