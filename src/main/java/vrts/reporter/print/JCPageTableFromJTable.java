package vrts.reporter.print;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.PageArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.reporter.Resources;

public class JCPageTableFromJTable
{

   /**
    * Width in points given to each column when there is no JTable column model; only the ratios
    * matter after scaling.
    */
   protected static int defaultColumnWidth = 75;
   /**
    * Shared by populateTable and renderCell, and set only while a table is being populated, so
    * population is not reentrant or thread safe.
    */
   protected static CellRendererPane cellRendererPane;

   //--------------------------------------------------------------------------
   //
   // The various alignment constants are harder than they look!
   // JCPageTable, JCTextStyle and SwingConstants all define some subset of these
   // hence the alignment_map to map from Swing alignments to text style alignments.
   //
   //--------------------------------------------------------------------------

   protected static int alignment_map[][] =
   {
      {SwingConstants.LEFT,       2},
      {SwingConstants.CENTER,     4},
      {SwingConstants.RIGHT,      3},
      {SwingConstants.LEADING,    1},
      {SwingConstants.TRAILING,   1},
   };


   //
   // try to use only one Canvas no matter how many JCPageTables we render
   //
   protected static CellCanvas      canvas;

   /**
    * Not read or written by any method here.
    */
   protected static Component currentCRC = null;

   //--------------------------------------------------------------------------
   //
   //  main public access method - creates a JCPageTable from a JTable
   //
   //--------------------------------------------------------------------------

   protected static JCPageTable createTable( JCDocument doc, JTable table, boolean preload, PrintMode mode )
   {
      return createTable(doc,table.getModel(), table, preload, mode );
   }

   protected static JCPageTable createTable( JCDocument doc, TableModel  model,  boolean preload)
   {
      return createTable( doc, model, null, preload, PrintMode.NORMAL );
   }

   //--------------------------------------------------------------------------
   //
   //  main internal access method - formats a JCTable from TableColumn information
   //
   //--------------------------------------------------------------------------

   protected static JCPageTable createTable( JCDocument doc, TableModel model, JTable table, boolean preload, PrintMode mode )
   {
      TableColumnModel   columnModel = null;
      int[]              columnWidths;
      int                totalWidth = 0;
      int                pageWidth;

      if ( table != null )
      {
         columnModel = table.getColumnModel();
      }

      //
      // figure out the desired width for each column described in Points, based
      // on the widths of the columns in the TableModel
      //
      columnWidths = new int[model.getColumnCount()];
      for( int i = 0; i < columnWidths.length; i++)
      {
         // Without a JTable every column weighs the same, so all columns get an equal share of the
         // page.
         columnWidths[i] = defaultColumnWidth;
         if ( columnModel != null )
         {
            // Each model column is looked up at its view position; a hidden column keeps the
            // default width.
            int viewIndex = table.convertColumnIndexToView(i);
            if ( viewIndex >= 0 )
            {
               columnWidths[i] = columnModel.getColumn(viewIndex).getWidth();
            }
         }
         totalWidth += columnWidths[i];
      }

      //
      // figure out the percentage of the total width that each column should receive, given
      // the current width of the page
      //

      pageWidth =(int) ( (PageArea) doc.getFlow().getCurrentFrame()).getSize().getWidth().getAs( JCUnit.POINTS);
      for( int i = 0; i < columnWidths.length; i++)
      {
         // Scales each width to its share of the page; e.g. widths 100 and 300 on a 576 point page
         // give 144 and 432. Integer division rounds down, so the sum may fall a few points short.
         // A table with no columns, or whose columns all have width 0, makes totalWidth zero and
         // this divides by zero.
         columnWidths[i] = pageWidth * columnWidths[i] / totalWidth;
      }

      //
      // create a vector of column widths that the Page Table can use to set the width of the
      // table columns
      //
      Vector     sizeV = new Vector( model.getColumnCount() );

      for ( int i = 0; i < columnWidths.length; i++ )
      {
         sizeV.add( new JCUnit.Measure( JCUnit.POINTS, columnWidths[i] ) );
      }

      //
      // create an empty page table
      //
      JCPageTable  pageTable = new JCPageTable( doc, sizeV );

      // Raw alignment code; 4 is the same value the alignment map uses for centred text.
      pageTable.setAlignment( 4 );

      //
      // if we've been asked to preload the table, then issue calls that actually populate
      // the table with content
      //
      if ( preload )
      {
         // Must run before the WYSIWYG colouring below, because populateTable creates the header
         // table that the colouring looks for.
         populateTable( pageTable, model, table, mode );
      }

      if (( mode == PrintMode.WYSIWYG )&& ( table != null ))
      {
         pageTable.setBackgroundColor( table.getBackground() );
         // Headers exist only when populated or created earlier, so an unpopulated table keeps
         // default header colours.
         if( (table.getTableHeader() != null) && ( pageTable.getHeaders() != null))
         {
            pageTable.getHeaders().setBackgroundColor(table.getTableHeader().getBackground());
         }
      }
      return pageTable;
   }

