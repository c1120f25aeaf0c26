package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: ArrayTimerChange
 */
public class MpioArrayTimerChange extends VmOperation {


    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this method
     */
    public MpioArrayTimerChange(VmObject vol) {
        // Timer changes share the legacy interface with the load balance command but are checked
        // against a separate RBA interface.
        super(0, Codes.MPIO_ARRAY_TIME_CHANGE);
        setLegacyInterface("{74162FE4-1435-417B-CF35-B95FEF7308B6}");
        setRbaInterface("{C70B1AFD-3B72-4209-CC16-5D1424D52CDF}");
        setObject(vol);
    }

    /** 
     * Set testpathretrycount
     * @param testpathretrycount
     * @exception XError
     */
    public void setTestpathretrycount(int testpathretrycount)	throws XError{
	// Each value is sent as an unsigned 32-bit integer, so a negative int would wrap around to a
	// large value.
	setUint32Parameter("Testpathretrycount", testpathretrycount);
    }

    /** 
     * Set scsicmdtimeout
     * @param scsicmdtimeout
     * @exception XError
     */
    public void setScsicmdtimeout(int scsicmdtimeout) throws XError {
	setUint32Parameter("Scsicmdtimeout", scsicmdtimeout);
    }

    /** 
     * Set kernelsleeptime
     * @param kernelsleeptime
     * @exception XError
     */
    public void setKernelsleeptime(int kernelsleeptime) throws XError {
	setUint32Parameter("Kernelsleeptime", kernelsleeptime);
    }

    /** 
     * Set failoverretrycount
     * @param failoverretrycount
     * @exception XError
     */
    public void setFailoverretrycount(int failoverretrycount) throws XError {
	setUint32Parameter("Failoverretrycount", failoverretrycount);
    }

    /** 
     * Set entitycontrolsetting
     * @param entitycontrolsetting
     * @exception XError
     */
    public void setEntitycontrolsetting(int entitycontrolsetting) throws XError {
	setUint32Parameter("Entitycontrolsetting", entitycontrolsetting);
    }
    
}
