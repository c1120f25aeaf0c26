package vrts.reporter.title;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import vrts.reporter.property.PropertySet;

/**
 *
 * This class accepts a <code>String</code>, along with a 
 * <code>PropertySet</code> object and performs substitution of 
 * the property value into the String. The substitution operation
 * itself is done when the DynamicString object refers to 
 * "replaceable" sections of a format String. 
 * <p>
 * The section of this format String that needs special 
 * treatment is identified by a set of escape characters, 
 * that by default are set to "%".
 * <p>
 * When a value in the <code>PropertySet</code> object changes, 
 * the current DynamicString object will reflect the changes 
 * in its underlying String. This
 * is done through the use of update notifications sent by 
 * the <code>PropertySet</code> object, which in turn allows 
 * for this DynamicString object to update the format String.
 *
 */
public class DynamicString extends Observable implements PropertyChangeListener, Observer {

	/**
	 * The delimiter
	 */	
	private char delimiter;
	
	/**
	 * The PropertySet keeps track of property object, property 
	 * names and their corresponding values. 
	 */
	private PropertySet values;
	
	/**
	 * Initially holds the String value set in the constructor. 
	 * Sub parts of this String are replaced from the 
	 * PropertySet. 
	 */
	private String formatString;
	
	/**
	 * The formatString with the values substituted into it.
	 */
	private String displayString;
	
	// This holds the lower-case names of the properties
	// referenced by the last format() call.
	private Vector replacements = new Vector();
	
	// This holds the keys whose values are being expanded
	// by the current format() call.
	private Vector expanding = new Vector();
	    
	/**
	 * Defines the DynamicString with a formatString and its
	 * associated PropertySet set. 
	 * <p>
	 * @param formatString - This is the String that (in parts) 
	 * will be replaced with values out of the associated 
	 * PropertySet
	 * @param values - The PropertySet value from which 
	 * substitutions will be made.
	 */
	public DynamicString (String formatString, PropertySet values) {
		this(formatString, values, '%');
	}
	
	/**
	 * Defines the DynamicString with a formatString, a 
	 * PropertySet and a delimiter. The formatString parts that
	 * are identified by the delimiter will be substituted 
	 * from the PropertySet. 
	 * <p>
	 * @param formatString  The format String.
	 * @param values  The PropertySet values.
	 * @param delimiter  The character used to identify areas 
	 * within the string that will be substituted.
	 */
	public DynamicString (String formatString, PropertySet values, char delimiter) {
		// The listener is registered on the PropertySet for the lifetime of this object and never
		// removed here.
		this.delimiter = delimiter;
		this.values = values;
		this.formatString = formatString;
		values.addPropertyChangeListener(this);
		format();
	}
	
	/**
	 * Returns a String that represents the value of this 
	 * DynamicString object. 
	 * @return A String value with replaceable sections 
	 * substituted
	 */
	public String toString() {
		return displayString;
	}
	
	/**
	 * This callback method provides notification of property changes, 
	 * however if the PropertySet is re-initialized then 
	 * oldValue will be null.
	 * 
	 * @param event  PropertyChangeEvent generated normally by a PropertySet
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// If the oldValue involved Observers already, then make sure this is not 
		// observing them anymore.
		Object oldValue = event.getOldValue();
		// Stops observing an old value that format() may have subscribed to.
		if (oldValue instanceof Observable) {
			((Observable)event.getOldValue()).deleteObserver(this);
		}
		Object newValue = event.getNewValue();
		if (oldValue == null) {
			// Basic re-initialization
			format();
		}
		else if (this.replacements.contains(event.getPropertyName().toLowerCase())) {
			format();
			if (newValue == null) {
				replacements.removeElement(event.getPropertyName().toLowerCase());
			}
		}
	}
	
	/**
	 * This callback method provides notification of update changes.
	 * 
	 * @param obj  The 'Observable' object changing.
	 * @param argument  A changing argument.
	 */
	public void update(Observable obj, Object argument) {
		format();
	}
	
	/* This method goes through the format string and checks if there is anything that
	 * should be replaced inside the formatString String.
	 */
	private synchronized void format() {
		// Take our time to get it right before replacing
		// the old list of values with these new ones.
		Vector newReplacements = new Vector();
		String newDisplayString = format(this.formatString, newReplacements);
		// The list is swapped only after formatting completes, so a failed format leaves the
		// previous list.
		this.replacements = newReplacements;
		// Observers are notified only when the displayed text actually changes.
		if (!newDisplayString.equals(this.displayString)) {
			this.displayString = newDisplayString;
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * Does recursive substitutions on <code>a_s</code>. 
	 * 
	 * @param a_s  A String in which the recursive substitutions 
	 * are done.
	 * @param a_substitutions  A vector that will contain all of the substituted 
	 * items for <code>a_s</code>. This is used to keep track of 
	 * what has to be changed between format calls.
	 * @return The recursively substituted string.
	 */
	private String format(String a_s, Vector a_substitutions) {
		String buf = "";
		int start = 0;
		int length = a_s.length();
		int substi = 0;
		int num = 0;
		int end = 0;
		int scan = 0;
		do {
			num = a_s.indexOf(delimiter, scan);
			
			// Copies the literal text between the last delimiter pair and the next delimiter.
			if (num - start > 0) {
				buf = buf + a_s.substring(start, num);
			}
			
			if (num < 0) {
				break;
			}
			end = a_s.indexOf(delimiter, num + 1);
			// An unmatched opening delimiter ends the scan; the rest, delimiter included, is
			// appended after the loop.
			if (end - num < 0) {
				start = num;
				break;
			}
			if (end - num == 1) {
				// Two adjacent delimiters produce a literal delimiter
				buf = (buf + delimiter);
			} else {
				String key = a_s.substring(num + 1, end);
				
				// Substituted items are stored in lower case
				a_substitutions.addElement(key.toLowerCase());
				// The lookup uses the original case of the key, while the stored name is
				// lower-cased.
				Object obj = values.getProperty(key);
				
				String value;
				if (obj == null) {
					// Unknown keys are left in place with their delimiters, e.g. "%x%" stays
					// "%x%", and do not trigger another pass.
					value = a_s.substring(num, end + 1);
					buf = (buf + value);
				} else {
					value = obj.toString();
					// The value is expanded on its own; a key already being expanded is left as is.
					if (!expanding.contains(key)) {
						expanding.addElement(key);
						try {
							value = format(value, a_substitutions);
						} finally {
							expanding.removeElement(key);
						}
					}
					buf = (buf + value);
					// Observable values are observed so a change inside them triggers
					// reformatting.
					if (obj instanceof Observable) ((Observable)obj).addObserver(this);
					substi++;
				}
			}

			scan = end + 1;
			end = (start = scan);
			
		} while (scan < length);
		
		if (start < length) {
			buf = buf + a_s.substring(start, length);
		}
		
		// Substituted values were formatted above, so a value containing "%key%" is expanded
		// too; a key met again inside its own expansion is left as it is.
		return buf;
		
	}	
	
}
