// Stand-in for a missing part of the horst.webwindow HTML view library: a form's image button
// (INPUT TYPE=IMAGE), a Swing button showing the image.
package horst.webwindow.controls;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ImageButton extends JButton {

    protected Image image;

    public ImageButton() {
        setBorderPainted(false);
        setContentAreaFilled(false);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
        setIcon(image == null ? null : new ImageIcon(image));
    }
}
