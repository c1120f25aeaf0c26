// Stand-in for a missing part of the horst.webwindow HTML view library: images already loaded,
// by URL, at most a set number of them (0: none kept).
package horst.webwindow;

import java.awt.Image;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageCache {

    protected int cacheSize = 50;
    protected LinkedHashMap images = new LinkedHashMap(16, 0.75f, true) {
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > cacheSize;
        }
    };

    public synchronized void setCacheSize(int n) {
        cacheSize = Math.max(0, n);
        while (images.size() > cacheSize) {
            images.remove(images.keySet().iterator().next());
        }
    }

    public synchronized boolean containsImage(String url) {
        return images.containsKey(url);
    }

    public synchronized Image getImage(String url) {
        return (Image) images.get(url);
    }

    public synchronized void cacheImage(String url, Image image) {
        if (cacheSize > 0 && url != null && image != null) {
            images.put(url, image);
        }
    }
}
