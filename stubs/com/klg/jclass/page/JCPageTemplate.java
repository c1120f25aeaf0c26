// Stand-in for the JClass page layout library's JCPageTemplate: the layout of a kind of page (its size
// and its frames) and the template that the page after it uses. loadTemplates reads them from XML:
//
//   <templates unit="inches">                       (unit: inches, points or cm; default inches)
//     <page name="first" width="8.5" height="11" next="rest">
//       <frame name="header" x="0.5" y="0.5" width="7.5" height="0.25"/>
//       <frame name="body" x="0.5" y="0.75" width="7.5" height="9.5" flow="true"/>
//       <frame name="footer" x="0.5" y="10.25" width="7.5" height="0.25"/>
//     </page>
//     ...
//   </templates>
//
// A frame takes flowed content when flow="true", or, when no frame of the page says so, when it is not
// named header or footer. A page without "next" is followed by one like itself.
package com.klg.jclass.page;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JCPageTemplate implements java.io.Serializable {

    /** A frame of the template, in points. */
    static class FrameDef implements java.io.Serializable {
        String name;
        double x;
        double y;
        double width;
        double height;
        boolean flow;
    }

    protected String name;
    protected double width;
    protected double height;
    protected String next;
    protected List frameDefs = new ArrayList();

    public JCPageTemplate(String name, double width, double height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /** Adds a frame, in points. */
    public void addFrame(String frameName, double x, double y, double w, double h, boolean flow) {
        FrameDef f = new FrameDef();
        f.name = frameName;
        f.x = x;
        f.y = y;
        f.width = w;
        f.height = h;
        f.flow = flow;
        frameDefs.add(f);
    }

    /** A new page of this layout, with empty frames. */
    public JCPage createPage() {
        JCPage page = new JCPage(this);
        for (int i = 0; i < frameDefs.size(); i++) {
            FrameDef f = (FrameDef) frameDefs.get(i);
            page.frames.add(new JCFrame(f.name, f.x, f.y, f.width, f.height));
        }
        return page;
    }

    /** Whether the i'th frame takes flowed content. */
    boolean isFlowFrame(int i) {
        boolean anyFlow = false;
        for (int j = 0; j < frameDefs.size(); j++) {
            anyFlow |= ((FrameDef) frameDefs.get(j)).flow;
        }
        FrameDef f = (FrameDef) frameDefs.get(i);
        if (anyFlow) {
            return f.flow;
        }
        return !"header".equals(f.name) && !"footer".equals(f.name);
    }

    private static double num(Element e, String attr, double unit) throws SAXException {
        String v = e.getAttribute(attr).trim();
        if (v.length() == 0) {
            throw new SAXException("<" + e.getTagName() + "> has no " + attr);
        }
        try {
            return Double.parseDouble(v) * unit;
        } catch (NumberFormatException ex) {
            throw new SAXException("Bad " + attr + " \"" + v + "\"");
        }
    }

    public static List loadTemplates(Reader in) throws IOException, SAXException {
        org.w3c.dom.Document xml;
        try {
            xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(in));
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        Element root = xml.getDocumentElement();
        JCUnit u = JCUnit.forName(root.getAttribute("unit"));
        double unit = (u != null ? u : JCUnit.INCHES).points;
        List list = new ArrayList();
        NodeList pages = root.getElementsByTagName("page");
        for (int i = 0; i < pages.getLength(); i++) {
            Element p = (Element) pages.item(i);
            JCPageTemplate t = new JCPageTemplate(p.getAttribute("name"), num(p, "width", unit), num(p, "height", unit));
            if (p.getAttribute("next").length() > 0) {
                t.setNext(p.getAttribute("next"));
            }
            NodeList frames = p.getElementsByTagName("frame");
            for (int j = 0; j < frames.getLength(); j++) {
                Element f = (Element) frames.item(j);
                t.addFrame(f.getAttribute("name"), num(f, "x", unit), num(f, "y", unit), num(f, "width", unit),
                           num(f, "height", unit), "true".equalsIgnoreCase(f.getAttribute("flow")));
            }
            list.add(t);
        }
        if (list.isEmpty()) {
            throw new SAXException("No <page> in the templates");
        }
        return list;
    }
}
