package vrts.reporter;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.DefaultBodyModel;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.render.core.BaseRenderingManager;
import vrts.reporter.title.DefaultTitleModel;
import vrts.reporter.title.TitleModel;
import vrts.reporter.type.TimeFrame;

/**
 *  A report is an object that contains properties describing how it is
 *  to be displayed. It must be filled with data before it can be displayed.
 *
 *  @see vrts.reporter.filter.ReportFilter
 *
 */
public abstract class Report implements PropertyChangeListener
{


	/**
	 * The object containing the properties for this Report.
	 */
	private ReportProperties properties = null;
	/**
	 * The data models used by any BodyRenderer.
	 */
        protected Vector bodyModels  = new Vector(4);

        protected BodyModel bodyModel;

	/**
	 * The zero-based index used to indicate which body should be set or retrieved on the next call
	 */
	protected int bodyModelIndex = 0;

	protected TitleModel titleModel = null;

	/**
	 * A reference to the display manager being used by this report.
	 */
	private BaseRenderingManager displayManager = null;


	/**
	 * Constructor to be called by sub-class
	 */
	protected Report() {
	}


	/**
	 * Initialize  this Report with it's Report properties and other
	 * preparations.
	 */
	public void initialize(ReportProperties properties) {
                // Models are cleared before setProperties, so resetModelProperties builds new ones
                // rather than updating those of a previous report.
                bodyModels.removeAllElements();
		setProperties (properties);
		// Runs after the models are rebuilt; properties with no bodies leave the count at 0, and
		// this then throws IndexOutOfBoundsException.
		setBodyModelIndex (0);
	}

	/**
	 *  Resets the current properties in the report, from which older properties are
	 *  to be merged into it.  Thereby getting back to a state right after the
	 *  loaded properties were inserted into this DataModel object.
	 *
	 */
	public void resetAllProperties () {
		resetActiveProperties();
		resetModelProperties();
	}

	public void resetActiveProperties () {
		getProperties().resetActiveProperties();
	}
	
	/**
	 * Create models based on the properties in the current ReportProperties object
	 */
	public void resetModelProperties() {

		ReportProperties properties = getProperties();
		if (properties!=null) {
			CoreReportProperties properties2 = properties.getActiveProperties();

			// Iterate over the array of BodyProperties objects (from the
			// ReportProperties object) and make corresponding adjustments
			// in the Report's list of BodyModel objects.

			BodyProperties[] bodyProperties =
				properties2.getBodyProperties();

			// The count only grows; models beyond the current number of bodies are kept.
			if (getBodyModelCount() < bodyProperties.length)
				setBodyModelCount(bodyProperties.length);

			for (int n = 0; n < bodyProperties.length; n++) {
				BodyModel bodyModel = getBodyModel(n);
				// Slots added by setSize hold null and get a DefaultBodyModel. Existing models
				// keep their identity and only receive new properties.
				if (bodyModel == null) {
					setBodyModel(n, new DefaultBodyModel(bodyProperties[n]));
				} else {
					bodyModel.setProperties(bodyProperties[n]);
				}
			}

			TitleModel titleModel = getTitleModel();
			if (titleModel == null) {
				//DefaultTitleModel takes two arguments.
				//1. TitleProperties
				//2. ReportProperties
				DefaultTitleModel dtm =
					new DefaultTitleModel(
						properties2.getTitleProperties(),
						properties);
				setTitleModel(dtm);
			} else if (titleModel instanceof DefaultTitleModel) {
				((DefaultTitleModel) titleModel).setProperties(
					properties2.getTitleProperties());
			}
		}
	}

	public void setProperties(ReportProperties properties) {
		if (properties ==null) throw new IllegalArgumentException("ReportProperties may not be null");
		// Unregisters from the old properties so their changes no longer trigger resets here.
		if (this.properties!=null) {
			this.properties.removeActivePropertyListener(this);
		}
		this.properties = properties;
		this.properties.addActivePropertyListener(this);
		resetModelProperties();
	}

	public ReportProperties getProperties() {
		return properties;
	}

	public CoreReportProperties getActiveProperties() {
		return properties.getActiveProperties();
	}

	public CoreReportProperties getActivePropertiesFor(BaseRenderingManager drm) {
		return properties.getActivePropertiesFor(drm);
	}

	public CoreReportProperties getActivePropertiesFor(Class rendererManagerCategory) {
		return properties.getActivePropertiesFor(rendererManagerCategory);
	}


	/**
	 * This function is responsible for collecting the data represented by this report, performing aggregations and
	 * creating data models suitable to be displayed.
	 * @see DefaultBodyModel
	 */
	public abstract boolean loadData();



	public void setBodyModel(BodyModel bm) {
		setBodyModel(bodyModelIndex, bm);
	}

	/**
	 *  Return BodyModel at the currently active index.
         */
	public BodyModel getBodyModel()
	{
            return getBodyModel (bodyModelIndex);
	}

