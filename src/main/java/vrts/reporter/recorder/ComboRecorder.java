package vrts.reporter.recorder;

import javax.swing.ComboBoxModel;

/**
 * ComboRecorder.<br>
 */
public class ComboRecorder extends DefaultRecorderModel implements ComboBoxModel {

    //--------------------------------------------------------
    // has OOB guarentees to combo box model. traverses list in
    // reverse order. That is, the selected index of the Recorder is
    // mapped to size() - 1 to reflect where the item should be
    // in the combo box.
    //--------------------------------------------------------
    //
    //	|	 		|	|	|
    //	|	 		|	|	|		c.b.
    //				|	|	|		1
    //  |  |		|	|	|		2
    //  |  |	|	|	|	|		3
    //  |  |	|	|	|	|		4
    //	c.b.index
    //	0  1	2	3	4	5
    //-----------------------------------------------|

    public ComboRecorder() {}
    public ComboRecorder(int maxSize) { super(maxSize); }

    /**
     * Maps a list position to its combo position by counting from the end, so the newest recorded
     * item shows first. With 5 items, index 0 becomes 4 and index 4 becomes 0.
     */
    private int calcComboIndex(int i) {
        return ((getSize() - i) - 1);
    }

    /**
     * The reversal is its own inverse, so the same formula converts in both directions.
     */
    private int calcListIndex(int i) {
        return calcComboIndex(i);
    }

    //-- get a filtered model --//

    public ComboBoxModel getDynamicModel(int maxSize, int offset) {
        // The arguments go to DynamicModel in swapped roles: maxSize lands in the
        // beginningLocation parameter and offset in the size parameter.
        return new DynamicModel(this, maxSize, offset);
    }

    //-----------------------------------------------------------
    // Dynamic offset MODEL
    // Limits the size and reads elements starting at the base
    // offset.
    //-----------------------------------------------------------
    private static class DynamicModel extends ComboRecorder {

        int m_base = -1;
        int m_maxSize = -1;
        private final ComboRecorder recorder;

        public DynamicModel(ComboRecorder recorder, int beginningLocation, int size) {
            this.recorder = recorder; // cache a handle to the parent model
            // The base is taken from the parameter named size, and the cap from beginningLocation.
            // With beginningLocation 3 and size 2, the base is 2 and the cap
            // is 3.
            m_base = size;
            m_maxSize = beginningLocation;
        }

        public int getSize() {
            // The reported size never exceeds the parent's items past the base, even when the cap is larger.
            return Math.max(0, Math.min(m_maxSize, recorder.getSize() - m_base));
        }

        public Object getElementAt(int index) {
            if (index < 0 || index >= getSize())
                throw new ArrayIndexOutOfBoundsException(index);
            // Reads the parent through the reversed mapping starting m_base positions in; an index
            // that passes the bounds check stays within the parent's list once the base is
            // added.
            return recorder.getElementAt(m_base + index);
        }

    }

    //------------------------------------------
    // ComboModel methods and listeners
    //------------------------------------------

    public void record(Object item) {
        super.record(item);
    }

    public Object getElementAt(int i) {
        return super.getElementAt(calcListIndex(i));
    }

    public void setSelectedItem(Object o) {
        // A null item clears the selection. An item not in the list gives indexOf -1, which is
        // stored as the selected index.
        if (o == null)
            super.clearSelection();
        else
            super.setSelectedIndex(itemList.indexOf(o));
    }

}
