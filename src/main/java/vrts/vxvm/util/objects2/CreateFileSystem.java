package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;

/**
 * This class contains the set and get methods for the CreateFileSystem operation
 * @pre To create a file system on an unmounted file system
 */
public class CreateFileSystem extends VmOperation {

    /** Constructor for the CreateFileSystem class.
     *  @param obj the VmObject which supports this operation.
     */
    public CreateFileSystem(VmObject obj){
        // Sets a legacy interface and an RBA interface; the object is set last.
        super(0, 502);

	final String OB_INTERFACE = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
	this.setLegacyInterface(OB_INTERFACE);

	final String RBA_INTERFACE = "{ce0bbbea-182f-406e-a105-2eea18b34595}";
	this.setRbaInterface( RBA_INTERFACE );

	setObject(obj);
    } // End CreateFileSystem


    /** @param value : IData the type object ID
     */
    public final void setTypeObjectID(IData value)
        throws XError{
        // Several keys in this class contain spaces, such as "type objid", and must be sent
        // exactly as written.
        setParameter("type objid", value);
    } //Endsettypeobjectid


    /** @param value : boolean do you want to compress the fs?
     */
    public final void setCompress(boolean value)
        throws XError{
        setParameter("compress", value);
    } // End setcompress


    /** @param value : boolean do you want a quick format?
     */
    public final void setQuickFormat(boolean value)
        throws XError{
        setParameter("quick format", value);
    } // End setQuickFormat


    /** @param value : int make fs allocation unit
     */
    public final void setUnitSize(int value)
        throws XError{
        // The key says the value is in bytes.
        setParameter("allocation unit size in bytes", value);
    } // End setUnitSize


    /** @param value : java.Lang.String label for the fs
     */
    public final void setLabel(java.lang.String value)
        throws XError{
        // Null or empty labels go through setNullStringParameter; any other string goes through
        // the ordinary setter.
        if ( (value!=null) && (value.length() != 0) ) {
            setParameter( "label", value );
        } else {
            setNullStringParameter( "label", value);
        }
    } // End setlabel


    /** @param value : boolean force unmount?
     */
    public final void setForce(boolean value)
        throws XError{
        setParameter("force operation", value);
    } // End setforce

} // End CreateFileSystem()
