package vrts.vxvm.util.objects2;

/**
 * The VmSystemRestart action is used to restart the system.
 */
public class VmSystemRestart extends VmOperation {

	public VmSystemRestart(VmObject obj) {
		// Id 11001 under the shared system legacy interface; it takes no parameters.
		super(0, 11001); // Base Id and Rb id

		setLegacyInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
		setRbaInterface("{13dc257b-cf59-400f-9817-82dab2c8854c}");

		setObject(obj);
	} // VmSystemRestart
} // class VmSystemRestart