   //--------------------------------------------------------------------------
   //
   //  populateTable takes a volatile (Fast) JTable and turns it into
   //  a fixed (slower) JCPageTable
   //--------------------------------------------------------------------------

   protected static void populateTable( JCPageTable pageTable, JTable jTable, PrintMode mode )
   {
      populateTable( pageTable, jTable.getModel(), jTable, mode);
   }

   protected static void populateTable( JCPageTable pageTable, TableModel model, PrintMode mode )
   {
      populateTable( pageTable, model, null, mode );
   }

   //--------------------------------------------------------------------------
   //
   //  convertSwingAlignmentToTextStyleAlignment
   //
   //--------------------------------------------------------------------------

   protected static int convertSwingToTextStyleAlignment( int swing )
   {
      // A Swing alignment missing from the map falls back to 2, the same code as LEFT.
      int jpas = 2;

      // There is no break, so if a Swing value appeared twice the last match would win.
      for ( int i = 0; i < alignment_map.length; i++ )
      {
         if ( alignment_map[i][0] == swing )
         {
            jpas = alignment_map[i][1];
         }
      }

      return jpas;
   }

   //--------------------------------------------------------------------------
   //
   //  getLabelComponent  - most renderers are JLabel based and we should be
   //  able to extract the alignment and font out of them to set the correct
   //  alignment and font for the text. Buttons are converted to a label and
   //  containers are searched for the first label they hold.
   //
   //--------------------------------------------------------------------------

   protected static JLabel getLabelComponent( Component c )
   {
      // Searches depth first and returns the first JLabel found; a button yields a new label
      // copying its text, alignment and font. Returns null if nothing matches.
      JLabel    l = null;
      Component cs[] = null;

      if ( c instanceof JLabel )
      {
         l = (JLabel) c;
      }
      else
         if ( c instanceof JButton )
         {
            l = new JLabel();
            JButton b = (JButton) c;
            l.setText( b.getText() );
            l.setHorizontalAlignment( b.getHorizontalAlignment() );
            l.setFont( b.getFont() );
         }
         else
            if ( c instanceof Container )
            {
               cs = ((Container) c).getComponents();
               // Kept as a guard even though getComponents normally returns an empty array.
               if ( cs == null )
               {
                  return null;
               }
               for ( int i = 0; i < cs.length; i++ )
               {
                  l = getLabelComponent( cs[i]);
                  if ( l != null )
                  {
                     return l;
                  }
               }
            }

      return l;

   }

   //--------------------------------------------------------------------------
   //
   //  setFontAndAlignment
   //
   //--------------------------------------------------------------------------

   public static JCTextStyle setFontAndAlignment( TableCellRenderer renderer,
                                                  JCTextStyle style, JTable table, Object value, int row, int column )
   {
      Component c;
      JLabel    l;
      int       a;

      // A null style comes back as null, so callers that keep the result must not pass null.
      if(( renderer == null )||( style == null ))
      {
         return null;
      }

      // Asks for an unselected, unfocused component, so selection highlighting never reaches the
      // printout.
      c = renderer.getTableCellRendererComponent(
             table, value, false, false, row, column) ;

      if ( c == null )
      {
         return style;
      }

      l = getLabelComponent( c );

      //
      // alignment starts off as the style's but if we can extract
      // a JLabel from the renderer, we can get its alignment out of it
      //
      a = style.getAlignment();
      if ( l != null )
      {
         a = convertSwingToTextStyleAlignment( l.getHorizontalAlignment() );
      }

      //
      // check font and alignment
      //
      if (( c.getFont() != style.getFont() )||( style.getAlignment() != a ))
      {
         // The incoming style may be shared or immutable, so changes go on a clone, and the clone
         // is made immutable before it is returned.
         style = (JCTextStyle) style.clone();
         if ( c.getFont() != style.getFont() )
         {
            style.setFont( c.getFont() );
         }
         if ( style.getAlignment() != a )
         {
            style.setAlignment( a );
         }
         style.makeImmutable();
      }

      return style;
   }

   //--------------------------------------------------------------------------
   //
   //  populateTable and a whole lot more
   //
   //--------------------------------------------------------------------------

