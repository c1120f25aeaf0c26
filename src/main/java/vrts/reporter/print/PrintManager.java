/*
 * Declares how a Report is printed and how a print manager is disposed of.
 */
package vrts.reporter.print;

import vrts.reporter.Report;

public interface PrintManager
{
     /**
      * The flags choose whether progress is shown and whether page setup and the print dialog
      * appear.
      */
     public void print(Report rep,boolean showProgress,boolean doPageSetup,boolean doPrintDialog)throws PrintingException;
     public void print(Report rep) throws PrintingException;
     public void dispose();
}

//--------------------------------------------------------------------------
//  End of file:  PrintManager.java
//--------------------------------------------------------------------------
