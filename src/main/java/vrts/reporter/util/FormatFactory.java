/*
 * Gives the number format for the default locale. The Canadian locale gets one shared format with
 * a comma as the grouping separator.
 */
package vrts.reporter.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class FormatFactory {

   public static DecimalFormat sharedCanadianDecimalFormater = null;





   private FormatFactory(){

   }



   public static NumberFormat getDecimalFormat() {
      Locale threadLocale = Locale.getDefault();
      // For example, under fr_CA the shared pattern formats 1234.5 as "1,234.5" and 0.126 as
      // "0.13".
      if(threadLocale.getCountry().equals("CA")) {
         if (sharedCanadianDecimalFormater == null) {
            // Need to override the defaults in Canada and use a comma after 3 digits
            DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols();
            dfSymbols.setGroupingSeparator(',');
            dfSymbols.setDecimalSeparator('.');
            sharedCanadianDecimalFormater = new DecimalFormat("###,##0.##", dfSymbols);
         }
         return sharedCanadianDecimalFormater;
      }
      else {
         // Every other country gets a fresh instance on each call.
         return NumberFormat.getInstance();
      }
   }





}
