package vrts.vxvm.ce.gui.schedule;

/**
 * Exception signalling an error while creating a scheduled task.
 */

public class SchedCreateErrException extends Exception {

	/**
	 * Fixed serial form version.
	 */
	private static final long serialVersionUID = 1L;

	public SchedCreateErrException() {
		super();
	}
	
	public SchedCreateErrException(String m) {
		super(m);
	}

}
