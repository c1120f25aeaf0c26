package vrts.search;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;

/**
 *
 * This class extends the CommonAdapter, which provides access
 * to the operations, iconhandler and name handler of this extension.<p>
 * We have plugged in a few things, for example another iconhandler and some helper methods
 */
public class SearchCommon extends CommonAdapter
{
	public static Locale					locale;
	public static VLocalizedResource		resource;
	/**
	 * Registered search types; canSearch depends on this list being non-empty.
	 */
	private static Vector					types = new Vector();
	private static HashMap					helpids = new HashMap();

	public static ComparatorFactory				comparators;
	public static Vector						results;
	public static SearchTableView				tableView;
	
	public static final String                 REPLACE_STATEMENT = "REPLACE_STATEMENT";

	public static ISISSystem					system;
	public static String						hostname;

	public static SearchImages			images		= new SearchImages();
	public static SearchIcon			searchIcon	= new SearchIcon();

	/**
	 * Nulls out shared state for teardown. types is set to null, so addType after cleanup throws,
	 * while helpids is kept.
	 */
	public static void cleanup()
	{
		locale = null;
		if(resource != null)
		{
			resource.cleanup();
			resource = null;
		}
		types = null;
		if(comparators != null)
		{
			comparators.cleanup();
			comparators = null;
		}
		results = null;
		tableView = null;
		system = null;
		hostname = null;
		images = null;
		searchIcon = null;
		types = null;
	}

	public static Vector getTypes()
	{
		return types;
	}

	public static void addType(SearchType p)
	{
		types.add(p);
	}

	public static void addHelpID(String name, String helpid)
	{
		// The first help ID registered under a name wins; later ones are ignored.
		if(!helpids.containsKey(name))
		{
			helpids.put(name, helpid);
		}
	}
	
	public static HashMap getHelpIDs()
	{
		return helpids;
	}

	public static boolean canSearch()
	{
		// Also false after cleanup, when types is null.
		if(types == null || types.size() == 0)
			return false;
		return true;
	}

	/*
	 * Returns the system group object, preferring the one of a StorageAgent domain member.
	 */
	public static IData getSystemObject(IData directObject)
	{

		IData co	= null;
		try
		{
			IContainer ic	= directObject.getParentContainer();
			// Starts with the local system group, then replaces it with the StorageAgent member's
			// group if the domain has one.
			co				= (IData)(ic.getObjects("VRTS_SystemGroup")).elementAt(0);
			// get the IDs of the domain members
			Object[] ids = ic.getAgentIdsInDomain();
			// walk the array of domain members
			for(int i = 0; i < ids.length; i ++)
			{
				// get the actual container for this ID
				IContainer remic = ic.getAgentContainerFromDomain((GUID)ids[i]);
				// if this domain member is storage agent, then this is the one we want
				if(remic.getServerName().equalsIgnoreCase("StorageAgent"))
				{
					co = (IData)(remic.getObjects("VRTS_SystemGroup")).elementAt(0);
					break;
				}
			}
		}
		catch(Exception e)
		{
			// On any failure the system object is built from directObject once and cached;
			// hostname is cached the same way.
			try
			{
				if(system == null)
				{
					system = new ISISSystem(directObject);
				}
				if(hostname == null)
				{
					hostname = system.getName();
				}
			}
			catch(InvalidTypeException dinga)
			{
			}
			
		// If ISISSystem construction threw, system may still be null here and co is left as is.
		if(system != null)
			co = system.getIData();
		}
		return co;

	}

	/**
	 * @param directObject	this could be an ISIS object
	 * @return IIcon	handles the tree icons
	 */
	public IIcon getIconHandler(IData directObject)
	{
		searchIcon.setCurrentObject(directObject);
		return (IIcon)searchIcon;
	}
	
	public static String getHostName(IData directObject)
	{
		IConnectionHandler connection_handler;
		// Returns the empty string for a null object or when no connection handler is found.
		String hostname = "";
		
		if(directObject != null)
		{
			IContainer parentContainer = directObject.getParentContainer();
			directObject.getDomainContainer();

			Object connection = null;

			// A container that is its own domain container uses its own connection; otherwise the
			// domain container's connection is used.
			if( parentContainer.getDomainContainer().equals(parentContainer) )
			{
				connection_handler = ISISUtility.getConnectionData(directObject.getParentContainer());
			}
			else
			{
				connection_handler = ISISUtility.getConnectionData(directObject.getDomainContainer());
			}

			if(connection_handler != null)
			{
				hostname = connection_handler.getServerName();
			}
		}
		return hostname;
	}

	public static String getLocalizedDialogTitle(String tid, IData iData)
	{ 
		String title = SearchCommon.resource.getText(tid);
		String hostname = getHostName(iData);
		StringBuffer sb = new StringBuffer();
		sb.append(hostname);
		sb.append(" - ");
		sb.append(title);
		return sb.toString();
	}


