package vrts.reporter.body;

import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataManager;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import vrts.reporter.property.PropertySet;

/**
* This class collects a set of listeners so they can removed later
* 
* Each registration is kept as an instance of an inner class
* that knows how to remove itself.
*/

public class ListenerManager {

	protected Vector pcls; 
	/**
	 * Each list holds Removeable entries. After a removal an entry's slot is set to null, so
	 * indexes stay valid until the whole list is cleared.
	 */
	protected Vector tmls; // keep a list of the listeners and models for removal when that time comes...
	protected Vector cmls; 

	public void addPropertyChangeListener(PropertySet ps,
		PropertyChangeListener propertyChangeListener) {
		// The constructor registers the listener and records itself in pcls, so the new object
		// needs no reference here.
		new PCL(ps, propertyChangeListener);	
	}

	public void addPropertyChangeListener(PropertySet ps, String property,
		PropertyChangeListener propertyChangeListener) {
		new PCL(ps, property, propertyChangeListener);
	}

	public void addTableModelListener(TableModel tm,
		TableModelListener tableModelListener) {
			new TML(tm, tableModelListener);
	}

	public void addChartDataListener(ChartDataManager cdm,
		ChartDataListener chartDataListener) {
		new CML(cdm, chartDataListener);
	}

	public void removeAllPropertyChangeListeners() {
		remove(pcls);
	}
	public void removeAllTableModelListeners() {
		remove(tmls);
	}
	public void removeAllChartDataListeners() {
		remove(cmls);
	}

	public void removeAllListeners() {
		removeAllPropertyChangeListeners();
		removeAllTableModelListeners();
		removeAllChartDataListeners();
	}

	protected void remove(Vector list) {
		if (list==null)
			return;
		for (int i=0;i<list.size();i++) {
			// Slots that are already null were removed one by one, and are skipped so listeners
			// are not removed twice.
			Removeable r = (Removeable)list.elementAt(i);
			if (r!=null)
				r.remove();
		}
		// Clearing the list resets the size, so the next registration gets index 0 again.
		list.setSize(0);
	}

	/**
	* Standard functionality for a removeable item
	*/
	protected abstract class Removeable {
		public abstract void remove();
	}

	protected class PCL extends Removeable {
		PropertySet ps;
		/**
		 * If null, the listener was added for all properties, and remove() must use the matching
		 * overload without a name.
		 */
		String property; // store this too, so that if a property is removed, the right removeListener is removed too.
		PropertyChangeListener listener;
		int index; // position in the list

		// each constructor registers the listener and adds itself to the "to be removed" list.

		public PCL(PropertySet ps,	PropertyChangeListener propertyChangeListener) {
			this(ps, null, propertyChangeListener);
		}

		public PCL(PropertySet ps, String property,
			PropertyChangeListener propertyChangeListener) {
			if (property ==null) {
				ps.addPropertyChangeListener(propertyChangeListener);
			}
			else {
				ps.addPropertyChangeListener(property, propertyChangeListener);
			}
			this.ps = ps;
			this.property=property;
			this.listener=propertyChangeListener;

			if (pcls==null)
				pcls = new Vector();
			// index is the slot this entry will take, so remove() can null out its own slot
			// without searching the list.
			index = pcls.size();
			pcls.addElement(this);
		}
		public void remove() {
			// like in add, property can be null
			if (property==null) {
				ps.removePropertyChangeListener(listener);
			}
			else {
				ps.removePropertyChangeListener(property, listener);
			}
			pcls.setElementAt(null, index);
		}
	}
	protected class TML extends Removeable {
		protected TableModel model;
		protected TableModelListener listener;
		int index; // position in the list
		public TML(TableModel tm,
			TableModelListener tableModelListener) {
			tm.addTableModelListener(tableModelListener);
			this.model=tm;
			this.listener = tableModelListener;
			if (tmls==null) {
				tmls = new Vector();
			}
			index = tmls.size();
			tmls.addElement(this);
		}

		public void remove() {
			model.removeTableModelListener(listener);
			tmls.setElementAt(null, index);
		}
	}

	protected class CML extends Removeable {
		protected ChartDataManager model;
		protected ChartDataListener listener;
		int index; // position in the list
		public CML(ChartDataManager cdm,
			ChartDataListener chartDataListener) {
			cdm.addChartDataListener(chartDataListener);
			this.model=cdm;
			this.listener = chartDataListener;
			if (cmls==null) {
				cmls = new Vector();
			}
			index = cmls.size();
			cmls.addElement(this);
		}

		public void remove() {
			model.removeChartDataListener(listener);
			cmls.setElementAt(null, index);
		}
	}
}