	/**
	 * Return the currently active Body Model Index
	 */
	public final int getBodyModelIndex() {
		return bodyModelIndex;
	}


	/**
	 * Set the currently active Body Model Index
	 */
	public final void setBodyModelIndex(int idx) {
		// Only the upper bound is checked here; a negative index fails in Vector.elementAt
		// instead.
		if (idx >= this.getBodyModelCount()) throw new IndexOutOfBoundsException();
		bodyModelIndex = idx;
	        // Caches the model at this index; a later setBodyModel(n, bm) does not refresh this
	        // field.
	        this.bodyModel = getBodyModel (idx);
	}


	public void setBodyModelCount(int cnt) {
	   // setSize pads with null or truncates the list.
	   bodyModels.setSize(cnt);
	}

	public int getBodyModelCount() {
	  return bodyModels.size();
	}

	public void addBodyModel(BodyModel bm) {
		int cnt = getBodyModelCount();
		setBodyModelCount(cnt+1);
		setBodyModel(cnt, bm);
	}

	public void setBodyModel(int n, BodyModel bm)  {
	    	// n must be below the current count because setElementAt does not grow the vector;
	    	// call setBodyModelCount or addBodyModel first.
	    	bodyModels.setElementAt(bm, n);
	}

	public BodyModel getBodyModel(int n)
	{
		return (BodyModel)bodyModels.elementAt(n);
	}

	public void setTitleModel(TitleModel tm)
        {
		this.titleModel = tm;
        }

	public TitleModel getTitleModel() {
		return titleModel;
	}

	/**
	 * Returns the value associated with the given Property key.
	 */
	public Object getProperty(String key) {
		return properties.getProperty(key);
	}

	public Object setProperty(String key, Object value) {
		return properties.setProperty(key, value);
	}

	/**
	 * Returns the custom Action from this Report, if any.
	 */
	public AbstractAction getCustomAction () {
		return null;
	}

	public Action [] getCustomActions () {
		AbstractAction act = getCustomAction();
		if (act == null)
			return null;
		else {
			Action [] acts = new Action[1];
			acts[0] = act;
			return acts;
		}
	}

        public TimeFrame getTimeFrame() {
	    return (TimeFrame)getProperty(CoreReportProperties.TIMEFRAME);
        }


/**
     * If the title model has a first line of text, return it
     * as the report name.
 */
        public String toString() {
	    if (titleModel!=null) {
		// The first title line serves as the report name; without one the default Object string is
		// returned.
		if (titleModel.getText(0)!=null) {
		    String label = titleModel.getText(0).toString();
		    if (label!=null)
			return label;
		}
	    }
	    return super.toString();
        }

        public void setTimeFrame(TimeFrame newSpan) {
	    if (newSpan == null) {
		throw new IllegalArgumentException ("newTimeFrame must not be null");
	    }
	    setProperty(CoreReportProperties.TIMEFRAME,newSpan);
        }

        public void setDisplayManager(BaseRenderingManager d) {
	    this.displayManager = d;
        }

        public BaseRenderingManager getDisplayManager() {
	    return this.displayManager;
        }

	/**
	 * Returns true if there's an active relationship between this
	 * Report object and a DisplayManager object.
	 */
	public boolean isDisplayed() {
	    return this.getDisplayManager() != null;
	}


	/**
	 * Copies all content from this report to the system clipboard
	 */
	public void copyToSystemClipboard () {
		int bodyCount = getBodyModelCount ();
		int [] indexes = new int [bodyCount];
		for (int i = 0;i < bodyCount;i++) {
			indexes [i] = i;
		}
		copyToSystemClipboard (indexes, new DefaultClipboardFormatter ());
	}


	/**
	 * Handles property changed events from the active propertySet of ReportProperties
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String eventId = evt.getPropertyName();
		// Only a change to the normalized "active" key rebuilds the models; other property changes
		// are ignored.
		if (eventId.equals(DefaultPropertySet.normalizeKey("active"))) {
			resetModelProperties();
		}
	}

	public void copyToSystemClipboard (int [] bodymodels, ClipboardFormatter clip) {
		// The formatter is sized to the full body count, so the original indexes of any subset are
		// valid slots.
		clip.setMaximumBodyModels (getBodyModelCount ());
		clip.setTitleModel (getTitleModel ());
		for (int i = 0;i < bodymodels.length;i++) {
			BodyModel bd = getBodyModel (bodymodels [i]);
			// Null models are skipped and their slots stay empty in the output.
			if (bd != null) {
				clip.setBodyModel (bodymodels [i], bd);
			}
		}
		StringSelection ss = new StringSelection (clip.toString ());
		// The StringSelection serves as both the contents and their clipboard owner.
		Toolkit.getDefaultToolkit ().getSystemClipboard ().setContents (ss, ss);
	}

}
