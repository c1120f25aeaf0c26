/*
 * Installs the domain property panel into an object's page set when constructed. Unless the debug
 * flag is set, it first removes every default page. It then inserts a new DDPropertyPanel at index
 * 0, so the panel is shown first. The object keeps no state of its own.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmDomain;

public class DDPropertyPage
{

    public DDPropertyPage(VmDomain dd, IPropertyPages propertyPages)
    {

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

        // Inserting at index 0 puts this panel ahead of every page that remains.
        propertyPages.insertPropertyPage( new DDPropertyPanel( dd ), 0 );
    }

}
