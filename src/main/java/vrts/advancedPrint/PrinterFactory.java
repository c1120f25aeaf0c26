package vrts.advancedPrint;

import vrts.advancedPrint.table.TableSelectionPrinter;
import vrts.obguiPrint.extension.IViewPrinter;
import vrts.obguiPrint.extension.ViewPrinter;
import vrts.obguiPrint.extension.table.ITablePrinter;
import vrts.obguiPrint.extension.table.TablePrinter;

/**
 * Chooses printer implementations by the running Java version.
 */
public class PrinterFactory 
{
    public static ITablePrinter getTablePrinter()
    {
        if(runningOnJDK1_4())
        {
            return new TableSelectionPrinter();
        }
        else
        {
            return new TablePrinter();
        } 
    }
    
    public static IViewPrinter getViewPrinter()
    {
        if(runningOnJDK1_4())
        {
            return new AdvancedViewPrinter();
        }
        else
        {
            return new ViewPrinter();
        } 
    }

    /**
     * Parses "major.minor.rest". For example, "1.4.2" gives major 1 and minor 4, so the result is
     * true. A major part above 1 gives true even with fewer dots; otherwise a version string with
     * fewer than two dots gives false. A non-numeric major or minor
     * part throws NumberFormatException.
     */
    private static boolean runningOnJDK1_4()
    {
        String javaVersion = System.getProperty("java.version");
        int first = javaVersion.indexOf('.');
        if(first == -1) first = javaVersion.length();
        int major = Integer.parseInt(javaVersion.substring(0,first).replaceAll("\\D.*$", ""));
        if(major > 1) return true;
        int second = javaVersion.indexOf('.',first + 1);
        if(second == -1) return false;        
        int minor = Integer.parseInt(javaVersion.substring(first + 1,second));
        if((major > 1) || ((major == 1) && (minor >= 4)))
        {
            return true;  
        }
        else
        {
            return false;
        }
            
    }
    
}
