package vrts.onegui.vm.widgets;

import vrts.onegui.vm.util.VoIntegerTextAdapter;

/**
 * This is extension of VoTextField (which is extension of VTextField. Class
 * Implements an editable text field for integer values.
 * 
 */
public class VIntegerTextField extends VoTextField {

    private static final long serialVersionUID = 1L;

    private VoIntegerTextAdapter i_adapter;

    /**
     * Default constructor
     * 
     */
    public VIntegerTextField() {
        buildIntegerTextField();
    }

    /**
     * Creates a new <code>VIntegerTextField</code> object with the specified
     * number of columns.
     * 
     * @param col
     *            number of columns
     */
    public VIntegerTextField(int col) {
        super(col);
        buildIntegerTextField();
    }

    /**
     * Constructor sets text
     * 
     * @param text
     *            sets default text to the given text
     */
    public VIntegerTextField(String text) throws NumberFormatException {
        super(text);
        if (text != null) {
            // Checks the start text only; a non-integer value throws NumberFormatException after
            // the superclass has already set it.
            Integer.parseInt(text);
        }
        // This constructor also calls buildIntegerTextField, which makes a second adapter and adds
        // a second key listener.
        i_adapter = new VoIntegerTextAdapter(this);
        addKeyListener(i_adapter);
        doc = createDefaultModel();
        buildIntegerTextField();
    }

    /**
     * Constructor sets text and number of columns
     * 
     * @param text
     *            sets default text to the given text
     * @param col
     *            number of columns
     */

    public VIntegerTextField(String text, int col) throws NumberFormatException {
        super(text, col);
        if (text != null) {
            // Unlike the one-argument constructor, an empty string is allowed here.
            if (!text.equals(""))
                Integer.parseInt(text);
        }

        buildIntegerTextField();
    }

    /*
     * Sets up the integer text adapter and adds it as key listener.
     */
    private void buildIntegerTextField() {
        i_adapter = new VoIntegerTextAdapter(this);
        setTextAdapter(i_adapter);
        this.addKeyListener(i_adapter);
        createDefaultModel();
    }

    /**
     * 
     * @return integer value in the text field
     */
    public long getValue() {
        // Returns a long even though the text is checked as an int.
        return i_adapter.getValue(this.getText());
    }
}
