/*
 * Formats a report as delimited plain text for the clipboard. setTitleModel and setBodyModel each
 * render their model into a cached string immediately, and toString joins the title string with
 * the body strings in index order. setMaximumBodyModels replaces the body array and drops earlier
 * body strings, so it must come before setBodyModel. Separator changes affect only models
 * formatted afterwards.
 */
package vrts.reporter;

import java.util.Calendar;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.title.TitleModel;

public class  DefaultClipboardFormatter implements ClipboardFormatter
{
 private static final String DEFAULT_LINE_SEP = "\n";
 private static final String DEFAULT_DATA_SEP = "\t";
 private static final String DEFAULT_NULL_TEXT = "";

 private String myTitleString = "";
 /**
  * One slot until setMaximumBodyModels resizes it.
  */
 private String [] myBodyStrings = new String [1];
 private String myLineSep = DEFAULT_LINE_SEP;
 private String myDataSep = DEFAULT_DATA_SEP;
 private String myNullText = DEFAULT_NULL_TEXT;

 public void setTitleModel (TitleModel tm)
 {

  StringBuffer buf = new StringBuffer ();
  int i;
  for (i = 0;i < tm.getRowCount ();i++)
  {
   buf.append (tm.getText (i));
   buf.append (myLineSep);
  }
  // After the loop i equals the row count, so a blank line follows only titles of two or more
  // rows: three rows give three lines plus a blank one, and one row gives none.
  if (i > 1)
  {
   buf.append (myLineSep);
  }
  myTitleString = buf.toString ();
 }

 public String toString ()
 {
  StringBuffer retVal = new StringBuffer ();
  retVal.append (myTitleString);
  for (int i = 0;i < myBodyStrings.length;i++)
  {
   if (myBodyStrings [i] != null)
   {
    retVal.append (myBodyStrings [i]);
    // Null slots are skipped, and the last slot gets no trailing separator.
    if (i < myBodyStrings.length - 1)
    {
     retVal.append (myLineSep);
    }
   }
  }
  return retVal.toString ();
 }
 //
 // only handles tables for now
 //
 public void setBodyModel (int bodyModelCount, BodyModel bm)
 {
  // Indexes outside the array size from setMaximumBodyModels are rejected.
  if (!(bodyModelCount >= 0 && bodyModelCount < myBodyStrings.length))
  {
   throw new IllegalArgumentException ("bodyIndex value not valid.");
  }
  //
  // build the string for the body model
  //
  int datasets = bm.getNumDataSets ();
  BodyProperties bp = bm.getProperties ();
  StringBuffer buf = new StringBuffer ();
  for (int i = 0;i < datasets;i++)
  {
   int j;
   int k;
   DataSet ds = bm.getDataSet (i);
   int ds_rows = 0;
   int ds_columns = 0;
   // Not inverted: 2 rows by 3 columns yield 2 lines of 3 values, each via getValueAt(outer,
   // inner). Inverted: 3 lines of 2 values via getValueAt(inner, outer).
   boolean inv = getInverted (bp, i);
   if (inv)
   {
    ds_rows = ds.getRowCount ();
    ds_columns = ds.getColumnCount ();
   }
   else
   {
    ds_rows = ds.getColumnCount ();
    ds_columns = ds.getRowCount ();
   }
   buf.append (getHeadLine (bp, i));
   for (j = 0;j < ds_columns;j++)
   {
    for (k = 0;k < ds_rows;k++)
    {
     buf.append (getCellText (ds, j, k, inv));
     if (k < ds_rows - 1)
     {
      buf.append (myDataSep);
     }
    }
    buf.append (myLineSep);
   }
   // Datasets are joined by the data separator, not a line break.
   if (i < datasets - 1)
   {
    buf.append (myDataSep);
   }
  }
  // Replaces any string formatted earlier for this index.
  myBodyStrings [bodyModelCount] = buf.toString ();
 }
 private String getCellText (DataSet ds, 
			     int column, 
			     int row, 
			     boolean ti)
 {
  // Null cells produce myNullText, empty by default.
  String retVal = myNullText;
  Object value = null;
  if (ti)
  {
   value = ds.getValueAt (row, column);
  }
  else
  {
   value = ds.getValueAt (column, row);
  }
  if (value != null)
  {
   if (value instanceof Calendar)
   {
    value.toString ();
   }
   retVal = value.toString ();
  }
  return retVal;
 }
 private boolean getInverted (BodyProperties bp, 
			      int datasetindex)
 {
  boolean retVal = false;
  // Only TABLE bodies read a per-dataset invert flag; others stay non-inverted.
  if (bp.getDisplayType ().equals ("TABLE"))
  {
   retVal = bp.getTableProperties (datasetindex).getInvert (); 
  }
  return retVal;
 }
 private String getHeadLine (BodyProperties bp, 
			     int datasetindex)
 {
  StringBuffer buf = new StringBuffer ();
  // Non-TABLE bodies get no heading line.
  if (bp.getDisplayType ().equals ("TABLE"))
  {
   ColumnProperties [] cps = bp.getTableProperties (datasetindex).getColumnProperties ();
   for (int i = 0;i < cps.length;i++)
   {
    buf.append (cps [i].getHeading ());
    if (i < cps.length - 1)
    {
     buf.append (myDataSep);
    }
   }
   buf.append (myLineSep);
  }
  return buf.toString ();
 }
 public void setLineSeparator (String ls)
 {
  // A null argument keeps the current separator.
  if (ls != null)
  {
   myLineSep = ls;
  }
 }
 public void setDataSeparator (String ds)
 {
  if (ds != null)
  {
   myDataSep = ds;
  }
 }
 public void setMaximumBodyModels (int max)
 {
  // A max of 0 makes every later setBodyModel call throw.
  myBodyStrings = new String [max];
 }
 
}
