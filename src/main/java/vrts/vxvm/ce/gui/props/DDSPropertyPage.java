/*
 * Installs the domain-set property panel into an object's page set when constructed. Unless the
 * debug flag is set, it first removes every default page. It then inserts a DDSPropertyPanel at
 * index 0, so it appears first. The object keeps no state.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmDomainSet;

public class DDSPropertyPage
{

    public DDSPropertyPage(VmDomainSet dds, IPropertyPages propertyPages)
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

        // Index 0 places this panel ahead of any page that remains.
        propertyPages.insertPropertyPage( new DDSPropertyPanel( dds ), 0 );
    }

}
