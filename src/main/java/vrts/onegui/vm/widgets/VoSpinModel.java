package vrts.onegui.vm.widgets;

/**
 * The model of a VoJSpinner: a value made of several fields (such as the
 * hours, minutes and seconds of a time), one of which is active. The spinner
 * steps the range of the active field and moves between the fields.
 */
public interface VoSpinModel {

    /**
     * The index of the field that the spin buttons change.
     */
    public int getActiveField();

    /**
     * Makes the field before the active one active.
     */
    public void setPrevField();

    /**
     * Makes the field after the active one active.
     */
    public void setNextField();

    /**
     * The range of the given field.
     */
    public VoSpinRangeModel getRange(int field);

    /**
     * Stores the stepped range of the given field.
     */
    public void setRange(int field, VoSpinRangeModel range);
}
