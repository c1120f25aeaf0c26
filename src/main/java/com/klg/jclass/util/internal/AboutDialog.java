/*
 * A modeless dialog that shows an HTML message in a scrolling pane, with an icon across the top
 * and an OK button at the bottom. An optional opt-out checkbox can appear above the button. Each
 * setMessage call appends fixed link tables to the caller's text and rebuilds the centre pane.
 * Both the OK button and the window's close box hide the dialog rather than dispose it.
 */
package com.klg.jclass.util.internal;

import com.klg.jclass.util.swing.JCHTMLPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AboutDialog extends JDialog implements WindowListener, ActionListener {

    /**
     * Holds the full HTML shown in the pane: the caller's text followed by the fixed link tables
     * that setMessage appends.
     */
    protected String message = null;
    protected Component supercomp = null;
    protected JButton okb = new JButton("OK");
    protected JCheckBox noMoreCB = new JCheckBox("Don't bring up this dialog again");
    protected JScrollPane scroller = null;
    protected JCHTMLPane htmlPane = null;
    protected JPanel pnl1 = new JPanel();

    protected static final String IDE_PREAMBLE =
            "<P>You are using a LITE version of a JClass product. This " +
            "version is permanently enabled, but is missing many of the " +
            "advanced features found in the full product. To evaluate or " +
            "purchase the full product, please visit " +
            "<A HREF=\"http://www.vendor.example/software/jclass\">" +
            "http://www.vendor.example/software/jclass</A>" +
            ".<p>";
    protected static final String IDE_TEXT = "";

    /**
     * Construct modeless dialog with the built-in text.
     */    
    public AboutDialog() {
        this(null);
    }    

    /**
     * Passing null leaves out the checkbox, so the OK button sits alone in row 0.
     */
    public AboutDialog(ItemListener l) {
        addWindowListener(this);
        getContentPane().setLayout(new BorderLayout(5,5));
        // Builds the centre pane before the rest of the layout, so the dialog has content even if
        // setMessage is never called again.
        setMessage("");
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints gbc1 = new GridBagConstraints();
        pnl1.setLayout(gb1);
        gbc1.gridwidth = 1;
        gbc1.gridx = GridBagConstraints.RELATIVE;
        gbc1.gridy = 0;
        // With a listener, the checkbox starts checked and the listener is told directly with a
        // SELECTED event. The checkbox then takes row 0 and the OK button moves to row 1.
        if (l != null) {
            noMoreCB.addItemListener(l);
            noMoreCB.setSelected(true);
            l.itemStateChanged(new ItemEvent(noMoreCB, 0, noMoreCB.getLabel(), ItemEvent.SELECTED));
            pnl1.add(noMoreCB, gbc1);
            gbc1.gridy++;
        }
        pnl1.add(okb, gbc1);
        getContentPane().add("South", pnl1);
        getContentPane().add("North", new JLabel(JClassInfo.makeKLIcon((Color) null)));
        okb.addActionListener(this);
    }

    /**
     * Hides the dialog without disposing it, so the same instance can be shown again.
     */
    public void actionPerformed(ActionEvent e) {
        setVisible(false);
    }

    private void init() {
        // Removes the previous scroller first, so repeated setMessage calls replace the centre
        // component instead of adding another one.
        if (scroller != null) remove(scroller);
        htmlPane = new JCHTMLPane(message);
        // Matching the dialog's background makes the read-only HTML blend into the window.
        htmlPane.setBackground(getBackground());
        htmlPane.setEditable(false);
        scroller = new JScrollPane(htmlPane);
        scroller.setPreferredSize(new Dimension(500,500));                 
        getContentPane().add("Center", scroller);
    }

    /**
     * Uses the preamble as the caller text, so the fixed link tables still follow it.
     */
    public void setLimitedMessage() {
        setMessage(IDE_PREAMBLE);
    }
      
    public void setMessage(String message) {
        // The caller's text always comes first. For example, setMessage("") yields only the two
        // link tables.
        this.message = message
                + "<font size=2>For information about JClass products:"
                + "<TABLE><TR><TD>JClass General Info:</TD><TD><A HREF=http://www.vendor.example/software/jclass/>"
                + "http://www.vendor.example/software/jclass/</A></TD></TR><TR><TD>JClass Developers Forum:</TD>"
                + "<TD><A HREF=news://news.vendor.example/vendor.forum.jclass>news://news.vendor.example/vendor.forum.jclass"
                + "</A></TD></TR></TABLE><p>"
                + "<font size=2>For product documentation and support:"
                + "<TABLE><TR><TD>Local:</TD><TD>JCLASS_HOME/docs</TD></TR>"
                + "<TR><TD>Online at Example Vendor:</TD><TD><A HREF=http://www.vendor.example/softwarejclass/>"
                + "http://www.vendor.example/software/jclass</A></TD></TR>"
                + "<TR><TD>Documentation Centre:</TD><TD><A HREF=http://services.vendor.example/software/support/jclass/tsjclassdocumentation.html>"
                + "http://services.vendor.example/software/support/jclass/tsjclassdocumentation.html</A></TD></TR>"
                + "<TR><TD>Knowledge Base:</TD><TD><A HREF=http://services.vendor.example/cgi-bin/jcl_search.cgi>"
                + "http://services.vendor.example/cgi-bin/jcl_search.cgi</A></TD></TR>"
                + "</TABLE><p>";
        init();
    }

    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    /**
     * Closing the window only hides it, the same as pressing OK.
     */
    public void windowClosing(WindowEvent e) {
        setVisible(false);
    }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
