/*
 * Static entry point to the reporting library. A class initializer calls initialize(), which
 * creates the shared instance, installs a default ReportFactory and registers rendering
 * environments with the global renderer manager; the initialized flag is set only when
 * registration succeeds. Display managers created here all get one shared hyperlink listener,
 * which routes each event by URL scheme to a listener that the application bound to that scheme.
 * The print manager is loaded lazily on first request, and the text format style is a static
 * setting that starts as HTML.
 */
package vrts.reporter;

import java.util.Hashtable;

import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.print.PrintManager;
import vrts.reporter.render.core.BaseRenderingManager;
import vrts.reporter.render.core.GlobalRendererManager;
import vrts.reporter.render.core.RendererFactory;
import vrts.reporter.render.core.RendererRegistrationException;
import vrts.reporter.render.core.RenderingManagerEnum;
import vrts.reporter.render.swing.SwingDisplayManager;

public class Reporter
{

	private static Reporter shared = null;

	/**
	 * Becomes true only after registration of all required rendering environments succeeds, so a
	 * failed initialize() is retried on the next call.
	 */
	private static boolean initialized = false;

	private static ReportFactory factory;

	private static ReportHyperlinkListener hyperlinkListener;

	/**
	 * Maps lower-cased URL schemes to the application listeners that handle them.
	 */
	private static Hashtable applicationHyperlinkListeners = new Hashtable();

	private static PrintManager printManager = null;

	private static TextFormatStyle textStyle = TextFormatStyle.HTML;

	// global rendering registration instance
	private final static GlobalRendererManager m_GRM = GlobalRendererManager
			.getSharedInstance();

	// initialize class
	static
	{
		initialize();

		// initialize hyperlink listener
		hyperlinkListener = new ReportHyperlinkListener()
		{
			public void reportHyperlinkActivated(
					ReportHyperlinkEvent reportHyperlinkEvent)
			{
				// Every event from any display manager goes through here to the listener bound to
				// the event's scheme.
				dispatchHyperlinkEvent(reportHyperlinkEvent);
			}
		};
	}

	private Reporter()
	{
	}

	public final static boolean initialize()
	{
		// While this stays false, each call builds a new shared instance and factory again and
		// repeats the registration.
		if (!initialized)
		{
			// create shared reporting instance
			shared = new Reporter();

			//create report factory
			setReportFactory(new ReportFactory());

			// initalize all known rendering environements
			try
			{
				initializeAllRREs();
				initialized = true;
			} catch (RendererRegistrationException e)
			{
				// A registration failure is only printed, and the method then returns false.
				e.printStackTrace();
			}
		}
		return initialized;
	}

	private static void initializeAllRREs()
			throws RendererRegistrationException
	{
		// SWING is registered as required, so if its classes fail to load, a
		// RendererRegistrationException reaches initialize(); HTML is optional and any failure for
		// it is ignored.
		registerRRE(
				"SWING",
				"vrts.reporter.render.swing.SwingDisplayManager",
				"vrts.reporter.render.swing.SwingReportProperties", false);

		registerRRE("HTML", "vrts.reporter.render.html.HTMLDisplayManager",
				"vrts.reporter.render.html.HTMLReportProperties", true);
	}

	private static void registerRRE(String managerKey, String managerClassName,
			String propertiesClassName, boolean optional)
			throws RendererRegistrationException
	{
		Class managerClass, propertiesClass;
		try
		{
			managerClass = Class.forName(managerClassName);
			propertiesClass = Class.forName(propertiesClassName);
			// Any exception from class loading or from registration lands in the catch below; for
			// optional environments it is dropped without a trace.
			m_GRM.registerRenderingEnvironment(managerKey, managerClass,
					propertiesClass);
		} catch (Exception e)
		{
			if (!optional)
				throw new RendererRegistrationException(e);
		}
	}

	public static void registerRendererFactory(Class managerClass,
			String contentKey, RendererFactory factoryCallback)
			throws RendererRegistrationException
	{
		// Delegates to the registration of managerClass in the global renderer manager.
		m_GRM.getRRERegistration(managerClass).registerRendererFactory(
				contentKey, factoryCallback);
	}

	public static RendererFactory getRendererFactory(BaseRenderingManager theRRM, String contentKey)
	{
		return getRendererFactory(theRRM.getClass(), contentKey);
	}

	public synchronized static RendererFactory getRendererFactory(Class managerClass,
			String contentKey)
	{
		return m_GRM.getRRERegistration(managerClass).getRenderer(contentKey);
	}

	public static RendererFactory getCellRendererFactory(BaseRenderingManager theRRM, Class cellComponent)
	{
		return getCellRendererFactory(theRRM.getClass(), cellComponent);
	}

	public synchronized static RendererFactory getCellRendererFactory(Class managerClass,
			Class cellComponent)
	{
		return m_GRM.getRRERegistration(managerClass).getCellRenderer(
				cellComponent);
	}

