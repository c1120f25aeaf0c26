// Stand-in for the fennelix multi-column tree library's MlPanel: the base of its widgets, a Swing
// panel that takes its settings by name (setValues with MlResources, converted through the widget's
// MlResourceMap and handed to setValuesConverted) and paints through drawView.
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class MlPanel extends JPanel {

    protected MlResourceMap _resourceMap = new MlResourceMap();

    public MlPanel() {
        super(null);
    }

    public void setComponentFont(Font f) {
        setFont(f);
    }

    public void setComponentBackground(Color c) {
        setBackground(c);
    }

    /** Converts each setting through the resource map and applies those that converted. */
    public synchronized void setValues(MlResources values) {
        for (int i = 0; i < values.getCount(); i++) {
            MlResource r = values.getResource(i);
            r.applied = false;
            r.converted = _resourceMap.convert(r);
            if (!r.converted) {
                warning("setValues(): unknown resource or bad value " + r.name + "=" + r.value);
            }
        }
        setValuesConverted(values);
    }

    public void setValue(String name, Object value) {
        MlResources r = new MlResources();
        r.add(name, value);
        setValues(r);
    }

    public void setValue(String name, boolean value) {
        setValue(name, Boolean.valueOf(value));
    }

    public synchronized Object getValue(String name) {
        MlResource r = _resourceMap.lookupByName(name);
        if (r == null) {
            warning("getValue(): unknown resource " + name);
            return null;
        }
        return getValueByIndex(r.index);
    }

    /** The value of a setting by number; null for one the widget doesn't know. */
    public Object getValueByIndex(int index) {
        return null;
    }

    /** Applies the converted settings that the widget knows; each subclass takes its own. */
    protected void setValuesConverted(MlResources values) {
    }

    protected void warning(String message) {
        System.err.println(getClass().getName() + ": " + message);
    }

    /** Marks the area to be painted again. */
    public void addDirtyRect(Rectangle r) {
        if (r != null) {
            repaint(r.x, r.y, r.width, r.height);
        }
    }

    /** Paints the widget again. */
    public void draw() {
        repaint();
    }

    /** Paints the part of the widget within clip; the widgets override it. */
    public void drawView(Graphics g, Rectangle clip) {
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Rectangle clip = g.getClipBounds();
        drawView(g, clip != null ? clip : new Rectangle(0, 0, getWidth(), getHeight()));
    }
}
