// Stand-in for a missing part of the horst.webwindow HTML view library: a growable buffer of
// characters (the text of a page, comments, option texts).
package horst.webwindow.parser;

public class CharBuffer {

    protected StringBuilder sb = new StringBuilder();

    public CharBuffer() {
    }

    public CharBuffer(String s) {
        sb.append(s);
    }

    public int length() {
        return sb.length();
    }

    public void setLength(int n) {
        sb.setLength(n);
    }

    public char charAt(int i) {
        return sb.charAt(i);
    }

    public void append(char[] c, int start, int len) {
        sb.append(c, start, len);
    }

    public void append(CharBuffer b) {
        sb.append(b.sb);
    }

    public void append(CharBuffer b, int start, int len) {
        sb.append(b.sb, start, start + len);
    }

    public void getChars(int start, int end, char[] dst, int dstStart) {
        sb.getChars(start, end, dst, dstStart);
    }

    public String toString() {
        return sb.toString();
    }
}
