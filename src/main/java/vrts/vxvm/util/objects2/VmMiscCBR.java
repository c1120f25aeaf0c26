package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * VM Misc CBR class to perform various operations related to Dg CBR at
 * Misc level
 * 
 */
public class VmMiscCBR extends VmOperation {

	/**
	 * CBR Auto Path is changed
	 */
	public static final int VXATTR_CBR_AUTO_PATH_CHANGE = 1;

	/**
	 * CBR MaxBackups Auto is changed
	 */
	public static final int VXATTR_CBR_AUTO_MAXBACKUPS_CHANGE = 2;

	/**
	 * CBR Flag Auto is changed
	 */
	public static final int VXATTR_CBR_AUTO_CHANGE = 4;

	/**
	 * CBR Auto Interval is changed
	 */
	public static final int VXATTR_CBR_AUTO_INTERVAL_CHANGE = 8;

	/**
	 * Create a new instance
	 * 
	 * @param original
	 *            the object to be modified
	 */
	public VmMiscCBR(VmObject original) {
		// Operation 6027 on the Misc interface; there is no separate RBA interface for this one.
		super(0, Codes.MISCOP_CBR);
		setInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setObject(original);
	}

	public final void setFlagAuto(boolean setFlag) throws XError {
		setParameter("flagauto", setFlag);
	}

	/**
	 * Sent as an unsigned 32-bit value, as are the modify flags and the interval.
	 */
	public final void setMaxBackups(int bkp) throws XError {
		setUint32Parameter("maxbackups", bkp);
	}

	public final void setAutoPath(String s) throws XError {
		setParameter("autopath", s);
	}

	public final void setManual(String s) throws XError {
		setParameter("manualpath", s);
	}

	public final void setDgName(String dgName) throws XError {
		setParameter("dgname", dgName);
	}

	public final void setFlagAutoManual(boolean setAlways) throws XError {
		setParameter("flagAutoManual", setAlways);
	}

	public final void setFlagSet(boolean setAutoInUse) throws XError {
		setParameter("flagSet", setAutoInUse);
	}

	/**
	 * Takes the VXATTR_CBR_* bits OR-ed together, for example path plus interval changed gives 1 |
	 * 8 = 9.
	 */
	public final void setModifyFlags(int modify) throws XError {
		setUint32Parameter("modifyflags", modify);
	}

	public final void setFlagPathBackup(boolean setOtherParamsForManualPath)
			throws XError {
		setParameter("flagPathBackup", setOtherParamsForManualPath);
	}

	public final void setFlagTakeBackup(boolean takeManual) throws XError {
		setParameter("flagTakeBackup", takeManual);
	}

	public final void setAllDgs(boolean all) throws XError {
		setParameter("alldgs", all);
	}

	public final void setAutoInterval(int interval) throws XError {
		setUint32Parameter("AutoInterval", interval);
	}
}
