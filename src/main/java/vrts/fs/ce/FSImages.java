/*
 * Static image slots for file system objects; all start null, and the constructor resets GENERIC
 * to null.
 */
package vrts.fs.ce;

import javax.swing.ImageIcon;

//Vxfs Images
public class FSImages {
    public static ImageIcon GENERIC = null;
    public static ImageIcon FILESYS = null;
    public static ImageIcon FILESYS_LARGE = null;
    public static ImageIcon FILESYS_CATEGORY = null;

    public FSImages() {
	GENERIC = null;
    }
}
