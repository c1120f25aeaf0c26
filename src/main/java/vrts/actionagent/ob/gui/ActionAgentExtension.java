/*
 * Adds the rule manager to the console and keeps per-server state for it. init builds the icon and
 * name handler, the menu customizer and a listener for agent alerts, and getMenuHandler records
 * the configlet whose menu is being built. The static getters derive the action agent object from
 * that configlet's parent container, then the RuleManager and SMTP settings from that object, and
 * cache each in static fields. The caches are cleared when a different configlet arrives, when an
 * agent-down event names "actionagent", and on shutdown. getMenuHandler must run before any
 * getter, because getActionAgentObject dereferences the stored configlet.
 */
package vrts.actionagent.ob.gui;

import java.util.Vector;

import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.RuleManager;
import vrts.ob.common.actionagent.SMTPSettings;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.event.DomListener;
import vrts.ob.gui.core.event.DomListenerAdapter;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.utils.Debug;

/**
 * Main extension class for the Rule Manager common handler. This class handles
 * menu and tree node behavior.
 * 
 *  
 */
public class ActionAgentExtension extends ClientExtensionAdapter {
	private String COMMON_HANDLER_ID = "Rule_Manager_Common_Handler";

	private RuleManagerCommon m_commonHandler = null;

	private ActionAgentMenuCustomizer m_menuCustomizer = null;

	private DomListener m_domListner = null;
	
	/**
	 * Static, so every instance and the static nested listener share these values; the last
	 * configlet passed to getMenuHandler wins.
	 */
	private static IData configletObject = null ;
	private static IData agentObject = null;
	private static RuleManager ruleMgr = null ;
	

	// serves as a cache for smtp settings
	private static SMTPSettings m_smtpSettingsInstance = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.ClientExtensionAdapter#getCommonHandler()
	 */
	public ICommon getCommonHandler() {
		return m_commonHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.ClientExtensionAdapter#getId()
	 */
	public String getId() {
		return COMMON_HANDLER_ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.ClientExtensionAdapter#getMenuHandler(vrts.ob.ci.dom.IData)
	 */
	public IMenuCustomizer getMenuHandler(IData dataObj) {
		// This compares references, so a distinct object for the same configlet still clears the
		// caches. The first call with a non-null object also clears them, because the stored
		// configlet starts as null.
		if ( dataObj != configletObject ) {
			// A different configlet may belong to another server, so drop the cached objects.
			agentObject = null ;
			ruleMgr = null ;
			m_smtpSettingsInstance = null ;
		}
		configletObject = dataObj ;
		return m_menuCustomizer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.ClientExtensionAdapter#init(vrts.ob.gui.core.Environment)
	 */
	public void init(Environment envObject) {
		m_commonHandler = new RuleManagerCommon();
		m_menuCustomizer = new ActionAgentMenuCustomizer();
                // Registered under a wildcard pattern; shutdown removes it with the same string,
                // so the two must change together.
                m_domListner = new AgentDOMListener();
                EventInfrastructure.getEventInfrastructure().addNotificationListener( m_domListner, "event.alert.vrts.agent.*" );	
				}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.ClientExtensionAdapter#shutdown()
	 */
	public void shutdown() {

		// Shutdown only hides the window, while the agent-down handler disposes of it and clears
		// the reference.
		if ( OpenRuleMgrAction.m_mainFrame != null && OpenRuleMgrAction.m_mainFrame.isShowing() )
			OpenRuleMgrAction.m_mainFrame.setVisible( false ) ;

		EventInfrastructure.getEventInfrastructure().removeNotificationListener( m_domListner, "event.alert.vrts.agent.*" );
		configletObject = null ;
		agentObject = null ;
		ruleMgr = null ;
		m_commonHandler = null ;
		m_menuCustomizer = null ;
		m_domListner = null ;
		m_smtpSettingsInstance = null ;
	}

	/**
	 * Returns the action agent object under this server config object.
	 */
	public static IData getActionAgentObject() {

		if (agentObject == null) {
			try {
				// If no configlet is stored, this throws a NullPointerException, which the XError
				// handler does not catch.
				Vector objs = configletObject.getParentContainer()
						.getObjects("action_agent_type");

				// An empty result makes get(0) throw an ArrayIndexOutOfBoundsException, which also
				// passes through.
				agentObject = (IData) objs.get(0);

			} catch (XError e) {
				// On an XError the failure is only logged and null is returned, so the next call
				// repeats the lookup.
				Debug.write(L10NUtility.getLocalString("STRING.FETCH_OBJECT_FAILED") +
						e.getErrorDescription());
			}

		}

		return agentObject;

	}

	/**
	 * Returns the RuleManager instance under this server config object.
	 */
	public static RuleManager getRuleMgr() {

		if ( null == ruleMgr )
			ruleMgr = new RuleManager( getActionAgentObject() ) ;

		return ruleMgr ;

	}

        static class AgentDOMListener extends DomListenerAdapter{
                IData agentOb = null ;
                        public void onEventOnQueue(EventNotification notification)
                        {
                                String eventId = notification.getNotificationId();
				// Other events that match the registered pattern are ignored.
				if ( eventId.equals( "event.alert.vrts.agent.down" ) ) {
					try {
						String agentName = getAgentNameForEvent( notification );
						// The agent's Name is matched case-insensitively; any failure while
						// resolving it is caught below and logged only when debugging is on.
						if ( agentName != null && agentName.equalsIgnoreCase( "actionagent" ) ) {
							
							// Dispose of the configlet and invalidate the caches.
							
							configletObject = null ;
							agentObject = null ;
							ruleMgr = null ;
							m_smtpSettingsInstance = null ;

							if ( OpenRuleMgrAction.m_mainFrame != null ) {
									OpenRuleMgrAction.m_mainFrame.dispose();
									OpenRuleMgrAction.m_mainFrame = null ;
							}
						}
					} catch( Exception e ) {
						if ( Environment.debug ) {
							Debug.write( e );
						}
					}
				}
                        }

		private String getAgentNameForEvent( EventNotification en) throws XError
		{
			String agentName = null;

			// Follows the event's UserDefinedPropset to the AgentOid id and resolves that id in
			// the domain container of the event's parent container.
			Property propset = en.getPropertySet().getProperty( "UserDefinedPropset" );
			PropertySet uPropSet = (PropertySet)propset.getValue();
			Property aOId = uPropSet.getProperty( "AgentOid" );
			IContainer db = en.getParentContainer().getDomainContainer();
			VxObjID agentId = (VxObjID) aOId.getValue();

			agentOb = db.getObject( agentId );

			if( agentOb != null )
			{
					Property name = agentOb.getProperty( "Name" );
					if(name != null)
					{
						// Null is returned when the object is not found or has no Name property.
						agentName = name.getValue().toString();
					}
			}
			return agentName;
		}
        }

	// Returns the cached smtp settings, creating them on first use
	public static SMTPSettings getSMTPSettingsInstance() {

		// Fetched from the agent object on first use and kept until a reset clears it.
		if (m_smtpSettingsInstance == null) {
			m_smtpSettingsInstance = SMTPSettings
					.getInstance(getActionAgentObject());
		}
		return m_smtpSettingsInstance;
	}

	
}