	public static boolean isGenericGroup(IData group)
	{
		if(group.isA("VRTS_GenericGroup"))
		{
			return true;
		}
		return false;
	}

	public static Vector getQueries(IData group)
	{
		Vector vobjects = null;
		Vector queries = null;
		try
		{
			// Returns null, not an empty vector, when the lookup raises XError.
			vobjects = group.getParentContainer().getObjects("VRTS_Query");
		}
		catch(XError xe){}
		if(vobjects != null)
		{
			queries = new Vector();
			for(int i = 0; i < vobjects.size(); i ++)
			{
				queries.add(new SearchQuery((IData)vobjects.elementAt(i)));
			}
		}
		return queries;
	}

	public static boolean isQueriesGroup(IData group)
	{
		if(isGenericGroup(group))
		{
			// A generic group counts as a query folder when any of its contained types is
			// VRTS_Query.
			Vector types = group.getContainedTypes();
			for(int i = 0; i < types.size(); i ++)
			{
				String type = (String)types.elementAt(i);
				if(type.equals("VRTS_Query"))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * from the CommonAdapter
	 */
	public String getName(IData o)
	{
		if(isQueriesGroup(o))
		{
			return SearchCommon.resource.getText("QUERIES_FOLDER");
		}

		// Null for every other object.
		return null;
	}

	/**
	 * Looks up the localized message for a result code.
	 */
	public static String getMessageForResult(IData id, Uint32 result)
	{
		return I18NUtility.lookup(result.toString(), id);
	}

    /**
	 * Handles results stored in resultset.
	 * @param id   Parent IData.
	 * @param resultSet	PropertySet
	 * @return	boolean	error or not (true or false)
	 */ 
    public static boolean handleTaskError(IData id, PropertySet resultSet)
	{
		return handleTaskError(id, null, resultSet);
	}

    /**
	 * Handles error exceptions and results stored in OperationResponse.
	 * @param id   Parent IData.
	 * @param xe   XError
	 * @return	boolean	error or not (true or false)
	 */ 
	public static boolean handleTaskError(IData id, XError xe)
	{
		PropertySet resultSet = null;
		// Only an OperationResponse in the first error parameter is examined; without one (or
		// without its property set) the error is shown with its own description and code, and
		// counted as an error.
		Vector errorParameters = xe.getErrorParameters();
		if (errorParameters != null && errorParameters.size() > 0) 
		{
			OperationResponse or = (OperationResponse)errorParameters.elementAt(0);
			// Handle XError here.
			if(or != null)
			{
				resultSet = or.getPropertySet();
			}

	        if(resultSet != null)
		    {
			    return handleTaskError(id, xe, resultSet);
    		}
		}
		XErrorHelper.processXError("", xe);
		return true;
	}

    /**
	 * Handles error exceptions and results stored in OperationResponse.
	 * @param id   Parent IData.
	 * @param xe   XError, may be null
	 * @param resultSet	PropertySet
	 * @return	boolean	error or not (true or false)
	 */ 
    public static boolean handleTaskError(IData id, XError xe, PropertySet resultSet)
	{
		boolean hasErrors = false;

        // With no result set the method returns false regardless of xe.
        if(resultSet != null)
		{
		    // Get Result.
		    Property progProp = resultSet.getProperty("Result");
		    String resultStr = new String();
		    if(progProp != null)
		    {
			    Uint32 res = (Uint32)progProp.getValue();
			    // Any non-zero Result counts as an error and is translated through the localized
			    // lookup.
			    if(res.longValue() != 0)
				{
					hasErrors = true;
					resultStr = getMessageForResult(id, res);
				}
		    }

		    // Get Exception, if any.
		    Property exProp = resultSet.getProperty("exception");
		    String exStr = new String();
		    if(exProp != null)
		    {
			    I18N exI18N = (I18N)exProp.getValue();
			    exStr = exI18N.getMessageString();
		    }

		    String errorStr = new String();
		    // The exception text comes before the result text, each ending with a newline.
		    if(exStr.length() > 0)
		    {
			    errorStr += exStr + "\n";
		    }
		    if(resultStr.length() > 0)
		    {
			    errorStr += resultStr + "\n";
		    }

			// When an XError is present, the helper shows the combined text, even if only the
			// exception part is set.
			if(xe != null)
			{
				XErrorHelper handler = new XErrorHelper();
				handler.processXError(errorStr, xe);
			}
			else
			{
			    // Without an XError a dialog is shown only for a non-zero Result, and it gives a
			    // generic message rather than errorStr.
			    if(hasErrors && errorStr.length() > 0)
			    {
				    JFrame searchFrm =  (JFrame)Environment.getParentFrame();
				    String message = SearchCommon.resource.getUMIMessage("SearchCommon_ERROR", VLocalizedResource.ERROR);
				    VOptionPane.showMessageDialog(searchFrm, message, SearchCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
    		    }
            }
		}
		return hasErrors;
	}
}
