// Stand-in for a missing part of the horst.webwindow HTML view library: what a parser hands the
// tags, text and comments of a page to.
package horst.webwindow.parser;

public interface ParserCallback {

    void handleTag(Tag tag, boolean isStartTag);

    void handleContent(CharBuffer buf, int start, int len);

    void handleComment(CharBuffer buf);

    void handleNoBreakSpace();
}
