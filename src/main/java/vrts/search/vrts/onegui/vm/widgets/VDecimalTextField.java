/*
 * Text field for decimal numbers: each constructor runs VoTextField's setup and then installs a
 * VoDecimalTextAdapter, whose getValue turns the field's current text into the double this class
 * returns.
 */
package vrts.search.vrts.onegui.vm.widgets;

import vrts.search.vrts.onegui.vm.util.VoDecimalTextAdapter;

public class VDecimalTextField extends VoTextField {
    
    
    private VoDecimalTextAdapter d_adapter;

    /**
     * Creates a new VDecimalTextField
     */
    public VDecimalTextField() {
        super();
        buildDecimalTextField( );
    }
    
    public VDecimalTextField(int columns) {
        super(columns);
        buildDecimalTextField( );
    }
    
    public VDecimalTextField(String lasttext) throws java.lang.NumberFormatException {
        super(lasttext);
        buildDecimalTextField( );
    }
    
    public VDecimalTextField(String lasttext, int columns) throws java.lang.NumberFormatException {
        super(lasttext, columns); 
        buildDecimalTextField( );
    }
    
    /**
     * Runs after the superclass constructor, so setTextAdapter can unhook the default adapter's
     * key and document listeners before the decimal adapter and its document take over.
     */
    private void buildDecimalTextField( ) {
        d_adapter = new VoDecimalTextAdapter(this);
        setTextAdapter(d_adapter);
        addKeyListener(d_adapter);
        createDefaultModel();
    }
    
    /**
     *
     * Return the value in the text field for doubles.
     */
    public double getValue() {
        return(d_adapter.getValue(getText()));
    }
}
