// Stand-in for a missing part of the horst.webwindow HTML view library: the page names another
// character set than the one it is being read in.
package horst.webwindow.parser;

public class ChangedCharSetException extends java.io.IOException {

    protected String charSetSpec;

    public ChangedCharSetException(String charSetSpec) {
        super("Character set changed to " + charSetSpec);
        this.charSetSpec = charSetSpec;
    }

    public String getCharSetSpec() {
        return charSetSpec;
    }
}