   protected static void populateTable( JCPageTable pageTable, TableModel model, JTable  table,  PrintMode mode )
   {
      JCPageTable           headers;
      Object                value;
      TableColumn           tc;
      TableColumnModel      columnModel = null;
      TableCellRenderer     renderer;
      JCTextStyle           defaultTextStyle, textStyle;

      //
      // this is the place where the content actually get loaded.. a table render cell !
      //
      cellRendererPane = new CellRendererPane();

      //
      // start from the default style
      //
      defaultTextStyle = textStyle = JCTextStyle.stringToStyle( Resources.getString("default_text" ) );
      if ( table != null )
      {
         columnModel = table.getColumnModel();
      }
      headers = pageTable.getHeaders();
      if ( headers == null )
      {
         headers = pageTable.createHeaders();
      }

      {
         value = null;
         // The result is discarded.
         textStyle.getFont();

         //
         // let's not do this unless fidelity is the name of the game
         //
         if (( PrintMode.WYSIWYG == mode )&&( table != null ) &&( table.getTableHeader() != null ))
         {
            // In WYSIWYG mode the pane is attached to the header so header renderers can pick up
            // its inherited properties while painting.
            table.getTableHeader().add(cellRendererPane);

         }

         //
         // iterate over column names
         //

         for ( int col = 0; col < model.getColumnCount(); col++ )
         {
            // Headers occupy row 0 of the separate header table.
            JCPageTable.Cell cell = headers.getCell( 0, col );

            value = model.getColumnName(col);
            int viewCol = ( table != null ? table.convertColumnIndexToView( col ) : -1 );
            if (( columnModel != null )&&( viewCol >= 0 ))
            {
               // Maps the model column to its view position and looks it up in the column model
               // by that index.
               tc = columnModel.getColumn( viewCol );
               value =  tc.getHeaderValue();
               renderer = tc.getHeaderRenderer();
               // FAST mode never paints images; header text is printed with a font and alignment
               // taken from the renderer when there is one.
               if ((( renderer != null ))&&( mode != PrintMode.FAST ))
               {
                  renderCell(renderer, mode == PrintMode.WYSIWYG,cell,table,value,-1,viewCol);
               }
               else
               {


               if ( renderer != null )
               {
                  textStyle = setFontAndAlignment( renderer, textStyle, table, value, -1, viewCol );
               }
               else
               {
                  // Without a renderer the style goes back to the default so a previous column's
                  // font does not carry over.
                  textStyle = defaultTextStyle;
               }

               //
               // write the name embedded within the column
               //
                      String  sValue = ( value != null ? value.toString() : "" );
                      printCellText(cell.getFrame(), textStyle,sValue);
               }
            }
            else
            {
               printCellText(cell.getFrame(), defaultTextStyle, ( value != null ? value.toString() : "" ));
            }
         }

         //
         // now the body rows
         //
         tc = null;

         //
         // let's not do this unless fidelity is the name of the game
         //
         if (( PrintMode.WYSIWYG == mode )&&( table != null ))
         {
            // The pane moves from header to table; Container.add first removes it from its old
            // parent.
            table.add(cellRendererPane);

         }
         for ( int row = 0; row < model.getRowCount(); row++ )
         {
            for ( int col = 0; col < model.getColumnCount(); col++ )
            {
               JCPageTable.Cell cell = pageTable.getCell( row, col );

               value = model.getValueAt(row,col);
               int viewCol = ( table != null ? table.convertColumnIndexToView( col ) : -1 );

               renderer = null;
               if ( table != null )
               {
                  // When table is null, columnModel is also null, so this else branch never runs.
                  if ( viewCol >= 0 )
                  {
                     renderer = table.getCellRenderer( row, viewCol);
                  }
               }
               else
                  if ( columnModel != null )
                  {
                     renderer = columnModel.getColumn( table.convertColumnIndexToModel( col ) ).getCellRenderer();
                  }

             // Body cells follow the same rules as the headers: paint an image unless in FAST mode
             // or there is no renderer.
             if (( renderer != null )&&( mode != PrintMode.FAST))
             {
                renderCell(renderer,mode == PrintMode.WYSIWYG,cell,table,value,row,viewCol);
             }
             else
             {


                  if ( renderer != null )
                  {
                     textStyle = setFontAndAlignment( renderer, textStyle, table, value, row, viewCol );
                  }
                  else
                  {
                     textStyle = defaultTextStyle;
                  }


                   String  sValue = ( value != null ? value.toString() : "" );
                   printCellText(cell.getFrame(), textStyle,sValue);
                }
            }
         }

      }

      //
      // clean up the cellRendererPane
      //
      if(cellRendererPane.getParent() != null)
      {
         cellRendererPane.getParent().remove(cellRendererPane);
      }
      cellRendererPane = null;
   }

