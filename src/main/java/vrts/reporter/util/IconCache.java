package vrts.reporter.util;

import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconCache {

   ///////////////////////////////////////////////////////////////////////////
   // protected static member data
   ///////////////////////////////////////////////////////////////////////////
   protected static Hashtable iconCache = new Hashtable();


   // Reference to class for loading 
   // resources on behalf of this class

   static Class iconCacheClass;
   static Class iconFactoryClass;


   private IconCache() {
   }

   ///////////////////////////////////////////////////////////////////////////
   // public static method implementation
   ///////////////////////////////////////////////////////////////////////////
   public static Icon getIcon(String iconKey) {

      // A failed load returns null and is not cached, so it is retried on every call.
      Icon ret = (Icon)iconCache.get(iconKey);
      if(ret != null)
         return ret;

      ret = loadImageIcon(iconKey);
      if(ret != null)
         cacheIcon(iconKey, ret);
      return ret;
   }


   protected static void cacheIcon(String iconKey, Icon icon) {
      iconCache.put(iconKey, icon);
   }


   protected static ImageIcon loadImageIcon(String iconKey) {
      ImageIcon ret = null;
      try {
         InputStream f;
         if(iconCacheClass == null) {
            // Resources resolve relative to this class's package unless the key begins with "/".
            iconCacheClass = classForName("vrts.reporter.util.IconCache");
         }
         // A missing resource gives a null stream, so f.readAllBytes() throws and the catch returns
         // null.
         f = iconCacheClass.getResourceAsStream(iconKey);
         // The stream is read to its end, as available() may not give the full length.
         byte[] buffer = f.readAllBytes();
         ret = new ImageIcon(buffer);
      } catch (Exception ex) {
         System.out.println ("Error in streamed resource " + ex );
         if(iconFactoryClass == null) {
            // Loaded only to name a class in the message below.
            iconFactoryClass = classForName("vrts.reporter.util.IconFactory");       
         }
         System.out.println("ImageLoader() can't load " + "'" + iconKey +
                               "'" + " with class " + "'" +
                               iconFactoryClass.getName() + "'.");
      }
      return ret;
   }

   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
