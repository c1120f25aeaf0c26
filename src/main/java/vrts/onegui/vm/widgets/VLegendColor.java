package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.I18NUtility;
import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoPopupMenu;
import vrts.onegui.vm.util.VGuiGlobals;

/**
 * This class gives a colored key to users The utility is to let users specify
 * their own color as well as name as the key used for different data sets in a
 * compound feature. It lets users choose their own color with a color chooser
 * dialog by right clicking the componet and choosing the menu item. The
 * change will take effect immediately. Note: Users should keep the color and
 * name accurate and unique to get correct data recognition. <br>
 * 
 * 
 */

public class VLegendColor extends JPanel implements MouseListener {

    private static final long serialVersionUID = 1L;

    /**
     * Shared global preferences; color changes write through to it.
     */
    private static final VHashMap vup = VGuiGlobals.vup;

    private int m_xMargin = 3;

    private int m_yMargin = 3;

    private int gap = 7;

    /**
     * The name is drawn 2 points smaller than the system font.
     */
    private int fontAdjustment = -2;

    private int boxAdjustment = 4;

    private String m_name = "";

    private Color m_textcolor = Color.black;

    private Color m_color = Color.black;

    private Shape m_shape;

    private Dimension pref_dim;

    /**
     * Null when built from a Color, so setColor then stores under a null key.
     */
    private String m_key;

    private JPopupMenu m_popup;

    private JMenuItem m_menuItem;

    /**
     * Constructor
     */
    public VLegendColor(Color color, String name) {
        m_name = name;
        m_color = color;
        init();
    }

    /**
     * Constructor
     */
    public VLegendColor(String key, String name) {
        // If the key is absent the color is null, which makes fill use a null color.
        Color color = ( Color )vup.get( key );
        m_name = name;
        m_color = color;
        m_key = key;
        init();
    }

    /**
     * Initialization
     */
    public void init() {
        addMouseListener( this );
        m_popup = new VoPopupMenu();
        m_popup.add( 
                m_menuItem = new VMenuItem( 
                        I18NUtility.getLocalString( "DLG.SELECT_COLOR" ) ) );
        m_menuItem.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent evt ) {
                Color newcolor = JColorChooser.showDialog( 
                        VLegendColor.this, I18NUtility
                                .getLocalString( "DLG.SELECT_COLOR" ), m_color );
                // A cancelled dialog returns null, and setColor ignores it.
                setColor( newcolor );

                m_popup.setVisible( false );

            }
        } );
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    public void paintComponent( Graphics g ) {
        Font font = GraphicsUtil.adjustFontSize( PreferenceManager.getPreferenceManager()
                .getSystemFont(), fontAdjustment );
        Graphics2D g2 = ( Graphics2D )g;
        g2.setFont( font );
        int fontheight = g2.getFontMetrics().getHeight();
        // The square is smaller than the line: a font height of 16 gives a 12 pixel square.
        int ref = fontheight - boxAdjustment; // keep the shape box small
        // The shape is cached on first paint and kept even if the font changes later.
        if( m_shape == null ) {
            m_shape = new Rectangle( m_xMargin, m_yMargin, ref, ref );
        }
        // Inset by one pixel so the outline drawn next stays visible around the fill.
        Rectangle rect = new Rectangle( m_xMargin + 1, m_yMargin + 1, ref - 1, ref - 1 );
        g2.setColor( m_color );
        g2.fill( rect ); // fill the color

        g2.setColor( UIManager.getColor( "Tree.textForeground" ) );
        g2.drawRect( m_xMargin, m_yMargin, ref, ref );

        // draw the name
        m_textcolor = PreferenceManager.getPreferenceManager().getForegroundColor();
        g2.setColor( m_textcolor );
        // Text starts after the square plus the 7 pixel gap, with the baseline lifted by the
        // descent.
        g2.drawString( m_name, m_shape.getBounds().width + gap, fontheight + m_yMargin / 2
                - g2.getFontMetrics().getDescent() );

    }

    /**
     * Adapter to let the component having its preferred size calculated
     * 
     * @return the preferred size
     */
    public Dimension getPreferredSize() {

        // Before the component can be drawn no Graphics exists and the default size is returned.
        Graphics g = getGraphics();

        if( g == null ) {
            return super.getPreferredSize();
        }
        if( m_shape == null ) {
            g.setFont( GraphicsUtil.adjustFontSize( PreferenceManager.getPreferenceManager()
                    .getSystemFont(), fontAdjustment ) );
            int fontheight = g.getFontMetrics().getHeight();
            int yMarginAdjustment = boxAdjustment / 2;
            m_shape = new Rectangle( m_xMargin, m_yMargin + yMarginAdjustment, fontheight -
                    boxAdjustment, fontheight - boxAdjustment );
        }
        if( pref_dim == null ) {

            // Width is the two margins plus square, gap and text. With a square of 12 and text of
            // 50 the width is 6+12+7+50 = 75, and the height is 6 plus the font height. It is
            // cached after the first call.
            pref_dim = new Dimension( 2 * m_xMargin + m_shape.getBounds().width + gap + g
                    .getFontMetrics().stringWidth( m_name ), 2 * m_yMargin + g.getFontMetrics()
                    .getHeight() );
        }
        return pref_dim;
    }

    /**
     * Sets the preferred size and keeps it as the cached size
     */
    public void setPreferredSize( Dimension size ) {
        super.setPreferredSize( size );
        // Keeps the explicit size so the computed cache never overrides it.
        pref_dim = size;
    }

    /**
     * User 'set' call to set the new color
     * 
     * @param color
     *            the color chosen
     */
    public synchronized void setColor( Color color ) {
        if( color != null ) {
            m_color = color;

            repaint();
            vup.put( m_key, color );
        }
    }

    /**
     * Get the current color
     * 
     * @return the color
     */
    public Color getColor() {
        return m_color;
    }

    /**
     * Mouse click event
     */
    public void mouseClicked( MouseEvent evt ) {
    }

    /**
     * Mouse press event
     */
    public void mousePressed( MouseEvent evt ) {
        // Checked on both press and release because the popup trigger fires on press on some
        // platforms and on release on others.
        if( ( evt.getModifiers() & InputEvent.BUTTON3_MASK ) == InputEvent.BUTTON3_MASK ) {
            if( evt.isPopupTrigger() ) {
                m_popup.show( this, evt.getX(), evt.getY() );
            }
        }
    }

    /**
     * Mouse release event
     */
    public void mouseReleased( MouseEvent evt ) {
        if( ( evt.getModifiers() & InputEvent.BUTTON3_MASK ) == InputEvent.BUTTON3_MASK ) {
            if( evt.isPopupTrigger() ) {
                m_popup.show( this, evt.getX(), evt.getY() );
            }
        }
    }

    /**
     * Mouse Entered event
     */
    public void mouseEntered( MouseEvent evt ) {
    }

    /**
     * Mouse exit event
     */
    public void mouseExited( MouseEvent evt ) {
    }
}
