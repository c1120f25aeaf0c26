package vrts.reporter.catalog;

import java.util.Enumeration;

import vrts.reporter.ImmutableModelException;

/**
 * this class builds on the the <code>CatalogModel</code> class.
 * the model passed into it is used as the base model.  all requests
 * are forwarded to the inner model.  this class generates a tree based
 * on the categorization values in the entries.  the tree is updated
 * every time that the inner model broadcasts an event, and the event
 * is then passed on to the listeners of this model.
 */
public class CatalogTreeModel extends OrderedTreeNode
					     implements MutableCatalogModel {
	protected CatalogModel	innerModel;
	protected CatalogChangeSupport changeSupport =
	    new CatalogChangeSupport();
	final protected CatalogTreeModel treeModel = this;

	public CatalogTreeModel(String treeLabel, CatalogModel model) {
		super(null, 0);

		name = treeLabel;

		innerModel = model;

		// Entries already in the inner model are added to the tree before the listener is
		// attached. Changes made before this point reach the tree only through this loop.
		for(Enumeration e = model.indicies();
		    e.hasMoreElements();) {
			add(model.getEntry((String)e.nextElement()));
		}

		model.addListener(new CatalogListener() {
			public void catalogModified(CatalogEvent event) {
			    int        action = event.getAction();
			    CatalogEntry entry = event.getEntry();

			    switch(action) {
			    case CatalogEvent.ITEM_SELECTED:
				// The source passed here is this tree model, and the
				// same holds for the other two fire calls.
				changeSupport.fireItemSelected(entry, treeModel);
				break;

			    case CatalogEvent.ITEM_ADDED:
				// The tree is updated before listeners are notified, so a listener that looks at
				// the tree already sees the change.
				add(entry);
				changeSupport.fireItemAdded(entry, treeModel);
				break;

			    case CatalogEvent.ITEM_REMOVED:
				// This removes the node found by categorization path, not by index. Entries
				// sharing one categorization therefore map to the same node.
				remove(entry);
				changeSupport.fireItemRemoved(entry, treeModel);
				break;
			    }
			}
		    });
	}

	private void add(CatalogEntry entry) {
		String        path = entry.getCategorization();
		// Non-selectable entries never get a tree node, though they still stay in the inner model.
		if(entry.isSelectable()) {
			OrderedTreeNode orderedTreeNode =
			    new OrderedTreeNode(entry, entry.getOrdinal());
			// The categorization is a dot-separated path, for example "a.b" puts a node named b
			// under a node named a. Reusing a leaf path throws Error.
			add(entry.getCategorization(), orderedTreeNode);
		}
	}

	private void remove(CatalogEntry entry) {
		OrderedTreeNode node = find(entry.getCategorization());
		if(node != null)
			node.removeFromParent();
	}

	public void addEntry(CatalogEntry entry) {
		// Mutation only works when the inner model is mutable. The tree itself changes later,
		// through the listener, once the inner model fires its event.
		if(innerModel instanceof MutableCatalogModel)
			((MutableCatalogModel)innerModel).addEntry(entry);
		else
			throw new ImmutableModelException("the innter model is immutable");
	}

	public void removeEntry(String indexOfEntry) {
		if(innerModel instanceof MutableCatalogModel)
			((MutableCatalogModel)innerModel).removeEntry(indexOfEntry);
		else
			throw new ImmutableModelException("the inner model is immutable");
	}

	public CatalogEntry getEntry(String index) {
		return innerModel.getEntry(index);
	}

	public Enumeration indicies() {
		return innerModel.indicies();
	}

	public void setSelection(CatalogEntry selection) {
		innerModel.setSelection(selection);
	}

	public void addListener(CatalogListener listener) {
		changeSupport.addListener(listener);
	}

	public void removeListener(CatalogListener listener) {
		changeSupport.removeListener(listener);
	}

	public void setEventsEnabled(boolean eventsOn) {
		changeSupport.setEventsEnabled(eventsOn);
	}

	public boolean areEventsEnabled() {
		return changeSupport.areEventsEnabled();
	}
}
