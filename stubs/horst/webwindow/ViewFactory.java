// Stand-in for a missing part of the horst.webwindow HTML view library: makes the view for an
// element of a page, by its tag.
package horst.webwindow;

public class ViewFactory {

    private static final String[] BLOCKS = {
        "#root", "html", "body", "div", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "pre", "address",
        "form", "dl", "dd", "dt", "caption", "noframes", "head"
    };

    public View createView(Element element, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        String n = element.getName();
        switch (element.getType()) {
            case 9:
                return new TextView(element, parent, doc, atts, pane);
            case 11:
                return new ImageView(element, parent, doc, atts, pane);
            case 83:
                return new NBSPView(element, parent, doc, atts, pane);
            default:
        }
        if (n.equals("hr")) {
            return new HRView(element, parent, doc, atts, pane);
        }
        if (n.equals("table")) {
            return new TableView(element, parent, doc, atts, pane);
        }
        if (n.equals("tr")) {
            return new TableRow(element, parent, doc, atts, pane);
        }
        if (n.equals("td") || n.equals("th")) {
            return new TableCell(element, parent, doc, atts, pane);
        }
        if (n.equals("li")) {
            return new ListItemView(element, parent, doc, atts, pane);
        }
        if (n.equals("ul") || n.equals("ol") || n.equals("dir") || n.equals("menu")) {
            return new ListView(element, parent, doc, atts, pane);
        }
        if (n.equals("p")) {
            return new ParagraphView(element, parent, doc, atts, pane);
        }
        if (n.equals("frameset")) {
            return new FrameSetView(element, parent, doc, atts, pane);
        }
        if (n.equals("center")) {
            return new CenterView(element, parent, doc, atts, pane);
        }
        if (n.equals("input") || n.equals("select") || n.equals("textarea")) {
            return new ComponentView(element, parent, doc, atts, pane);
        }
        for (int i = 0; i < BLOCKS.length; i++) {
            if (BLOCKS[i].equals(n)) {
                return new BlockView(element, parent, doc, atts, pane);
            }
        }
        return new ContainerView(element, parent, doc, atts, pane);
    }
}
