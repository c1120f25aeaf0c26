// Stand-in for the JClass Swing utilities' JCHTMLPane: a read-only pane showing an HTML text, here
// Swing's JEditorPane with its HTML kit.
package com.klg.jclass.util.swing;

import javax.swing.JEditorPane;

public class JCHTMLPane extends JEditorPane {

    public JCHTMLPane(String html) {
        super("text/html", html);
    }
}
