package vrts.reporter.title;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;

import vrts.reporter.property.PropertySet;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.type.ReportColor;

/**
 * Default title model contains the default global properties for the title model.
 */
public class DefaultTitleModel extends AbstractTitleModel implements TitleModel, Observer, PropertyChangeListener { 

	protected TitleProperties titleProps;
	protected PropertySet substiSet;
	
	/**
	 * Indicates if the values of this component should be
	 * updated in a batch rather than individually.
	 */
	protected boolean batchUpdate = false;
	/**
	 * Nesting depth of setBatchUpdate(true) calls; observers are notified only when it returns to
	 * zero.
	 */
	int batchUpdateCount = 0;
	
	/**
	 * Indicates if the values of this component should be
	 * rebuilt in a batch rather than individually. <br>
	 */
	protected boolean batchRebuild = false;
	
	/**
	 * Indicates the depth of the batch rebuild. 
	 */
	int batchRebuildCount = 0;
	
	/**
	 * Set when a rebuild was requested while the component 
	 * was doing a batch rebuild. <br>
	 */
	private boolean rebuildPending = false;
	
	/**
	 * Create a default title model with default properties.
	 */
	public DefaultTitleModel() {
		// The same object serves as both properties and substitution set, so title text can refer
		// to its own properties.
		TitleProperties props = new TitleProperties();
		initialize(props, props);
	}
	
	/**
	 * Create a title model with properties and a substitution set as parameters.
	 * @param titleProps - The TitleProperties for the default TitleModel.
	 * @param substiSet - The substitution set.
	 */
	public DefaultTitleModel(TitleProperties titleProps, PropertySet substiSet) {
		initialize(titleProps, substiSet);
	}
	
	/**
	 * Associate the specified TitleProperties with this title model.
	 * @param titleProps - The properties to associate with this model.
	 */
	public void setProperties(TitleProperties titleProps) {
		initialize(titleProps, this.substiSet);
	}
	
	/**
	 * Initialize and rebuild the TitleModel view based on specified parameters.
	 * @param titleProps - The title properties to associate with this model.
	 * @param substiSet - The substitution set to associate with this model.
	 */
	public void initialize(TitleProperties titleProps, PropertySet substiSet) {
		// Detaches from the previous properties first so their later changes no longer trigger a
		// rebuild of this model.
		if (this.titleProps != null) this.titleProps.removePropertyChangeListener(this);
		this.titleProps = titleProps;
		this.substiSet = substiSet;
		this.titleProps.addPropertyChangeListener(this);
		rebuild();
	}
	
	
	/**
	 * Rebuilds the <code>TitleModel</code> view based on the 
	 * specified parameters.
	 */
	protected void rebuild() {
		// While a batch rebuild is active the request is only recorded in rebuildPending.
		if (batchRebuild) { 
			rebuildPending = true; 
			return; 
		}
		RuntimeException anyExc = null;
		// Batching suppresses a notification from each setText, setFont and setColor; observers
		// get one notification at the end.
		boolean was = setBatchUpdate(true); // batch the updates
		try {
			
			// For each of the 'text' entries stored in the TitleProperties
			// create 1 DynamicString object and set it with values from the
			// TitleProperties
			int rowIndex = 0;
			String rowString;
			// Reads consecutive rows until the first missing one, so a gap in the indexed text
			// keys ends the title there.
			while ((rowString = titleProps.getText(rowIndex)) != null) {
				DynamicString ds = new DynamicString(rowString, this.substiSet);
				Object oldText = getText(rowIndex);
				// Stops observing the replaced DynamicString so its later changes no longer reach
				// this model.
				if (oldText!=null && oldText instanceof DynamicString) {
					((DynamicString)oldText).deleteObserver(this);
				}
				setText(rowIndex, ds);
				ds.addObserver(this);
				Font rowFont;
				// Rows without a font or color keep what they had or inherit via getFont and
				// getColor.
				if ((rowFont = titleProps.getFont(rowIndex)) != null) {
					setFont(rowIndex, rowFont);
				}
				ReportColor rowColor;
				if ((rowColor = titleProps.getColor(rowIndex)) != null) {
					setColor(rowIndex, rowColor.toColor());
				}
				rowIndex++;
			}
			// Rows past the new last row are dropped and no longer observed.
			for (int i = rowIndex; i < textStore.size(); i++) {
				if (textStore.elementAt(i) instanceof DynamicString) {
					((DynamicString)textStore.elementAt(i)).deleteObserver(this);
				}
			}
			textStore.setSize(rowIndex);
			
			// Grab the GridGeometry property from the TitleProperties and 
			// store it locally in this object
			setGridGeometry((GridGeometry) this.titleProps.getProperty(TitleProperties.GRID_GEOMETRY));
		} catch (RuntimeException e) {
			anyExc = e;
		}
		// Marks changed and restores batching even after an exception, which is rethrown
		// afterwards, so the batch count stays balanced.
		setChanged();
		setBatchUpdate(was);
		if (anyExc != null) throw anyExc;
	}
	
