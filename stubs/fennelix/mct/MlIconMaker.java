// Stand-in for the fennelix multi-column tree library's MlIconMaker: makes a small image from rows of
// characters, each character a pixel of the colour given to it (' ' transparent, 'W' white and
// 'K' black unless set otherwise).
package fennelix.mct;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MlIconMaker {

    protected int width = 16;
    protected int height = 16;
    protected Map colors = new HashMap();
    protected List rows = new ArrayList();

    public MlIconMaker() {
        setColor(' ', 0);
        setColor('W', 0xffffffff);
        setColor('K', 0xff000000);
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(char c, int argb) {
        colors.put(Character.valueOf(c), Integer.valueOf(argb));
    }

    /** Adds the next row of pixels. */
    public void setPixels(String row) {
        rows.add(row);
    }

    /** Forgets the rows (the colours stay). */
    public void clear() {
        rows.clear();
    }

    public Image createImage(Component c) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height && y < rows.size(); y++) {
            String row = (String) rows.get(y);
            for (int x = 0; x < width && x < row.length(); x++) {
                Integer argb = (Integer) colors.get(Character.valueOf(row.charAt(x)));
                image.setRGB(x, y, argb != null ? argb.intValue() : 0);
            }
        }
        return image;
    }
}
