// Stand-in for a missing part of the horst.webwindow HTML view library: a form's image button
// (INPUT TYPE=IMAGE), a Swing button showing the image.
package horst.webwindow.controls;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ImageButton extends JButton {

    public ImageButton() {
        setBorderPainted(false);
        setContentAreaFilled(false);
    }

    public void setImage(Image image) {
        setIcon(image == null ? null : new ImageIcon(image));
    }
}
