/*
 * Parses an XML configuration stream with SAX and builds keyword, task and task-invocation
 * collections from it, with this object acting as its own handler. A caller constructs it, calls
 * parseConfigFile, then reads the results through the getters, which return the fields themselves
 * rather than copies. Repeated parses add to the same collections. Across callbacks startElement
 * keeps two pieces of state: whether elements sit inside a keywords block, and the id of the last
 * task seen, to which later keyword and target elements attach. Keyword names and task titles and
 * descriptions are resource keys looked up in the VxVmCommon resource bundle.
 */
package vrts.vxvm.ce.gui.assistant;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import vrts.ob.common.assistant.AssistantTask;
import vrts.ob.common.assistant.Keyword;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class ConfigReader extends DefaultHandler 
{
	private SAXParser configParser = null;
	private List     keywords      = null;
	/**
	 * Task id to AssistantTask. A duplicate id replaces the earlier map entry, but the tasks list
	 * keeps both tasks.
	 */
	private HashMap  taskmap       = null;
	/**
	 * Task id to the TaskInvocation built from a target element. A later target under the same
	 * task replaces the earlier one.
	 */
	private HashMap  invocationMap = null;
	private List     tasks         = null;
	/**
	 * Id of the last task element successfully built. It is null until then, so keyword and target
	 * elements are expected after a task.
	 */
	private String   currentTaskId = null;
	/**
	 * True from a keywords start tag until a tasks start tag. It decides whether a keyword element
	 * defines a new Keyword or tags the current task.
	 */
	private boolean  buildingKeywordList = false;
	
	/**
	* Constructor.
	*/
	public ConfigReader() throws AssistantException
	{
		keywords = new ArrayList();
		tasks    = new ArrayList();
		taskmap  = new HashMap();
		invocationMap = new HashMap();

		// Init the sax parser
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Do not resolve external entities; ignore parsers that lack these features
		try
		{
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		}
		catch ( Exception ignored )
		{
		}
		try
		{
			// A parser creation failure is rethrown with only its message; the original exception
			// type and cause are dropped.
			configParser = factory.newSAXParser();
		}
		catch ( Exception x )
		{
			throw new AssistantException( x.getMessage() );
		}
	}
	
	/**
	* Initiate the processing of the configuration file.
	*/
	public final void parseConfigFile( InputStream stream ) 
		throws AssistantException
	{
		// A null stream raises NullPointerException, not AssistantException, so callers catching
		// only AssistantException will not see it.
		if ( stream == null )
		{
			throw new NullPointerException( "Null Input stream." );
		}

		try
		{
			// Exceptions from parsing, including runtime ones thrown inside startElement, are
			// rewrapped here keeping only the message.
			configParser.parse( stream, (DefaultHandler)this );
		}
		catch ( Exception e )
		{
			throw new AssistantException( e.getMessage() );
		}
	}
	
	/**
	* Returns the keyword list created from the configuration file.
	*/
	public List getKeywordList()
	{
		return keywords;
	}
	
	/**
	* Returns the task list created from the configuration file.
	*/
	public List getTaskList()
	{
		return tasks;
	}

	/**
	* Returns the Map of task ids to their invocation information.
	*/
	public Map getInvocationMap()
	{
		return invocationMap;
	}

	// DefaultHandler overrides
	public void startElement ( String uri, String localName, String qName, Attributes attributes ) 
		throws SAXException
	{
		// The OR keeps the flag set once a keywords element is seen. All tag names are matched
		// ignoring case, so KEYWORDS also matches.
		buildingKeywordList = buildingKeywordList | qName.equalsIgnoreCase( "keywords" );
		if ( qName.equalsIgnoreCase( "keyword" ))
		{
			if (buildingKeywordList)
			{
				int length = attributes.getLength();
	
				// Missing attributes leave empty strings. Any type other than "object" becomes
				// activityType; for example, type="verb" gives activityType.
				Keyword key = new Keyword( "","","" );
				for ( int i = 0; i < length; i++ ) 
				{
					String attrName = attributes.getQName(i);
					String attr   = attributes.getValue(i);
	
					if ( attrName.equalsIgnoreCase( "type" )) 
					{
						if ( attr.equalsIgnoreCase( "object" ))
							key.setType( "objectType" );
						else
							key.setType( "activityType" );
					}
					if ( attrName.equalsIgnoreCase( "id" )) 
					{
						key.setID( attr );
					}
					if ( attrName.equalsIgnoreCase( "name" )) 
					{
						key.setDisplayString( VxVmCommon.resource.getString( attr ));
					}
				}
				keywords.add( key );
			}

			else 
			{
				// The first attribute's value, whatever its name, is taken as the keyword for the
				// current task.
				String keyword = attributes.getValue( 0 );
				((AssistantTask)taskmap.get(currentTaskId)).addKeyword( keyword );
			}
		}
		else if( qName.equalsIgnoreCase( "tasks" ))
		{
			buildingKeywordList = false;
		}
		else if ( qName.equalsIgnoreCase( "task" ))
		{
			// A failure while building a task is logged and skipped, and currentTaskId keeps the
			// previous task id.
			try	
			{
				// Create Task
				int length = attributes.getLength();
				String id = "";
				String title = "";
				String desc  = "";
				ImageIcon icon = null;
	
				for ( int i = 0; i < length; i++) 
				{
					String attrName = attributes.getQName(i);
					String attr = attributes.getValue(i);
	
					if ( attrName.equalsIgnoreCase( "id" )) 
					{
						id = attr;
					}
					else if ( attrName.equalsIgnoreCase( "title" )) 
					{
						title = VxVmCommon.resource.getString( attr );
					}
					else if ( attrName.equalsIgnoreCase( "desc" )) 
					{
						desc = VxVmCommon.resource.getString( attr );
					}
					else if ( attrName.equalsIgnoreCase( "icon" )) 
					{
						try
						{
							// The path is resolved relative to VxVmImages, so icon="a.gif" loads
							// images/a.gif beside that class. On any exception the failure is
							// logged and icon stays null.
							icon = new ImageIcon(VxVmImages.class.getResource("images/" + attr));
						}
						catch(Exception e)
						{
							Bug.log("VxVmImages.getImage : could not create the image " + attr);
						}
					}
				}
				
				// Add the task to the local list
				AssistantTask task = new AssistantTask( id, title, desc, icon, null );
				task.setTaskHandler( "VxVmCE" );
				currentTaskId = id;
				taskmap.put( id, task );
				tasks.add( task );
			}
			catch ( Exception e )
			{
				Bug.log( "ConfigReader.java : while reading config value " + e.getMessage());
			}
		}
		if ( qName.equalsIgnoreCase( "target" ))
		{
			int length = attributes.getLength();
			String wizardName = "";
			String objectStr = "";
			String operationId = "";
			boolean isObjSelection = false;
			
			for ( int i = 0; i < length; i++) 
			{
				String attrName = attributes.getQName(i);
				String attr = attributes.getValue(i);

				if ( attrName.equalsIgnoreCase( "name" )) 
				{
					wizardName = attr;
				}

				else if ( attrName.equalsIgnoreCase( "object" )) 
				{
					objectStr = attr;
				}

				else if ( attrName.equalsIgnoreCase( "isObjSelection" )) 
				{
					// This is true only for "true" in any case; every other value, including an
					// empty one, gives false.
					isObjSelection  = new Boolean(attr).booleanValue();
				}
				else if ( attrName.equalsIgnoreCase( "operationId" )) 
				{
					operationId = attr;
				}
			}
			
			// If class loading or building the invocation fails, the error is shown in a dialog,
			// no invocation is stored, and parsing continues.
			try	
			{
				AssistantTask task = (AssistantTask)taskmap.get(currentTaskId);
				// The level stays -1 for an absent or unknown object. For example, object="Plex"
				// gives 2 and object="IData" gives 6. No value here yields 5.
				int level = -1;
				Class wizard = null;

				// "CommonWizardFramework" is not a class name, so it is not loaded
				if(!wizardName.equals("CommonWizardFramework"))
					wizard = Class.forName( wizardName );

				// Update the object level 
				if ( objectStr.equalsIgnoreCase( "Diskgroup" ))
					level = 0;
				else if ( objectStr.equalsIgnoreCase( "Volume" ))
					level = 1;
				else if ( objectStr.equalsIgnoreCase( "Plex" ))
					level = 2;
				else if ( objectStr.equalsIgnoreCase( "Subdisk" ))
					level = 3;
				else if ( objectStr.equalsIgnoreCase( "Disk" ))
					level = 4;
				else if ( objectStr.equalsIgnoreCase( "IData" ))
					level = 6;

				TaskInvocation ts = new TaskInvocation( task, wizard, level, isObjSelection, currentTaskId );
				ts.setOperationId(operationId);
				// Keyed by the current task id, so each task keeps only its last target.
				invocationMap.put(currentTaskId, ts);
			}
			catch(Exception e)
			{			
				JOptionPane.showMessageDialog(VISISCommon.getActiveFrame(), 
				VxVmCommon.resource.getString( "TX_EXP_INV_TASK_FAILED") + e.getMessage()); 
			}
		}
	}
	
	
	public void endElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException
	{
		// Closing a keywords element clears the flag, the same reset that opening a tasks element
		// performs.
		if ( qName.equalsIgnoreCase( "keywords" ))
			buildingKeywordList = false;
	}

}
