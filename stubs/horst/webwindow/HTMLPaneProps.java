// Stand-in for a missing part of the horst.webwindow HTML view library: the settings of a pane.
package horst.webwindow;

import java.awt.Color;
import java.awt.Font;
import java.net.URL;

public class HTMLPaneProps {

    public boolean m_bIsApplet;
    public boolean m_bIsFrame;
    public String m_name = "";
    public boolean m_bAlwaysSizableFrames;
    public boolean m_bCSSEnabled = true;
    public boolean m_bCharacterWrap;
    public boolean m_bContainsFrames;
    public boolean m_bLoadApplets;
    public boolean m_bLoadImages = true;
    public boolean m_bPaintBackground = true;
    public boolean m_bProgressiveImageDisplay = true;
    public boolean m_bRenderWhileParsing = true;
    public boolean m_bShowTooltip = true;
    public boolean m_bUnderLineLinks = true;
    public Color m_defaultActiveLinkColor = Color.red;
    public Color m_defaultLinkColor = Color.blue;
    public Color m_defaultTextColor = Color.black;
    public Color m_textSelectionColor = new Color(0xcc, 0xcc, 0xcc);
    public Font m_defaultFont = new Font("Serif", Font.PLAIN, 14);
    public String m_encoding;
    public URL m_errorURL;
    public int m_horzScrollingPolicy;
    public int m_vertScrollingPolicy;
    public int m_printingLayoutWidth = -1;
    public SecurityHandler m_securityHandler = new SecurityHandler();
    public double m_zoom = 1.0;
}
