/*
 * Pairs an image with its grid cell; compareRowColumn tests for an exact cell, and compareRow
 * returns 1, -1 or 0 when the stored row is greater than, less than or equal to r.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;

class RowColumnImage {
    Image img = null;
    int row, column;

    RowColumnImage(Image img, int row, int column) {
        this.img = img;
        this.column = column;
        this.row = row;
    }

    public Image getImage() {
        return img;
    }

    public void setImage(Image img) {
        this.img = img;
    }

    public boolean compareRowColumn(int r, int c) {
        if (row == r && column == c)
            return true;
        else
            return false;
    }

    public int compareRow(int r) {
        if (row > r)
            return 1;
        else if (row < r)
            return -1;
        return 0;
    }
}
