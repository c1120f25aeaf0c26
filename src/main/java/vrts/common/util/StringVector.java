package vrts.common.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
 * This is a wrapper around the java.util.Vector class. It is done so we
 * do not have to keep casting the entries in a vector to a String during
 * iteration. All of the methods contained in here come from the Vector
 * class. 
 */

public class StringVector implements Serializable
{
    private static final long	serialVersionUID = 1L;
    private Vector		items;

    /**
     * Constructs an empty vector with the default capacity and
     * a standard capacity increment of zero.
     */
    public
    StringVector()
    {
        items = new Vector();
    }

    /**
     * Constructs an empty vector with the specified initial capacity and
     * it's standard capacity increment is zero.
     */
    public
    StringVector(
        int capacity
    )
    {
        items = new Vector(capacity);
    }
    
    /**
     * Constructs an vector from an existing java.util.Vector
     */
    public
    StringVector(
        Vector	v
    )
    {
        // Every element is checked before the vector is adopted, so the cast in elementAt cannot
        // fail for elements present at construction.
        int	size = v.size();
        
        for (int i = 0; i < size; i++)
            if (!(v.elementAt(i) instanceof String))
                throw new IllegalArgumentException();
        
        // The caller's Vector is used as the backing store without copying, so later changes
        // through either reference are seen by both.
        items = v;
    }
    
    /**
     * Initialize the StringVector with whitespace-delimited words
     * from a string.
     */
    public
    StringVector(
        String	str
    ) 
    {
        // This delegates to the two-argument form, which ignores the delimiter.
        this(str, "\t\n\r\f");
    }
    
