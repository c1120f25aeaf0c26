package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.PlexState;
import vrts.vxvm.util.PlexType;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.event.VmPlexWatcher;

/****
 * VmPlexAbs is a wrapper around the IData interface, which represents one VM plex.
 * Provides various get and set methods to retrieve data members.
 * @see VmPlex
 ****/
 
abstract class VmPlexAbs 
    extends VmObject
    implements VmPlexListener
{
    /**
     * Holds the registered listeners. The watcher exists only while this holds at least one entry.
     */
    protected Vector plexlisteners;
    protected VmPlexWatcher plexwatcher;
    
    /**
     * @see VmObject
     **/
    public VmPlexAbs( IData data )
	throws vrts.util.exceptions.InvalidTypeException
    {
	super( data );
	// The watcher is not created here; it is created when the first listener is added.
	plexlisteners = new Vector( );
    }

	/****
    	* Get the plex alert flags. Cannot make a static decision in the abstract class.
    	* @return int alert flags. alertflags 
    	****/
    abstract int getAlertflags();
    
    /**
     * Returns a human-readable string for 'alertflags'
     **/
    public String getAlertflagsString( )
    {
	return AlertState.toString( getAlertflags( ) );
    }
    
	/****
    	* Get the vxvm state. Cannot make a static decision in the abstract class.
    	* @return int vxvmstate.
    	****/
    abstract int getVxvmstate();
    
    /**
     * Returns a human-readable string for 'vxvmstate'
     **/
    public String getVxvmstateString( )
    {
	int st = getVxvmstate( );
        
	return PlexState.toString( st );
    }

	/****
    	* Get the plex type. Cannot make a static decision in the abstract class.
    	* @return int type. 
    	****/
    abstract int getType();

    /**
     * Returns human-readable string for plex type.
     **/
    public String getTypeString() {

        return PlexType.toString( getType() );
    }
    
	/****
    	* Query whether plex is preferred 
    	* @return true if plex is preferred, false otherwise.
    	****/
    public boolean getPreferred()
    {
	Property pr = data.getProperty( "preferred" );
	if( pr != null){
		return ((Bool)pr.getValue()).booleanValue();
	}	
	return false;
    }

	/****
    	* Get the layout value 
    	* @return int layout value.
    	****/
    public int getLayout()
    {
	Property pr = data.getProperty( "layout" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}	
	return 0;
    }

	/****
    	* Creates and returns VmVolume object for the volume whose component is the plex.
    	* @return volume VmVolume object for the plex.
    	* returns null when there are no volumes associated or in case of InvalidTypeException.
    	**/
    public VmVolume getVolume()
    {
	try
	{
	    IContainer container = data.getParentContainer( );
	    // the first parent volume is used
	    IData volume;
	    // Only the first parent volume is used. The parent lookup is repeated on line 485, so it
	    // is evaluated twice.
	    if ( container != null && 
		container.getObjects( data.getParents( "vrts_vxvm_base_volume" ) ).size() != 0 )
	    {
		volume = (IData) container.getObjects( data.getParents( "vrts_vxvm_base_volume" ) ).elementAt(0);
	    }
	    else
	    {
		// Returns null when there is no container or no parent volume.
		return null;
	    }
	    return VmObjectFactory.createVolume( volume );
	}
	catch ( vrts.util.exceptions.InvalidTypeException e )
	{
	}
	catch ( vrts.ob.ci.utils.XError e )
	{
	}
	// The type and lookup errors caught above also end here with null.
	return null;
    }

    /**
     * Returns all the subdisks associated with the plex
     **/
    public Vector getSubdisks( )
    {
        return VmObjectFactory.getSubdisksOnPlex( data );
    }
    
    /**
     * Returns the array of disks corresponding to drives on which any part of the plex is defined.
     **/
    public Vector getDisks( )
    {
        VmVolume v = getVolume( );
        
        Vector disks = new Vector( );
        
        // Returns null, not an empty Vector, when there is no volume or the volume is layered.
        // Callers must check for null.
        if ( v == null || v.isLayered( ) )
        {
            return null;
        }
        
        Vector subdisk_data = getSubdisks( );
        
        // Each disk is added once, in first-seen order, even when several subdisks share it.
        for ( int i = 0 ; i < subdisk_data.size( ); i ++ )
        {    
            VmDisk disk = ( (VmSubdisk) subdisk_data.elementAt( i ) ).getDisk( );
            if ( !isDisksExist( disks , disk ) )
            {
                disks.addElement( disk );
            }        
        }        
        
        return disks;
    }
    
    /****
    	* Helper function to find if the disk list contains a disk 
    	* @return boolean true if disk is already in the disklist otherwise false.
    	****/
    public boolean isDisksExist( Vector disks , VmDisk disk )
    {
        
        for ( int i = 0 ; i < disks.size( ) ; i ++ )
        {
            VmDisk v = ( (VmDisk) disks.elementAt( i ) );
            // Matches by equals(), and null entries are skipped.
            if ( v != null && v.equals( disk ) )
                return true;
        }
        
        return false;
    }

	/****
    	* Retrieves comment for plex. 
    	* @return String comment value, nullstring when there is no comment.
    	****/
    public String getComment()
    {
	String comment = "";
	Property pr = data.getProperty( "comment" );
	if( pr != null){
		comment = pr.getValue().toString();
	}
	return comment;
    }
    
    /****
    	* checks whether the plex is in synch with the volume data area.
    	* @return boolean true if plex is aligned to volume otherwise false.
    	****/
    public boolean getAligned()
    {
        boolean isAligned = false;
	Property pr = data.getProperty( "aligned" );
	if( pr != null){
		isAligned = ((Bool)pr.getValue()).booleanValue();
	}
	return isAligned;
    }
        
    public void addPlexListener( VmPlexListener listener )
    {
        super.addObjectListener( listener );
        // The watcher is created only for the first listener, so repeated adds share one watcher.
        // This object itself listens to the watcher and relays its events.
        if ( plexlisteners.size() == 0)
        {
            plexwatcher = new VmPlexWatcher( ( VmPlex )this );
            plexwatcher.addPlexListener( this );
        }    
        // The same listener can be added twice, and then it receives each event twice.
        plexlisteners.add( listener );
    }
    
    public void removePlexListener( VmPlexListener listener )
    {
        super.removeObjectListener( listener );
        plexlisteners.remove( listener );
        // When the last listener is removed, cleanup() releases the watcher. A later add then
        // creates a new one.
        if ( plexlisteners.size() == 0 )
        {
            cleanup();
        }    
    }

    public void addSubdisk( VmPlex plex , VmSubdisk subdisk )
    {
        // Null entries are removed during dispatch. The index is decremented so the element
        // shifted into slot i is not skipped.
        for ( int i = 0; i < plexlisteners.size(); i++ )
        {
            VmPlexListener listener = 
            ( VmPlexListener )plexlisteners.elementAt( i );
            
            if ( listener != null )
            {
                listener.addSubdisk( plex , subdisk );
            }
            else
            {
                plexlisteners.removeElementAt( i );
                i--;
            }
        }
    }

    public void removeSubdisk( VmPlex plex , VxObjID subdisk_objid)
    {
        for ( int i = 0; i < plexlisteners.size(); i++ )
        {
            VmPlexListener listener = 
            ( VmPlexListener )plexlisteners.elementAt( i );
            
            if ( listener != null )
            {
                listener.removeSubdisk( plex , subdisk_objid );
            }
            else
            {
                plexlisteners.removeElementAt( i );
                i--;
            }
        }
    }
    
    public void attachPlex( VmVolume volume , VmPlex plex )
    {
        for ( int i = 0; i < plexlisteners.size(); i++ )
        {
            VmPlexListener listener = 
            ( VmPlexListener )plexlisteners.elementAt( i );
            
            if ( listener != null )
            {
                listener.attachPlex( volume , plex );
            }
            else
            {
                plexlisteners.removeElementAt( i );
                i--;
            }
        }
    }

    public void dissociatePlex( VmPlex plex )
    {
        for ( int i = 0; i < plexlisteners.size(); i++ )
        {
            VmPlexListener listener = 
            ( VmPlexListener )plexlisteners.elementAt( i );
            
            if ( listener != null )
            {
                listener.dissociatePlex( plex );
            }
            else
            {
                plexlisteners.removeElementAt( i );
                i--;
            }
        }        
    }

    protected void finalize() throws Throwable
    {
	// Releases the watcher even if listeners were never removed.
	cleanup();
	super.finalize();
    }

    /*
    ** public void cleanup()
    ** - If plexwatcher is not null, call its cleanup() and set it to null
    ** - Call superclass cleanup method
    */
    public void cleanup()
    {
        // The null check and the reset to null make repeated cleanup() calls harmless.
        if ( plexwatcher != null )
        {
            plexwatcher.cleanup();
            plexwatcher = null;
        }    
        super.cleanup();
    }
}