        /*
         * Writes a string to the document, adding a 'newLine' after every '\n' separated line
         */
        protected static void printWithNewlines(JCFrame frame, JCTextStyle textStyle, String sValue) throws EndOfFrameException {
            // Empty lines are dropped, as are leading and trailing newlines, and an empty string
            // prints nothing, not even a newline.
            StringTokenizer st = new StringTokenizer(sValue,"\n");
            while(st.hasMoreTokens()) {
                frame.print(textStyle, st.nextToken());
                frame.newLine(textStyle);
            }
       }

   /*
    * Writes one cell's text; text that does not fit the cell's frame is dropped and the other
    * cells are still filled
    */
   private static void printCellText( JCFrame frame, JCTextStyle textStyle, String sValue )
   {
      try
      {
         printWithNewlines( frame, textStyle, sValue );
      }
      catch (EndOfFrameException e)
      {
      }
   }

   //--------------------------------------------------------------------------
   //
   //  renderCell does the work of  creating images from cell renderers
   //--------------------------------------------------------------------------

    protected static void renderCell(TableCellRenderer renderer,boolean  formatted,JCPageTable.Cell cell,JTable table,Object value, int row, int column)
    {
         Component c = null;
         // CellPrinter renderers write text straight into the cell and skip the image path.
         if(renderer instanceof CellPrinter)
        {
            ((CellPrinter)renderer).print(cell, cellRendererPane,table,value,formatted);
        }
        else
        {
             if( renderer instanceof PrintableTableCellRenderer)
            {
                c = ((PrintableTableCellRenderer)renderer).getPrintableTableCellRendererComponent(table,
                value,false,false,row,column,formatted);
            }
            else
            {
                c = renderer.getTableCellRendererComponent(table, value, false, false, row, column);
            }

            if(formatted)
            {
                // Only in WYSIWYG mode is the component parented, so it inherits the table's look
                // while painting.
                cellRendererPane.add(c);
            }

            JCFrame frame = cell.getFrame();

            int w = (int)((PageArea) frame ).getSize().getWidth().getAs( JCUnit.POINTS);
            // The image fills the whole cell width; its height is the renderer's preferred height.
            int h = c.getPreferredSize().height;
            if(h < 1)
            {
                if(c.getFont() != null)
                {
                    // A zero preferred height falls back to one line of the font plus 2 pixels, or
                    // 20 pixels when there is no font.
                    h = c.getFontMetrics(c.getFont()).getHeight()+2;
                }
                else
                {
                    h = 20;
                }
            }
            c.setSize(new Dimension(w,h));
            Dimension currentDim = c.getSize();
            Image myImage = getCanvas().createImage(currentDim.width,currentDim.height);


            // paint without double buffering, restoring it afterwards
            boolean disabled = false;
            // Turns off double buffering so paint draws straight into the image instead of through
            // Swing's back buffer, then turns it back on.
            if ((c instanceof JComponent) && ((JComponent)c).isDoubleBuffered())
            {
                disabled = true;
                ((JComponent)c).setDoubleBuffered(false);
            }
            c.paint(myImage.getGraphics());
            if ( disabled )
            {
                ((JComponent)c).setDoubleBuffered(true);
            }
            try
            {
                // Embed failures are only printed; the cell stays empty and population goes on.
                frame.embedImage(
                            JCTextStyle.DEFAULT_TEXT,
                    myImage);
            }
            catch(Exception e)
            {
                    e.printStackTrace();
            }
        }
   }

   //
   // return the drawing canvas
   //
   protected static CellCanvas getCanvas()
   {
      // Created lazily and shared by all cells and tables; not thread safe.
      if( canvas == null )
      {
         canvas = new CellCanvas();
      }
      return canvas;
   }

   //
   // a component attached to a (never shown) frame so that it can create
   // offscreen images for the cell renderers to paint into; one instance
   // is shared for all cells
   //
   private static class CellCanvas extends JComponent
   {

      protected CellCanvas()
      {
         // addNotify gives the frame a peer without showing it, so createImage returns an image
         // rather than null.
         JFrame jf = new JFrame();
         jf.getContentPane().add(this);
         jf.addNotify();
         this.setBackground(Color.white);
      }

      //
      // this is all we really want out of this Canvas
      //
      public Image createImage( int w, int h )
      {
         return super.createImage(w,h);
      }
   }

}

//--------------------------------------------------------------------------
//  End of file:  JCPageTableFromJTable.java
//--------------------------------------------------------------------------
