package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;

/** setxx methods for Create Partition Operation
 */
public class CreatePartition extends VmOperation {


    public CreatePartition(VmObject obj){
        // CreatePartition, DeletePartition and ExpandPartition share both interface IDs and differ
        // only in the second constructor number.
        super(0, 10001);
        
        final String OB_INTERFACE = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE = "{4117363d-64ce-4cd4-8aa5-0064fc9a54cd}";
	this.setRbaInterface( RBA_INTERFACE );

        setObject(obj);
    } // end CreatePartition


    public final void setCreateEx(boolean value)
        throws XError{
        setParameter("createex", value);
    } // End setCreateEx


    /** @param value : long the offset limit
     */
    public final void setOffset(long value)
        throws XError{
        setParameter("offset", value);
    } // End setoffset


    /** @param value : long the size of the region
     */
    public final void setSize(long value)
        throws XError{
        setParameter("size", value);
    } // End setsize

    /** @param value : int the type of the region
     */
    public final void setType(int value)
        throws XError{
        // The region type goes through setUint32Parameter, not the plain int setter, so it is sent
        // as an unsigned 32-bit value.
        setUint32Parameter("REGION TYPE",value);
    } //End setType

    /** @param value : PropertySet assignment of the region
     */
    public final void setAssignIn(PropertySet value)
        throws XError{
        setParameter("assignin",value);
    } // End setAssignIn

    /** @param value : PropertySet formatting options of the region
     */
    public final void setFormatIn(PropertySet value)
        throws XError{
        setParameter("formatin",value);
    } // End setFormatIn

} // End CreatePartition
