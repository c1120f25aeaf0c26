/*
 * Builds one operation that can carry several VxVM thread settings for a misc object. The
 * constructor fixes the op code, both interface IDs and the target object. Each setter then stores
 * one integer under its own fixed key, so a caller sets only the values it wants to change before
 * dispatching through VmOperation.doOperation.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to set vxvm thread values.
 *
 */

public class VmMiscThreadsSet extends VmOperation 
{
    public VmMiscThreadsSet(VmObject miscObject)
    {
        super(0, Codes.MISCOP_IOTHREADSSET);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
        setObject(miscObject);
    }
    
    public final void setGlobalThreads(int value)
	throws XError
    {
        setParameter("task_threads_global", value);
    }

    public final void setMirrorCreateThreads(int value)
	throws XError
    {
        setParameter("task_threads_mirror_create", value);
    }

    public final void setMirrorAttachThreads(int value)
	throws XError
    {
        // The key here ends in "mirror_attached", which differs from the method name; the key
        // string is what is sent.
        setParameter("task_threads_mirror_attached", value);
    }

    public final void setResyncThreads(int value)
	throws XError
    {
        setParameter("task_threads_resync", value);
    }

    public final void setSubdiskMoveThreads(int value)
	throws XError
    {
        setParameter("task_threads_subdisk_move", value);
    }

    public final void setDrlsyncThreads(int value)
	throws XError
    {
        setParameter("task_threads_drlsync", value);
    }

    public final void setSnapshotAttachThreads(int value)
	throws XError
    {
        setParameter("task_threads_snapshot_attach", value);
    }

    /**
     * Unlike the setters above, this one and the next two are not final, so a subclass may
     * override them.
     */
    public void setShredThreads(int value)
	throws XError
    {
        setParameter("task_threads_shred_volume", value);
    }

    public void setStorageMigrationThreads(int value)
	throws XError
    {
        setParameter("task_threads_storage_migration", value);
    }

    public void setStorageMigrationIOSize(int value)
	throws XError
    {
        // Carries an I/O size rather than a thread count, but it travels in the same operation as
        // the thread settings.
        setParameter("iosize_storage_migration", value);
    }
}