    /**
     * Initialize the StringVector with whitespace-delimited words
     * from a string. The delimiter argument is not used.
     */
    public 
    StringVector(
        String	str,
        String	delim
    ) 
    {
        // The tokenizer uses default whitespace delimiters, space included, whatever delim holds.
        StringTokenizer	st = new StringTokenizer(str);
        String		token;
        
        items = new Vector();
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            items.addElement(token);
        }
    }

    /**
     * Constructs an empty vector with the specified initial capacity and
     * with its capacity increment equal to the specified increment.
     */
    public
    StringVector(
        int capacity,
        int	capacityIncrement
    )
    {
        items = new Vector(capacity, capacityIncrement);
    }
    
    /**
     * Returns a single string containing all the elements in the vector,
     * each followed by a space.
     */
    public String
    getString()
    {
        return this.getString(" ");
    }
    
    /**
     * Returns a single string containing all the elements in the vector,
     * each followed by a specified string.
     */
    public String
    getString(
        String	sep
    )
    {
        StringBuffer	sb = new StringBuffer();
        
        // Every element, the last included, is followed by sep. For example, ["a","b"] gives "a b
        // ".
        for (int i = 0, size = items.size(); i < size; i++) {
            sb.append((String)items.elementAt(i));
            sb.append(sep);
        }
        
        return sb.toString();
    }
    
    /**
     * Adds the specified component to the end of this vector.
     */
    public void
    addElement(
        String	s
    )
    {
        items.addElement(s);
    }

    /**
     * Adds the elements of the specified vector into this vector
     */
    public void
    addElement(
        StringVector	v
    )
    {
        // Adding a StringVector to itself would not end, because size() grows on every pass.
        for (int i = 0; i < v.size(); i++) 
            addElement(v.elementAt(i));
    }
    
    /**
     * Returns the current capacity of this vector.
     */
    public int
    capacity()
    {
        return items.capacity();
    }
    
    /**
     * Returns a clone of this vector.
     */
    @Override
    public Object
    clone()
    {
        // Vector.clone is a shallow copy, so the clone's list is separate while the String
        // elements are shared.
        Object ret = items.clone();
        StringVector	svRet = new StringVector();
        svRet.items = (Vector)ret;
        return svRet;
    }
    
    /**
     * Tests if the specified object is a component in this vector.
     */
    public boolean
    contains(
        String	s
    )
    {
        return items.contains(s);
    }
    
    /**
     * Copies the components of this vector into the specified array.
     */
    public void
    copyInto(
        Object[]	anArray
    )
    {
        items.copyInto(anArray);
    }
    
    /**
     * Returns the component at the specified index.
     */
    public String
    elementAt(
        int	index
    )
    {
        // The cast relies on every element being a String or null.
        return (String)items.elementAt(index);
    }
    
    /** 
     * Returns an enumeration of the components of this vector.
     */
    public Enumeration
    elements()
    {
        return items.elements();
    }
    
    /**
     * Increases the capacity of this vector, if necessary, to ensure
     * that it can hold at least the number of components specified by
     * the minimum capacity argument.
     */
    public void
    ensureCapacity(
	int		minCapacity
    )
    {
        items.ensureCapacity(minCapacity);
    }
    
    /**
     * Returns the first component of this vector.
     */
    public String
    firstElement()
    {
        return (String)items.firstElement();
    }
    
    /**
     * Searches for the first occurence of the given argument, testing
     * for equality using the equals method.
     */
    public int
    indexOf(
        String	s
    )
    {
        return items.indexOf(s);
    }
    
    /**
     * Searches for the first occurence of the given argument, beginning
     * the search at index, and testing for equality using the equals
     * method.
     */
    public int
    indexOf(
        String	s,
        int		index
    )
    {
        return items.indexOf(s, index);
    }
    
    /**
     * Inserts the specified object as a component in this vector at the
     * specified index. Each component in this vector with an index
     * greater or equal to the specified index is shifted upward to have
     * an index one greater than the value it had previously.
     */
    public void
    insertElementAt(
        String	s,
        int		index
    )
    {
        items.insertElementAt(s, index);
    }
    
    /**
     * Tests if this vector has no components.
     */
    public boolean
    isEmpty()
    {
        return items.isEmpty();
    }
    
    /**
     * Returns the last component of the vector.
     */
    public String
    lastElement()
    {
        return (String)items.lastElement();
    }
    
    /**
     * Returns the index of the last occurrence of the specified object
     * in this vector.
     */
    public int
    lastIndexOf(
        String	s
    )
    {
        return items.lastIndexOf(s);
    }
    
    /**
     * Searches backwards for the specified object, starting from the
     * specified index, and returns an index to it.
     */
    public int
    lastIndexOf(
        String	s,
        int		index
    )
    {
        return items.lastIndexOf(s, index);
    }
    
    /**
     * Removes all components from this vector and sets its size to zero.
     */
    public void
    removeAllElements()
    {
        items.removeAllElements();
    }
    
    /**
     * Removes the first (lowest-indexed) occurence of the argument from
     * this vector. If the object is found in this vector, each component
     * in the vector with an index greater or equal to the object's index
     * is shifted downward to have an index one smaller than the value it
     * had previously.
     */
    public boolean
    removeElement(
        String	s
    )
    {
        return items.removeElement(s);
    }
    
    /**
     * Remove the element at the specified index. The component's that
     * follow this component are shifted down.
     */
    public void
    removeElementAt(
        int		index
    )
    {
        items.removeElementAt(index);
    }
    
    /**
     * Replaces the element at the specified position in this vector with
     * the specified object.
     */
    public void
    setElementAt(
        String	s,
        int		index
    )
    {
        items.setElementAt(s, index);
    }
    
    /**
     * Sets the size of this vector. Negative sizes are ignored.
     */
    public void
    setSize(
        int		newSize
    )
    {
        // Growing the size fills the new slots with null, so elementAt may return null.
        if (newSize >= 0)
            items.setSize(newSize);
    }
    
    /**
     * Returns the number of components in this vector.
     */
    public int
    size()
    {
        return items.size();
    }
    
    /**
     * Returns a string representation of this vector.
     */
    @Override
    public String
    toString()
    {
        return items.toString();
    }
    
    /**
     * Trims the capacity of this vector to be the vector's current size.
     */
    public void
    trimToSize()
    {
        items.trimToSize();
    }

    /**
     * Returns a java.util.Vector version of this vector
     */
    public Vector
    getVector()
    {
        // This returns the live backing Vector. A non-String added through it makes later casts in
        // this class throw ClassCastException.
        return items;
    }
    
}
