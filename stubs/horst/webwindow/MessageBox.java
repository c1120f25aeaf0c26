// Stand-in for a missing part of the horst.webwindow HTML view library: a dialog that shows a
// message with an OK button.
package horst.webwindow;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MessageBox extends Dialog {

    public MessageBox(Frame parent, String title, String message) {
        super(parent, title, true);
        setLayout(new BorderLayout(10, 10));
        add(new Label(message), BorderLayout.CENTER);
        Button ok = new Button("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        Panel p = new Panel();
        p.add(ok);
        add(p, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
        setLocationRelativeTo(parent);
    }
}
