/*
 * Declares an empty class with no fields or methods.
 */
package vrts.vxvm.ce.gui.schedule;

public class Scheduler
{
}