	/**
	 * Returns the <code>TitleProperties</code> object associated 
	 * with this title model. 
	 */
	public TitleProperties getProperties() {
		return this.titleProps;
	}
	
	/**
	 * Sets whether changes are applied immediately or in a batch later.
	 * Usually, a client using this property to set batching to <code>true</code> will do so for multiple changes to this
	 * object that should be flushed when batching is set to <code>false</code>.
	 * Update is good for making changes to visual objects that are displayed so they don't flash up on the screen.
	 * A client should always return the value of batching to what it was before it changed this value, in a finally
	 * block, to prevent a runtime update error.
	 * <p>
	 * One way to use this API is as follows:
	 * <pre>
	 * boolean was = setBatchUpdate(true);
	 * try {
	 * &nbsp;	...
	 * &nbsp;	..update etc...
	 * &nbsp;	...
	 * } finally {
	 * &nbsp;	setBatchUpdate(was);
	 * }
	 * </pre>
	 *
	 * @param doBatch     	Use batch mode if true, direct update otherwise.
	 * @return      		The previous value of this flag.
	 */
	// NOTE! This API must be thread safe!
	public boolean setBatchUpdate(boolean doBatch) {
		// Only a real true-to-false transition decrements; calling with false when not batching is
		// a no-op.
		synchronized (this) {
			boolean prevBatch = batchUpdate;
			if (doBatch) {
				if (!prevBatch) batchUpdateCount++;
				batchUpdate = true;
			} else if (prevBatch) {
				batchUpdateCount--;
				if (batchUpdateCount == 0) {
					batchUpdate = false; 
					// extended to include listener notification
					this.notifyObservers();
				}
			}
			return prevBatch;
		}
	}
	
	/**
	 * Returns the value of the batchUpdate flag.
	 * This is <code>true</code> while a batch update is active,
	 * and <code>false</code> otherwise.
	 */
	public boolean getBatchUpdate() {
		return batchUpdate;
	}
	
	/**
	 * Sets whether changes are applied immediately or in a batch later.
	 * Usually, a client using this property to set batching to <code>true</code> will do so for multiple changes to this
	 * object that should be flushed when batching is set to <code>false</code>.
	 * Rebuild is good for making changes to visual objects that are displayed so they don't flash up on the screen.
	 * A client should always return the value of batching to what it was before it changed this value, in a finally
	 * block, to prevent a runtime update error.
	 * <p>
	 * One way to use this API is as follows:
	 * <pre>
	 * boolean was = setBatchRebuild(true);
	 * try {
	 * &nbsp;	...
	 * &nbsp;	..sets and other calls etc...
	 * &nbsp;	...
	 * } finally {
	 * &nbsp;	setBatchRebuild(was);
	 * }
	 * </pre>
	 * 
	 * @param doBatch Use batch mode if true, direct update otherwise.
	 * @return The previous value of this flag.
	 */
	// NOTE! This API must be thread safe!
	public synchronized boolean setBatchRebuild(boolean doBatch) {
			boolean prevBatch = batchRebuild;
			
			if (doBatch) {
				if (!prevBatch) batchRebuildCount++;
				batchRebuild = true;
			} else if (prevBatch) {
				// Ending the last batch rebuild runs the rebuild recorded in rebuildPending and
				// notifies observers.
				batchRebuildCount--;
				if (batchRebuildCount == 0) {
					batchRebuild = false; 
					if (rebuildPending) {
						rebuildPending = false;
						rebuild();
					}
					
					// extended to include listener notification
					this.notifyObservers();
				}
			}
			return prevBatch;
	} 
	
	/**
	 * Returns the value of the rebuild flag.
	 * This value maybe <code>true</code> for the duration of the
	 * <code>setBatchRebuild</code> call when active, and <code>false</code> otherwise.
	 */
	public boolean getBatchRebuild() {
		return batchRebuild;
	}
	
	/**
	 * Calls the <code>notifyObservers</code> method with null argument.  
	 */
	public void notifyObservers() {
		notifyObservers(null);
	}
	
	/**
	 * If the batch update flag is set, this call returns immediately.
	 * Otherwise, if the <tt>hasChanged</tt> method indicates that this
	 * object has changed, calls the <code>clearChanged</code> method, and then 
	 * notifies all of its observers by calling their <code>update</code>
	 * methods.  
	 *
	 * @see     java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void notifyObservers(Object arg) { 
		// Suppressed while batching; the changed flag stays set so the notification fires when the
		// batch ends.
		if (getBatchUpdate()) return;
		super.notifyObservers(arg);
	}
	
	/**
	 * If any properties change, rebuild all properties.
	 * @param event - The event that indicates that a property 
	 * for the title model has changed.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Any property change rebuilds every row, not just the affected one.
		rebuild();
	}
	
	/**
	 * If <code>obj</code> is a DynamicString and any of its replaceables change
	 * it will set itself to changed and notify its observers to update itself.
	 * @param obj - The object that might have changed.
	 * @param extra - extra
	 */
	public void update(Observable obj, Object extra) {
		// Forwards a change in a contained DynamicString to this model's observers.
		setChanged();
		this.notifyObservers(null);
	}

}
