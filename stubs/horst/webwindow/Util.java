// Stand-in for a missing part of the horst.webwindow HTML view library: helpers of the pane
// (attribute values, URLs, colours, drawing, debugging output).
package horst.webwindow;

import horst.webwindow.protocols.http.CookieJar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.Ellipse2D;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class Util {

    public static boolean m_bDebugging = false;
    public static Color m_brightColor = Color.white;
    public static Color m_darkColor = Color.gray;

    private static CookieJar cookieJar = new CookieJar();
    private static String[] fontNames;

    public static void debugOut(String s) {
        if (m_bDebugging) {
            System.err.println(s);
        }
    }

    /** Nothing to set up here; the JVM's proxy and agent properties are used as they are. */
    public static void initSystemProperties() {
    }

    public static CookieJar getCookieJar() {
        return cookieJar;
    }

    /** Asks a connection not to follow redirects itself. */
    public static void tryToStopFollowRedirects(URLConnection conn) {
        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).setInstanceFollowRedirects(false);
        }
    }

    public static void invokeLater(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public static Frame getFrame(Component c) {
        while (c != null && !(c instanceof Frame)) {
            c = c.getParent();
        }
        return c != null ? (Frame) c : new Frame();
    }

    public static Image loadImage(Component c, URL url) {
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }

    /** Puts a form control back to empty. */
    public static void resetComponent(Component c) {
        if (c instanceof JTextComponent) {
            ((JTextComponent) c).setText("");
        } else if (c instanceof AbstractButton) {
            ((AbstractButton) c).setSelected(false);
        } else if (c instanceof JComboBox && ((JComboBox) c).getItemCount() > 0) {
            ((JComboBox) c).setSelectedIndex(0);
        } else if (c instanceof JList) {
            ((JList) c).clearSelection();
        }
    }

    public static URL getURL(URL base, String spec) {
        if (spec == null) {
            return null;
        }
        try {
            return base == null ? new URL(spec.trim()) : new URL(base, spec.trim());
        } catch (MalformedURLException e) {
            debugOut("Bad URL " + spec);
            return null;
        }
    }

    public static URL getURL(String spec) {
        return getURL(null, spec);
    }

    public static boolean hasAnchor(URL url) {
        return url != null && url.getRef() != null;
    }

    public static String getAnchorlessURLString(URL url) {
        String s = url.toString();
        int i = s.indexOf('#');
        return i < 0 ? s : s.substring(0, i);
    }

    public static Integer getInteger(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number in s when it ends with suffix (e.g. "50%"), else null. */
    public static Integer parseInteger(String s, char suffix) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.length() < 2 || s.charAt(s.length() - 1) != suffix) {
            return null;
        }
        return getInteger(s.substring(0, s.length() - 1));
    }

    public static int setIntegerProperty(int dflt, Object key, Hashtable atts) {
        Object v = atts == null ? null : atts.get(key);
        if (v instanceof Integer) {
            return ((Integer) v).intValue();
        }
        Integer i = v == null ? null : getInteger(v.toString().replace("%", ""));
        return i == null || v.toString().indexOf('%') >= 0 ? dflt : i.intValue();
    }

    /** A "50%" value as 0.5; dflt when there is none. */
    public static float setPercentageProperty(float dflt, Object key, Hashtable atts) {
        Object v = atts == null ? null : atts.get(key);
        Integer i = v == null ? null : parseInteger(v.toString(), '%');
        return i == null ? dflt : i.intValue() / 100f;
    }

    /** An alignment value as View's LEFT/CENTER/RIGHT or TOP/BOTTOM/MIDDLE constants; dflt when none. */
    public static int setAlignmentProperty(boolean vertical, int dflt, Object key, Hashtable atts) {
        Object v = atts == null ? null : atts.get(key);
        if (v == null) {
            return dflt;
        }
        String s = v.toString().trim().toLowerCase();
        if (vertical) {
            if (s.equals("top")) {
                return View.TOP_VALIGN;
            }
            if (s.equals("bottom") || s.equals("baseline")) {
                return View.BOTTOM_VALIGN;
            }
            if (s.equals("middle") || s.equals("center") || s.equals("absmiddle")) {
                return View.MIDDLE_VALIGN;
            }
            return dflt;
        }
        if (s.equals("left")) {
            return View.LEFT_ALIGN;
        }
        if (s.equals("center") || s.equals("middle")) {
            return View.CENTER_ALIGN;
        }
        if (s.equals("right")) {
            return View.RIGHT_ALIGN;
        }
        return dflt;
    }

    public static Color setColorProperty(Color dflt, String key, Hashtable atts) {
        Object v = atts == null ? null : atts.get(key);
        Color c = v == null ? null : stringToColor(v.toString());
        return c != null ? c : dflt;
    }

    private static final Object[][] COLORS = {
        {"black", Color.black}, {"white", Color.white}, {"red", Color.red}, {"green", new Color(0x008000)},
        {"blue", Color.blue}, {"yellow", Color.yellow}, {"gray", Color.gray}, {"grey", Color.gray},
        {"silver", Color.lightGray}, {"maroon", new Color(0x800000)}, {"purple", new Color(0x800080)},
        {"fuchsia", Color.magenta}, {"lime", Color.green}, {"olive", new Color(0x808000)},
        {"navy", new Color(0x000080)}, {"teal", new Color(0x008080)}, {"aqua", Color.cyan},
        {"orange", Color.orange}
    };

    /** A colour given as "#rrggbb", "rrggbb" or one of the HTML colour names; null when none. */
    public static Color stringToColor(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        for (int i = 0; i < COLORS.length; i++) {
            if (((String) COLORS[i][0]).equalsIgnoreCase(s)) {
                return (Color) COLORS[i][1];
            }
        }
        try {
            return new Color(Integer.parseInt(s.startsWith("#") ? s.substring(1) : s, 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static int[] clone(int[] a) {
        return a == null ? null : a.clone();
    }

    public static boolean haveFont(String family) {
        if (fontNames == null) {
            fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        }
        for (int i = 0; i < fontNames.length; i++) {
            if (fontNames[i].equalsIgnoreCase(family)) {
                return true;
            }
        }
        return false;
    }

    /** The area of an image map: "rect" x1,y1,x2,y2; "circle" x,y,r; "poly" x1,y1,x2,y2,... */
    public static Shape createShape(String shape, String coords) {
        StringTokenizer st = new StringTokenizer(coords, ", ");
        int[] c = new int[st.countTokens()];
        for (int i = 0; i < c.length; i++) {
            Integer n = getInteger(st.nextToken());
            c[i] = n == null ? 0 : n.intValue();
        }
        String s = shape == null ? "rect" : shape.trim().toLowerCase();
        if (s.startsWith("circ") && c.length >= 3) {
            return new Ellipse2D.Double(c[0] - c[2], c[1] - c[2], 2 * c[2], 2 * c[2]);
        }
        if (s.startsWith("poly") && c.length >= 6) {
            Polygon p = new Polygon();
            for (int i = 0; i + 1 < c.length; i += 2) {
                p.addPoint(c[i], c[i + 1]);
            }
            return p;
        }
        if (c.length >= 4) {
            return new Rectangle(c[0], c[1], c[2] - c[0], c[3] - c[1]);
        }
        return null;
    }

    public static void drawBorder(Graphics g, Rectangle r) {
        g.setColor(m_brightColor);
        g.drawLine(r.x, r.y + r.height - 1, r.x, r.y);
        g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
        g.setColor(m_darkColor);
        g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
        g.drawLine(r.x, r.y + r.height - 1, r.x + r.width - 1, r.y + r.height - 1);
    }

    public static void drawDottedRectangle(Graphics g, int x, int y, int w, int h) {
        for (int i = x; i < x + w; i += 2) {
            g.drawLine(i, y, i, y);
            g.drawLine(i, y + h - 1, i, y + h - 1);
        }
        for (int j = y; j < y + h; j += 2) {
            g.drawLine(x, j, x, j);
            g.drawLine(x + w - 1, j, x + w - 1, j);
        }
    }

    public static void drawFocusBorder(Graphics g, Rectangle r) {
        drawDottedRectangle(g, r.x, r.y, r.width, r.height);
    }
}
