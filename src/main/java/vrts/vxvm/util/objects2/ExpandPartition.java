package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/** setxx methods for Expand Partition Operation
 * @OBJECTS Region.class
 *
 */
public class ExpandPartition extends VmOperation {


    /** Constructor for the ExpandPartition object.
     *  @param obj the VmObject which supports this operation.
     */
    public ExpandPartition(VmObject obj){
	// Same interface pair as the other partition operations, told apart by this number.
	super(0, Codes.EXTEND_BASIC_VOLUME);

	final String OB_INTERFACE = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
	this.setLegacyInterface(OB_INTERFACE);

	final String RBA_INTERFACE = "{4117363d-64ce-4cd4-8aa5-0064fc9a54cd}";
	this.setRbaInterface( RBA_INTERFACE );

	setObject(obj);
    } // end ExpandPartition constructor


    /** @param value : long the size of the region
     */
    public final void setSize(long value)
	throws XError{
	setParameter("size", value);
    } // End setsize


    public final void setForce(boolean value)
	throws XError{
	setParameter("force", value);
    } // End setforce

} // End ExpandPartition
