/*
 * Installs the disk property panel into a disk's page set. Unless the debug flag is set, it
 * removes every default page, then inserts a DiskPropertyPanel at index 0. When the disk's misc
 * object reports DMPSA, it also sets both the apply and cancel button flags to 1. For other disks
 * the flags are left as the container had them.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskPropertyPage
{

    public DiskPropertyPage(VmDisk disk, IPropertyPages propertyPages)
    {

        // Removes the default property page associated with Object
        if ( !Environment.getDebug() )
        {
            Enumeration e = propertyPages.getPropertyPages();
            IPropertyPage ipp = null;
            while ( e.hasMoreElements() )
            {
                ipp = (IPropertyPage) e.nextElement();
                if ( ipp instanceof DefaultPropertyPage )
                    propertyPages.removePropertyPage( ipp );
            }
        }

        // Adds Disk Property Panel
        propertyPages.insertPropertyPage( new DiskPropertyPanel( disk ), 0 );

        // The DMPSA device gets its own apply and cancel button flags
        if( VmObjectFactory.getMiscObject(disk.getIData()).isDMPSA())
        {
            // The misc object is looked up from the disk's data object at this point. Both flags
            // are set together, only in this branch.
            propertyPages.setApplyButtonFlags( 1 );
            propertyPages.setCancelButtonFlags( 1 );
        }

    }

}
