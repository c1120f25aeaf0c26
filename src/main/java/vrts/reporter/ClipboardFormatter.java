package vrts.reporter;

import vrts.reporter.body.BodyModel;
import vrts.reporter.title.TitleModel;

/** This interface represents a class that formats a set of TitleModels and BodyModels
 * in an appropriate format for export to the system clipboard. 
 */
public interface ClipboardFormatter
{
 /** Sets the title model
  */
 public void setTitleModel (TitleModel tm);
 
 
 /** Sets the bodyModel at the given index
  */
 public void setBodyModel (int index, BodyModel bm);
 
 /** Sets the maximum number of BodyModels this formatter will handle.
  * This in turn will govern how may future invocations of setBodyModel()
  * will be made
  *
  * When toString is called, the formatter iterates over all of the bodyModels
  * that have been set via setBodyModel(), in ascending order of the index
  * that was supplied to setBodyModel, formatting and appending the result
  * in the return value of toString().
  *
  * The formatter may decide to save memory by storing content into the
  * append buffer for use via toString(), rather than maintain storage
  * for  the BodyModels themselves.
  */
 public void setMaximumBodyModels (int max);
 
 /** Returns the formatted content as a String.
   The definition of what "format" means is determined by the implementor.
  */
 public String toString ();
 
}
