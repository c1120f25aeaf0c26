package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** setxx methods for Delete Partitions Operation
 * @OBJECTS Region.class
 *
 */

public class DeletePartition extends VmOperation {

    /**
     * Same key string "force" that ExpandPartition writes directly.
     */
    private static final String SETFORCE = "force";

    /** Constructor for the DeletePartition object.
     *  @param obj the VmObject which supports this operation.
     */
    public DeletePartition(VmObject obj){
	super(0, 10002);

	final String OB_INTERFACE = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
	this.setLegacyInterface(OB_INTERFACE);

	final String RBA_INTERFACE = "{4117363d-64ce-4cd4-8aa5-0064fc9a54cd}";
	this.setRbaInterface( RBA_INTERFACE );

	setObject(obj);
    }

    public final void setForce(boolean value)
	throws XError{
	setParameter(SETFORCE, value);
    } // End setforce

} // End DeletePartition
