/*
 * Holds print options for the whole program in one lazily created instance, as a map from the
 * string keys declared here to arbitrary values. getPageFormat reads the stored page format and,
 * on first use, creates one validated by the current printer job and stores it, so later calls
 * reuse it.
 */
package vrts.advancedPrint;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Hashtable;

import vrts.obguiPrint.extension.PrinterManager;

public class PrintOptionsStore
{
    public static final String PAGE_FORMAT = "pageFormat";
    public static final String PRINT_SELECTION = "printSelection";
    public static final String PRINT_BORDER = "printBorder";
    public static final String MEDIA_TRAY = "mediaTray";
    public static final String MEDIA_SIZE_NAME = "mediaSizeName";
    public static final String TITLE = "title";
    public static final String USE_CUSTOM_TITLE = "useCustomTitle";
    
    static PrintOptionsStore mInstance = null;
    /**
     * A Hashtable rejects null keys and values, so saveOption with a null option throws
     * NullPointerException; removeOption clears an entry instead.
     */
    Hashtable mPrintOptions = new Hashtable();
    
    private PrintOptionsStore()
    {
    }
    
    public static PrintOptionsStore getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new PrintOptionsStore();
        }
        return mInstance;
    }

    public PageFormat getPageFormat()
    {
     
        PrinterJob printJob = PrinterManager.getInstance().getPrinterJob();
        PageFormat pf = (PageFormat)getOption(PAGE_FORMAT);
        if(pf == null)
        {
                pf = printJob.validatePage(new PageFormat());
                getInstance().saveOption(PAGE_FORMAT,pf);
        }
        return pf;
    }
    
    public Object getOption(String key)
    {
        return mPrintOptions.get(key);
    }

    public void saveOption(String key, Object option)
    {
         mPrintOptions.put(key,option);
    }
    
    public void removeOption(String key)
    {
        mPrintOptions.remove(key);
    }
}
