// Stand-in for the JClass page layout library's JCAWTScreenPrinter: the printer of a print preview,
// whose pages are shown in its component (a JCPrintPage) rather than sent anywhere.
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Component;

public class JCAWTScreenPrinter extends JCPrinter {

    protected JCPrintPage component = new JCPrintPage();

    public Component getComponent() {
        return component;
    }

    /** Shows the document's first page. */
    public void print(JCDocument doc) {
        component.setDocument(doc);
        component.setPage(0);
    }
}
