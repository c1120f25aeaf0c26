package vrts.search;

import java.util.Enumeration;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 *
 * Adds a new property page at the top of the pages to display info about this query.
 * The property page view is optionally stripped of the generic property page displays.
 *
 */
public class QueryPropertyPage
{
	/**
	 * Strip original pages unless debug is set, and add one at the beginning.
	 *
	 */
	public QueryPropertyPage(SearchQuery query, IPropertyPages propertypages)
	{
		// remove all the original pages in non-debug mode
		if(!vrts.ob.gui.core.Environment.getDebug())
		{
			// Only DefaultPropertyPage instances are removed; pages of other types stay.
			IPropertyPage page = null;
			Enumeration pages = propertypages.getPropertyPages();
			while(pages.hasMoreElements())
			{
				page = (IPropertyPage)pages.nextElement();
				if(page instanceof DefaultPropertyPage)
				{
					// Pages are removed while the enumeration from getPropertyPages is still being
					// walked.
					propertypages.removePropertyPage(page);
				}
			}
		}
		// add our query page to the beginning
		propertypages.insertPropertyPage(new QueryPropertyPanel(query), 0);
	}
}
