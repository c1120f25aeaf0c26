/*
 * Text field that takes decimal input: each constructor installs a VoDecimalTextAdapter as both
 * its text adapter and key listener, and getValue parses the current text through that adapter.
 */
package vrts.onegui.vm.widgets;

import vrts.onegui.vm.util.VoDecimalTextAdapter;

public class VDecimalTextField extends VoTextField {

	private static final long serialVersionUID = 1L;

	private VoDecimalTextAdapter d_adapter;

    public VDecimalTextField() {
        buildDecimalTextField();
    }

    public VDecimalTextField(int size) {
        super(size);
        buildDecimalTextField();
    }

    public VDecimalTextField(String value) throws NumberFormatException {
        super(value);
        buildDecimalTextField();
    }

    public VDecimalTextField(String value, int size) throws NumberFormatException {
        super(value, size);
        buildDecimalTextField();
    }

    /**
     * Runs after each super constructor, so the adapter is attached whichever constructor is used.
     */
    private void buildDecimalTextField() {
        d_adapter = new VoDecimalTextAdapter(this);
        setTextAdapter(d_adapter);
        addKeyListener(d_adapter);
        createDefaultModel();
    }

    public double getValue() {
        return d_adapter.getValue(getText());
    }
}
