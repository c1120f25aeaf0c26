// Stand-in for a missing part of the horst.webwindow HTML view library: an HTML parser that reads
// a page with Swing's HTML parser (javax.swing.text.html.parser) and hands its tags (through the tag
// generator), text, no-break spaces and comments to a ParserCallback.
package horst.webwindow.parser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class HTMLParser {

    protected TagGenerator tagGenerator = new HTMLTags();
    protected ParserCallback callback;
    protected String encoding;
    protected boolean ignoreCharset;

    public void setTagGenerator(TagGenerator g) {
        tagGenerator = g != null ? g : new HTMLTags();
    }

    public void setCallback(ParserCallback cb) {
        callback = cb;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setIgnoreCharsetSpecifications(boolean b) {
        ignoreCharset = b;
    }

    public void dereference() {
        callback = null;
    }

    /** Reads the connection's page, in encoding (else the one its content type names, else Latin-1). */
    public void parse(URLConnection conn, String enc) throws IOException {
        String cs = enc;
        String type = conn.getContentType();
        if (cs == null && type != null) {
            int i = type.toLowerCase().indexOf("charset=");
            if (i >= 0) {
                cs = type.substring(i + 8).trim().replace("\"", "");
            }
        }
        Reader r = new InputStreamReader(conn.getInputStream(), cs != null ? cs : "ISO-8859-1");
        try {
            parse(r);
        } finally {
            r.close();
        }
    }

    public void parse(Reader reader) throws IOException {
        final ParserCallback cb = callback;
        if (cb == null) {
            return;
        }
        HTMLEditorKit.ParserCallback adapter = new HTMLEditorKit.ParserCallback() {
            public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
                Tag tag = tagGenerator.createTag(t.toString(), attributes(a));
                if (tag != null) {
                    cb.handleTag(tag, true);
                }
            }

            public void handleEndTag(HTML.Tag t, int pos) {
                Tag tag = tagGenerator.createTag(t.toString(), null);
                if (tag != null) {
                    cb.handleTag(tag, false);
                }
            }

            public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
                if (a.isDefined(HTML.Attribute.ENDTAG)) {
                    handleEndTag(t, pos);
                    return;
                }
                Tag tag = tagGenerator.createTag(t.toString(), attributes(a));
                if (tag != null) {
                    cb.handleTag(tag, true);
                    if (tag.isBlockTag()) {
                        cb.handleTag(tagGenerator.createTag(t.toString(), null), false);
                    }
                }
            }

            public void handleText(char[] data, int pos) {
                int start = 0;
                for (int i = 0; i <= data.length; i++) {
                    if (i == data.length || data[i] == '\u00a0') {
                        if (i > start) {
                            CharBuffer buf = new CharBuffer();
                            buf.append(data, start, i - start);
                            cb.handleContent(buf, 0, i - start);
                        }
                        if (i < data.length) {
                            cb.handleNoBreakSpace();
                        }
                        start = i + 1;
                    }
                }
            }

            public void handleComment(char[] data, int pos) {
                cb.handleComment(new CharBuffer(new String(data)));
            }
        };
        try {
            new ParserDelegator().parse(reader, adapter, ignoreCharset);
        } catch (javax.swing.text.ChangedCharSetException e) {
            String spec = e.getCharSetSpec();
            int i = spec.toLowerCase().indexOf("charset=");
            throw new ChangedCharSetException(i >= 0 ? spec.substring(i + 8).trim() : spec);
        }
    }

    /** The attributes as a table of lower-case names to string values. */
    static Hashtable attributes(MutableAttributeSet a) {
        Hashtable h = new Hashtable();
        Enumeration names = a.getAttributeNames();
        while (names.hasMoreElements()) {
            Object n = names.nextElement();
            Object v = a.getAttribute(n);
            if (n != HTML.Attribute.ENDTAG && v != null) {
                h.put(n.toString().toLowerCase(), v.toString());
            }
        }
        return h;
    }
}
