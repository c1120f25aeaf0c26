/*
 * Builds a laid-out 120-row table, prints it through TablePrinter, and checks the page breaks the
 * document's renderer computed. Each page must start where the previous one ended, every page but
 * the last must hold whole 16-point rows, and together they must cover the table's height. The
 * last page is then rendered into an image, and the index one past it must report no such page.
 */
package vrts.obguiPrint.extension.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JTable;

import org.junit.Test;

public class TablePrintDocumentTest {

    /** Job: a table printed, split into pages at row boundaries. */
    @Test
    public void splitsTableIntoPagesAtRowBoundaries() throws Exception {
        JTable table = new JTable(120, 3);
        table.setRowHeight(16);
        // Sizing the table and its header to their preferred sizes before doLayout gives them real
        // heights, here 120 × 16 = 1920 for the body, which the page split works from.
        table.setSize(table.getPreferredSize());
        table.getTableHeader().setSize(table.getTableHeader().getPreferredSize());
        table.doLayout();

        TablePrinter printer = new TablePrinter();
        printer.setTitle("Disks");
        printer.setTable(table);
        Pageable document = printer.getPrintDocument();
        PageFormat format = document.getPageFormat(0);

        int pages = document.getNumberOfPages();
        assertTrue("120 rows of 16 points need more than one page", pages > 1);
        int covered = 0;
        for (int i = 0; i < pages; i++) {
            // mPageBreaks holds one Rectangle per page in table coordinates: y is where the page's
            // slice starts and height is how much of the table it takes.
            Rectangle page = (Rectangle) ((TablePrintDocument) document).mRenderer.mPageBreaks.elementAt(i);
            assertEquals("page " + i + " starts where the last one ended", covered, page.y);
            if (i < pages - 1)
                assertEquals("page " + i + " holds whole rows", 0, page.height % 16);
            covered += page.height;
        }
        assertTrue(covered >= table.getHeight());

        BufferedImage image = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Printable printable = document.getPrintable(0);
        // The last valid index, pages - 1, must print; index pages is past the end and must answer
        // NO_SUCH_PAGE, which is how a Printable ends a job.
        assertEquals(Printable.PAGE_EXISTS, printable.print(g, format, pages - 1));
        assertEquals(Printable.NO_SUCH_PAGE, printable.print(g, format, pages));
        g.dispose();
    }
}
