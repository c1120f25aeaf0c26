/*
 * Maps a page size code to page dimensions; the units and the meaning of the code are left to
 * implementers.
 */
package vrts.reporter.print;

import java.awt.Dimension;

public interface PrintJobAttributes
{
   public Dimension getPageDimensions(int pageSize);
}

//--------------------------------------------------------------------------
//  End of file:  PrintJobAttributes.java
//--------------------------------------------------------------------------
