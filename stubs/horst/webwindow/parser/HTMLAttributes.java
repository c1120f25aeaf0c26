// Stand-in for a missing part of the horst.webwindow HTML view library: the names of HTML
// attributes, which are the keys of a tag's attribute table.
package horst.webwindow.parser;

public class HTMLAttributes {

    public static final String ACTION = "action";
    public static final String ALIGN = "align";
    public static final String ALT = "alt";
    public static final String BORDER = "border";
    public static final String CELLPADDING = "cellpadding";
    public static final String CELLSPACING = "cellspacing";
    public static final String CHECKED = "checked";
    public static final String CLEAR = "clear";
    public static final String COLS = "cols";
    public static final String COLSPAN = "colspan";
    public static final String CONTENT = "content";
    public static final String COORDS = "coords";
    public static final String FACE = "face";
    public static final String FRAMEBORDER = "frameborder";
    public static final String HEIGHT = "height";
    public static final String HREF = "href";
    public static final String HSPACE = "hspace";
    public static final String HTTP_EQUIV = "http-equiv";
    public static final String METHOD = "method";
    public static final String MULTIPLE = "multiple";
    public static final String NAME = "name";
    public static final String NOSHADE = "noshade";
    public static final String NOWRAP = "nowrap";
    public static final String ROWS = "rows";
    public static final String ROWSPAN = "rowspan";
    public static final String SCROLLING = "scrolling";
    public static final String SELECTED = "selected";
    public static final String SHAPE = "shape";
    public static final String SIZE = "size";
    public static final String SRC = "src";
    public static final String START = "start";
    public static final String STYLE = "style";
    public static final String TARGET = "target";
    public static final String TYPE = "type";
    public static final String VALIGN = "valign";
    public static final String VALUE = "value";
    public static final String VSPACE = "vspace";
    public static final String WIDTH = "width";
    /** Keys the pane itself puts on elements: the control shown, its model and image contents. */
    public static final String COMPONENT = "#component";
    public static final String MODEL = "#model";
    public static final String IMAGECONTENT = "#imagecontent";
}