	/**
	 * To be called by appliations wishing to use default
	 * printing implementations.
	 */
	public final static void initializePrinting()
	{

		// to avoid overriding any customized print manager set
		// by an application, initialize only if not already present
		if (printManager == null)
		{
			// a default report printer will be used
			String printerClassName = null;{
				printerClassName = printerClassName != null ? printerClassName
						: "vrts.reporter.print.ReportPrinter";

				// load the print manager implementation class
				try
				{
					// The class needs an accessible no-argument constructor and must implement
					// PrintManager; otherwise the general catch reports the failure and
					// printManager stays null.
					setPrintManager((PrintManager) Class.forName(
							printerClassName).newInstance());

				} catch (ClassNotFoundException Ioe)
				{
					System.err
							.println("can not locate default print manager");
				} catch (Exception e)
				{
					System.err
							.println("Caught unexpected exception while attempting "
									+ "to load and instatiate default print manager");
					e.printStackTrace();
				}
			}
		}
	}

	public static Reporter getSharedInstance()
	{
		// make certain the reporting library is initialized before 
		// attempting to returns its shared instance
		//
		initialize();

		// shared is assigned before registration is attempted, so it is non-null even when
		// initialize() returned false.
		return shared;
	}

	public static Report createReport(ReportProperties properties)
	{
		// Reads the field directly, so it uses whichever factory setReportFactory last installed.
		return factory.createReport(properties);
	}

	/**
	 *This method allows an alternative report factory to be used.
	 * This method will be effective even after a display manager has been
	 * created. One possible use of this method is for changing the date
	 * on which reports are run.
	 * 
	 * @param alternativeFactory
	 */
	public static void setReportFactory(ReportFactory alternativeFactory)
	{
		// A null argument is ignored and the current factory stays in place.
		if (alternativeFactory != null)
			factory = alternativeFactory;
	}
	
	public static ReportFactory getReportFactory()
	{
		if (factory == null)
			factory = new ReportFactory();
		return factory;
	}

	/**
	 * This method allows a different print manager
	 * to be used by the Reporter than the default one.
	 */
	public static void setPrintManager(PrintManager manager)
	{
		printManager = manager;
	}

	public static PrintManager getPrintManager()
	{
		// If loading the default printer fails, this still returns null.
		if (printManager == null)
			initializePrinting();

		return printManager;
	}

	public static SwingDisplayManager createDisplayManager()
	{
		SwingDisplayManager displayManager = new SwingDisplayManager();
		// Each Swing display manager shares the same listener; freeDisplayManager removes it
		// again.
		displayManager.addReportHyperlinkListener(hyperlinkListener);
		return displayManager;
	}

	public static BaseRenderingManager createDisplayManager(RenderingManagerEnum rme) throws IllegalArgumentException
	{
		Object dmObject = null;

	    try
	    {
	    	// rme.toString() must yield a fully qualified class name; only SwingDisplayManager
	    	// instances get the hyperlink listener, and other exceptions, such as a failed cast at
	    	// the return, propagate to the caller.
	    	dmObject = Class.forName(rme.toString()).newInstance();
	    	if (dmObject instanceof SwingDisplayManager)
	    		((SwingDisplayManager)dmObject).addReportHyperlinkListener(hyperlinkListener);
	    } catch (ClassNotFoundException cnfe) {
	    	throw new IllegalArgumentException("Subtype specified unavailable");
	    }
	    catch (InstantiationException ie) {
	    	throw new IllegalArgumentException("Subtype could not be instantiated");
	    }
	    catch (IllegalAccessException iae) {
	    	throw new IllegalArgumentException("Subtype could not be accessed");
	    }

	    return (BaseRenderingManager)dmObject;
	}

	public static void freeDisplayManager(
			SwingDisplayManager displayManager)
	{
		displayManager.removeReportHyperlinkListener(hyperlinkListener);
	}

	public static void setHyperlinkListener(String applicationScheme,
			ReportHyperlinkListener reportHyperlinkListener)
	{
		// Passing null unbinds the scheme. Keys are lower-cased, so "Report" and "REPORT" both map
		// to "report".
		if (reportHyperlinkListener == null)
		{
			// remove the associated hyperlinkListener if present
			applicationHyperlinkListeners.remove(applicationScheme.toLowerCase());
		} else
		{
			// bind the given hyperlinkListener to the given application
			// scheme.
			applicationHyperlinkListeners.put(applicationScheme.toLowerCase(),
					reportHyperlinkListener);
		}
	}

	private static void dispatchHyperlinkEvent(
			ReportHyperlinkEvent reportHyperlinkEvent)
	{
		String scheme = reportHyperlinkEvent.getURL().getScheme();
		ReportHyperlinkListener reportHyperlinkListener = (ReportHyperlinkListener) applicationHyperlinkListeners
				.get(scheme.toLowerCase());

		if (reportHyperlinkListener == null)
		{
			// An unbound scheme raises an Error rather than an exception, so ordinary catch
			// (Exception) blocks do not stop it.
			throw new Error("no hyperlink listener registered for scheme ["
					+ scheme + "]");
		}
		reportHyperlinkListener.reportHyperlinkActivated(reportHyperlinkEvent);
	}
	
	public static void setTextFormatStyle(TextFormatStyle theStyle)
	{
		// null is stored as NONE, so getTextFormatStyle never returns null.
		if (theStyle == null)
			theStyle = TextFormatStyle.NONE;
		textStyle = theStyle;
	}
	
	public static TextFormatStyle getTextFormatStyle()
	{
		return textStyle;
	}
}
