/*
 * Text field for whole numbers: VoTextField's setup runs first, then a VoIntegerTextAdapter
 * replaces the default adapter, and getValue has it turn the current text into a long.
 */
package vrts.search.vrts.onegui.vm.widgets;

import javax.swing.text.Document;

import vrts.search.vrts.onegui.vm.util.VoIntegerTextAdapter;

/** 
 * VIntegerTextField: text field that uses 'VoIntegerTextAdapter'.
 */

public class VIntegerTextField extends VoTextField {
    private VoIntegerTextAdapter i_adapter;
    private Document doc;
    
    /**
     * Creates a new TextField
     */
    public VIntegerTextField() { 
	super();
        buildIntegerTextField( );
    }
    
    public VIntegerTextField(int columns) {
        super(columns);
        buildIntegerTextField( );
    }
    
    public VIntegerTextField(String lasttext) throws java.lang.NumberFormatException {

        super(lasttext);
        // test string for valid number
        if (lasttext != null) {
	    // Null skips the check but an empty string does not, so VIntegerTextField("") throws
	    // NumberFormatException, while the two-argument constructor below skips empty text.
	    Integer.parseInt(lasttext);
        }
        
        // buildIntegerTextField later creates a second adapter and assigns it to i_adapter, so
        // getValue uses that later one.
        i_adapter = new VoIntegerTextAdapter(this);
        addKeyListener(i_adapter);
        doc = createDefaultModel();
        buildIntegerTextField( );
    }
    
    public VIntegerTextField(String lasttext, int columns) throws java.lang.NumberFormatException {

        super(lasttext, columns);

        // test string for valid number
        if (lasttext != null && !lasttext.equals("")) {
	    Integer.parseInt(lasttext);
        }
       
	buildIntegerTextField( );
    }

    private void buildIntegerTextField() {
        i_adapter = new VoIntegerTextAdapter(this);
        setTextAdapter(i_adapter);
        addKeyListener(i_adapter);
        createDefaultModel();
    }
    
    /**
     *
     * Return the value in the text field as a long.
     */
    public long getValue() {
        return(i_adapter.getValue(getText()));
    }
    

}
