/*
 * Names the JPEG and PNG image encodings, each paired with a filename extension. A static table
 * maps each lowercased name to its instance, so decode is case-insensitive. PNG is the default.
 */
package vrts.reporter.type;

import java.util.Hashtable;

public class ImageEncoding {
    private static Hashtable table = new Hashtable(2);
    private String myEncoding;
    private String myExtension;
    
    public static ImageEncoding JPEG = new ImageEncoding("JPEG", ".jpg");
    public static ImageEncoding PNG = new ImageEncoding("PNG", ".png");
    
    public static ImageEncoding DEFAULT = ImageEncoding.PNG;
    
    public ImageEncoding() {
        this(DEFAULT.getEncodingName(), DEFAULT.getFilenameExtension());
    }
    protected ImageEncoding(String encoding, String extension) {
        myEncoding = encoding;
        myExtension = extension;
        table.put(encoding.toLowerCase(), this);
    }
    
    /**
     * Returns null for an unknown name.
     */
    public static ImageEncoding decode(String codename) {
        return (ImageEncoding) table.get(codename.toLowerCase());
    }
    
    public String getFilenameExtension() { return myExtension; }
    public String getEncodingName() { return myEncoding; }
    
    public String toString() { return getEncodingName(); }
    
    /**
     * Compares by encoding name, case-sensitively, so separate instances with the same name count
     * as equal.
     */
    public boolean equals(ImageEncoding encoding) {
        return getEncodingName().equals(encoding.getEncodingName());
    }
}
