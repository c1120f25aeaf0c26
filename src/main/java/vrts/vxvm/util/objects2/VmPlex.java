package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;

/****
 * VmPlex is a wrapper around the IData interface, which represents one VM plex.
 * Provides various get and set methods to retrieve data members.
 * @see VmPlexAbs
 ****/
 
 public class VmPlex 
    extends VmPlexAbs
{
    /**
     * @see VmPlexAbs
     **/
    public VmPlex( IData data )
	throws vrts.util.exceptions.InvalidTypeException
    {
	super( data );

	// Wraps a data object only if it is of type "vrts_vxvm_plex"; other types throw
	// InvalidTypeException after super(data) has already run.
	if ( !data.isA( "vrts_vxvm_plex" ) )
	{
	    throw new vrts.util.exceptions.InvalidTypeException();
	}
    }

    /**
     * Translator method for displaying strings from name to be used for plex.
     *
     * @return String   current object in name string.
     **/

    public String toString()
    {
	return getName( );
    }

    /**
     * Returns the plex name
     *
     * @return String       name of the plex
     **/
    public String getName()
    {
	return super.getName();
    }

	/****
    	* Get the plex alertflags.
    	* @return int alertflags
    	****/
    public int getAlertflags()
    {
	// Each getter below returns 0 when its property is missing, so 0 cannot be told apart from an
	// absent value. The value must be an Int32, or the cast throws.
	Property pr = data.getProperty( "alertflags" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

	/****
    	* Get the plex ncol.
    	* @return int ncol
    	****/
    public int getNcol()
    {
	Property pr = data.getProperty( "ncol" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

	/****
    	* Get the plex stripesize.
    	* @return int stripesize 
    	****/
    public int getStripe_size()
    {
	Property pr = data.getProperty( "stripe_size" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

	/****
    	* Get the plex type.
    	* @return int type
    	****/
    public int getType()
    {
	Property pr = data.getProperty( "type" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

	/****
    	* Get the plex vxvmstate.
    	* @return int vxvmstate
    	****/
    public int getVxvmstate()
    {
	Property pr = data.getProperty( "vxvmstate" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

    /**
     * Static form of getType() for raw data, so the plex type can be read without building a
     * VmPlex. It also returns 0 when "type" is missing.
     */
    public static int getType( IData id )
    {
	Property pr = id.getProperty( "type" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

	/****
    	* Get the Plex_AttachMirror operation Encapsulated in VmPlexAttachmirror.
    	* @return VmPlexAttachmirror attachmirror operation for the plex
    	* @see VmPlexAttachmirror
    	****/
    public VmPlexAttachmirror attachmirrorOp() { return new VmPlexAttachmirror(this); }

	/****
    	* Get the Plex_DetachMirror operation Encapsulated in VmPlexDetachmirror.
    	* @return VmPlexDetachmirror detachmirror operation for the plex
    	* @see VmPlexDetachmirror
    	****/
    public VmPlexDetachmirror detachmirrorOp() { return new VmPlexDetachmirror(this); }

	/****
    	* Get the Plex_DissocMirror operation Encapsulated in VmPlexDissocmirror.
    	* @return VmPlexDissocmirror Dissocmirror operation for the plex
    	* @see VmPlexDissocmirror
    	****/
    public VmPlexDissocmirror dissocmirrorOp() { return new VmPlexDissocmirror(this); }

	/****
    	* Get the Plex_RemoveLog operation Encapsulated in VmPlexRemovelog.
    	* @return VmPlexRemovelog removelog operation for the plex
    	* @see VmPlexRemovelog
    	****/
    public VmPlexRemovelog removelogOp() { return new VmPlexRemovelog(this); }

	/****
    	* Get the Plex_RemoveMirror operation Encapsulated in VmPlexRemovemirror.
    	* @return VmPlexRemovemirror removemirror operation for the plex
    	* @see VmPlexRemovemirror
    	****/
    public VmPlexRemovemirror removemirrorOp() { return new VmPlexRemovemirror(this); }
}
