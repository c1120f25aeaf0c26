package vrts.reporter.print;

import com.klg.jclass.page.JCPageTable;

import javax.swing.CellRendererPane;
import javax.swing.JTable;

//--------------------------------------------------------------------------
//
// Interface:  CellPrinter
// this interface lets table cell renderers print directly into
// a JClass Page Cell instead of having the cell rendered as an image
// by the generic table printing code.
//
//--------------------------------------------------------------------------

public interface CellPrinter
{
    /**
     * Called instead of painting a renderer image when the renderer implements this; the
     * implementation writes into cell itself. formatted is true only in WYSIWYG mode, and pane may
     * have been added to the table or its header for that mode.
     */
    public void print( JCPageTable.Cell cell, CellRendererPane pane, JTable table,
                       Object value, boolean formatted );
}

//--------------------------------------------------------------------------
//  End of file:  CellPrinter.java
//--------------------------------------------------------------------------
