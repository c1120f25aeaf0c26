package vrts.reporter;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.InitializedPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.render.core.BaseRenderingManager;
import vrts.reporter.render.core.GlobalRendererManager;
import vrts.reporter.render.core.RRERegistration;

/**
 * 
 * Report properties organised in levels: a core set holding the non
 * rendering specific properties, an active set, and one set per
 * registered rendering environment (RRE) linked to the core set.
 * Since non rendering specific properties are physically tracked in the 
 * base ReportProperty as CoreReportProperties, the true reference properties 
 * for interfacing to any view are the active properties. 
 *
 */ 

public class ReportProperties extends InitializedPropertySet
{
	// Global Renderer Manager instance
	private static GlobalRendererManager m_GRM = GlobalRendererManager
			.getSharedInstance();
	/**
	 * Top-level keys CORE and ACTIVE; every other top-level key is the ID of a registered
	 * rendering environment.
	 */
	static final String CORE = "core";
	static final String ACTIVE = "active";
	private Hashtable m_RREKeyTable = null;
	private Hashtable m_RREMgrTable = null;

	// common report properties
	public static final String CLASSNAME = "className";
	public static final String TIMESPAN = "timeSpan";
	public static final String TIMESPAN_UNIT = "timeSpanUnit";
	public static String TIMEFRAME = "timeFrame";	

	// common display properties
	public static final String BODY = "body";
	public static final String TITLE = "title";
	public static final String APPLICATION = "application";
	public static final String BODY_LAYOUT = "bodyLayout";

	// common print properties
	public static final String PRINT = "print";
	public static final String HEADER = "header";
	public static final String FOOTER = "footer";

	/**
	 * Restrictions must be set before the sets are stored, and linking needs m_RREKeyTable, which
	 * _setRestrictions fills.
	 */
	public ReportProperties()
	{
		// load level 0 properties and appropriate restriction lists,
		// linking the core container since they are all shared
		_setRestrictions();
		initPropertySet(CORE);
		initPropertySet(ACTIVE);
		linkRREProperties();
	}

	// direct linkage of properties sets for all RRE's to the core container
	private void linkRREProperties()
	{
		// set individual RRE property containers in this object to link
		// to the master core property multi-map container
		Enumeration<?> rreEnum = m_RREKeyTable.keys();
		// Only the per-environment sets are linked to the core set; core and active are skipped.
		while (rreEnum.hasMoreElements())
		{
			String rreKey = (String) rreEnum.nextElement();
			if (!rreKey.toLowerCase().equals(CORE)
					&& (!rreKey.toLowerCase().equals(ACTIVE)))
			{
				((LinkedPropertySet) getProperty(rreKey))
						.setLink(getCoreProperties());
			}
		}
	}

	// initial load of properties to physical key (core, active)
	private void initPropertySet(String key)
	{
		// Core and active each get their own CoreReportProperties at construction; active is
		// swapped later by getActivePropertiesFor and resetActiveProperties.
		CoreReportProperties coreProperties = new CoreReportProperties();
		coreProperties.setAutoInitialize(true);
		coreProperties.initialize();
		super.setProperty(key, coreProperties);
	}

	// this method should be implemented by conceptually derived properties
	// classes but will always return if invoked by this class which is the
	// type of report properties
	protected void initialize()
	{
	}

	// this method should be implemented by conceptually derived properties
	// classes but will always return if invoked by this class which is the
	// type of report properties
	
	public void setRestrictions()
	{
	}

	// upon instantiation of a report properties container,
	// encodes all restriction metadata for setting keys and
	// restricting values
	public void _setRestrictions()
	{
		// get the registered rendering environments
		RRERegistration[] regArray = m_GRM.getRenderingEnvironmentRegistry();

		// construct a hash table of each RRE matching the highest level key to
		// the appropriate set of properties (reverse lookup table)
		m_RREKeyTable = new Hashtable<String,Class>(regArray.length);
		// Maps a manager class back to its registration ID, used by getRREProperties.
		m_RREMgrTable = new Hashtable<Class,String>(regArray.length);

		// Add the core and active sub properties and levels...
		m_RREKeyTable
				.put(
						DefaultPropertySet.normalizeKey(CORE),
						Boolean.class);
		m_RREKeyTable
				.put(
						DefaultPropertySet.normalizeKey(ACTIVE),
						Boolean.class);

		// cycle through manager key to properties set translators,
		// constructing reverse lookup table and allowing key set for RRE
		// available (validate entirety of property list, not just core
		// recognizable portion)
		for (int regdx = 0; regdx < regArray.length; regdx++)
		{
			Class recognizedPropertiesClass = regArray[regdx]
					.getPropertiesClass();
			String manager_key = regArray[regdx].getID();
			Class managerClass = regArray[regdx].getManagerClass();
			// Each environment key accepts its own registered properties class; the third argument
			// is 9 here and 1 for core and active.
			setRestrictions(manager_key, recognizedPropertiesClass, 9);

			m_RREKeyTable
					.put(
							manager_key,
							Boolean.class);
			// A second registration with the same manager class replaces the earlier ID here.
			m_RREMgrTable.put(managerClass, manager_key);
		}

		setRestrictions(
				CORE,
				CoreReportProperties.class, 1);
		setRestrictions(
				ACTIVE,
				CoreReportProperties.class, 1);
	}

