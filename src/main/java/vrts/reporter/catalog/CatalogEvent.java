package vrts.reporter.catalog;

import java.util.EventObject;

/**
 * represents a change in a catalog
 */
public class CatalogEvent extends EventObject {
	private CatalogEntry	entry;
	private int action;

	/**
	 * The action is not validated, so values outside the three constants below pass through
	 * unchanged.
	 */
	public CatalogEvent(int action, CatalogEntry entry, Object source) {
		super(source);
		this.action = action;
		this.entry = entry;
	}

	/**
	 * the action performed on the model.  <code>action</code>
	 * will be one of ITEM_SELECTED, ITEM_ADDED or ITEM_REMOVED
	 * @return the action
	 */
	public int getAction() {
		return action;
	}

	/**
	 * the entry that generated the event
	 */
	public CatalogEntry getEntry() {
		return entry;
	}

	/**
	 * an item was just selected in the model
	 */
	public final static int ITEM_SELECTED = 0;

	/**
	 * an item was just added to the model
	 */
	public final static int ITEM_ADDED = 1;

	/**
	 * an item was just removed from the model
	 */
	public final static int ITEM_REMOVED = 2;
}
