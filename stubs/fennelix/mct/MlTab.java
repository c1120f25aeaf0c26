// Stand-in for the fennelix multi-column tree library's MlTab: one tab of a tab panel, its page, and
// the sizes of its label and images that the panel lays out.
package fennelix.mct;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

public class MlTab {

    protected MlTabPanel panel;

    public String pageName;
    public Component pageComponent;
    public String label;
    public Font font;
    public Image image;
    public Image inactiveImage;
    public int labelWidth;
    public int labelHeight;
    public int labelX;
    public int labelY;
    public int imageWidth;
    public int imageHeight;
    public int inactiveImageWidth;
    public int inactiveImageHeight;
    public int maxImageWidth;
    public int maxImageHeight;
    public int x;
    public int y;
    public int width;
    public int height;
    public int row;
    public boolean firstInRow;

    public MlTab(MlTabPanel panel) {
        this.panel = panel;
    }

    public void setFont(Font f) {
        font = f;
        measureLabel();
    }

    public void setLabel(String s) {
        label = s;
        measureLabel();
    }

    public void setImage(Image im) {
        image = im;
        imageWidth = im == null ? 0 : Math.max(0, im.getWidth(panel));
        imageHeight = im == null ? 0 : Math.max(0, im.getHeight(panel));
        measureImages();
    }

    public void setInactiveImage(Image im) {
        inactiveImage = im;
        inactiveImageWidth = im == null ? 0 : Math.max(0, im.getWidth(panel));
        inactiveImageHeight = im == null ? 0 : Math.max(0, im.getHeight(panel));
        measureImages();
    }

    private void measureImages() {
        maxImageWidth = Math.max(imageWidth, inactiveImageWidth);
        maxImageHeight = Math.max(imageHeight, inactiveImageHeight);
    }

    private void measureLabel() {
        if (label == null || label.length() == 0 || font == null) {
            labelWidth = 0;
            labelHeight = 0;
            return;
        }
        FontMetrics fm = panel.getFontMetrics(font);
        labelWidth = fm.stringWidth(label);
        labelHeight = fm.getHeight();
    }
}