	/**
	 * gets unique core properties for all render environments
	 *
	 * @return CoreReportProperties the non-rendering specific properties set
	 *
	 *
	 */
	public CoreReportProperties getCoreProperties()
	{
		return (CoreReportProperties) super.getProperty(CORE);
	}

	/**
	 * gets RRE properties for the RRE identified by the inner renderer's
	 * manager class
	 *
	 * @param managerClass
	 * 		The class identifying the inner class's manager
	 *
	 * @return CoreReportProperties the RRE properties, or null if the
	 * manager class is not registered
	 *
	 *
	 */
	public CoreReportProperties getRREProperties(Class managerClass)
	{
		// Returns null for an unregistered manager class rather than throwing.
		String regKey = (String) m_RREMgrTable.get(managerClass);
		CoreReportProperties props = null;
		if (regKey != null)
		{
			props = (CoreReportProperties) super.getProperty(regKey);
		}
		return props;
	}

	/**
	 * gets the set of properties currently in use for the given active rendering manager
	 *
	 * @return CoreReportProperties the properties set reflecting the current renderer or
	 * the non-rendering specific properties 
	 *
	 *
	 */
	public CoreReportProperties getActiveProperties()
	{
		return (CoreReportProperties) super.getProperty(ACTIVE);
	}

	/**
	 * gets the set of properties currently in use for the given active rendering manager
	 *
  	 * @param theRRM
  	 *		the rendering manager
	 *
	 * @return CoreReportProperties the properties set reflecting the current renderer or
	 * the non-rendering specific properties 
	 *
	 *
	 */	
	public CoreReportProperties getActivePropertiesFor(BaseRenderingManager theRRM)
	{
		return getActivePropertiesFor(theRRM.getClass());
	}

	/**
	 * maps the properties currently in use for the given active rendering manager
	 *
  	 * @param managerClass
  	 *		the rendering manager class
	 *
	 * @return CoreReportProperties the properties set reflecting the current renderer or
	 * the non-rendering specific properties 
	 *
	 *
	 */
	public CoreReportProperties getActivePropertiesFor(Class managerClass)
	{
		// Afterwards ACTIVE refers to this environment's set, so active listeners and reads follow
		// the last manager asked for.
		CoreReportProperties rreProperties = getRREProperties(managerClass);
		if (rreProperties == null)
		{
			throw new IllegalArgumentException(
					"getActivePropertiesFor(..) Exception. RRE Manager not registered: "
							+ managerClass.toString());
		}
		// set the active properties to the specific RRE properties container
		setProperty(ACTIVE, rreProperties);
		return rreProperties;
	}

	public void addActivePropertyListener(PropertyChangeListener l)
	{
		// add a propertyChangeListener to the active composite property
		addPropertyChangeListener(ACTIVE, l);
	}

	public void removeActivePropertyListener(PropertyChangeListener l)
	{
		// remove a propertyChangeListener from the active composite property
		removePropertyChangeListener(ACTIVE, l);
	}

	public void resetActiveProperties()
	{
		// set the active properties to the generic core bucket
		setProperty(ACTIVE, getCoreProperties());
	}

	/**
	 * sets the property for the given key to
	 * the supplied value and returns the old value
	 *
	 * @param key
	 *		identification key of interest
	 *
	 * @param value
	 *		value of the property
	 *
	 * @return Object leftover value
	 *
	 */
	public Object setProperty(String key, Object value, boolean force_set)
	{
		// Keys whose first segment is not core, active or an environment ID are put under core;
		// e.g. "title.text" becomes "core.title.text".
		key = updatedKey(key);
		Object oldValue = super.setProperty(key, value, force_set);

		// at any point where core parameters are being set,
		// set the active properties as well
		if (key.startsWith(CORE + "."))
		{
			// Core writes are repeated on the active set, so an environment set in ACTIVE receives
			// core changes as well.
			String subKey = key.substring(CORE.length() + 1);
			getActiveProperties().setProperty(subKey, value, force_set);
		}

		return oldValue;

	}

	/**
	 * basic gets the property for the given key
	 *
	 * @param key
	 *		identification key of interest
	 *
	 * @return Object the value of the property matching the given key
	 *
	 */
	public Object getProperty(String key)
	{
		return super.getProperty(updatedKey(key));
	}

	private String updatedKey(String key)
	{
		// Key matching is on the normalized first segment, so it follows
		// DefaultPropertySet.normalizeKey rather than the raw case.
		String rreKey = DefaultPropertySet.normalizeKey(super.getPrimaryKey(key));
		if (m_RREKeyTable.get(rreKey) == null)
		{
			key = CORE + "." + key;
		}
		return key;
	}

	/**
	 * creates a new instance of the report properties
	 *
	 * @return DefaultPropertySet instance of the report's properties
	 *
	 */
	protected DefaultPropertySet newInstance()
	{
		return new ReportProperties();
	}

	public Object clone()
	{
		// The environment links are rebuilt so the clone's sets point to the clone's own core set,
		// not the source's.
		Object obj = super.clone();
		((ReportProperties) obj).linkRREProperties();
		return obj;
	} 
	
	public String toString()
	{
		// Uses the title text when present, otherwise falls back to the superclass text.
		String title = (String)getProperty(CORE + ".title.text");
		if (title != null)
			return title;
		else
			return super.toString();
	}

}
