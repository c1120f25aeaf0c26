package vrts.vxvm.ce.gui.schedule;

/**
 * <CODE>IScheTaskColl</CODE> is an interface that contains the constant
 * which declares the specified object type.
 */
public interface IScheTaskColl
{

	/**
	 * Object type name for the scheduler task collection.
	 */
	public static final String OBJECT_TYPE = "vrts_dbed_scheduler_task_coll";

}
