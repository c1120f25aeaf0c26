/*
 * Shares Font objects decoded from string keys in a static table, so each key is decoded once.
 */
package vrts.reporter.util;

import java.awt.Font;
import java.util.Hashtable;

public class FontCache {



   protected static Hashtable fontCache = new Hashtable();

   private FontCache() {
   }


   public static Font getFont(String fontKey) {
      Font ret = (Font)fontCache.get(fontKey);
      if(ret != null)
         return ret;

      ret = decodeFont(fontKey);
      // Only a non-null result is stored, so a null decode is tried again on the next call.
      if(ret != null)
         cacheFont(fontKey, ret);
      return ret;
   }


   protected static void cacheFont(String fontKey, Font font) {
      fontCache.put(fontKey, font);
   }


   protected static Font decodeFont(String fontKey) {
      return Font.decode(fontKey);
   }



}
