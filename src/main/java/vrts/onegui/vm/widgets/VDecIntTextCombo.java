/*
 * Pairs a text field with a unit combo box (sectors, KB, MB, GB, TB) so a size can be typed and
 * read back in any unit, with bytes as the common measure: getByteValue turns text into bytes and
 * convertUnit turns bytes back into text. setPage installs an integer adapter for sectors and a
 * decimal adapter for the other units. itemStateChanged swaps the adapters when the selection
 * crosses that boundary, then rebroadcasts the combo's event from this panel. While hasMax is set,
 * the sector getters return maxSectorSize instead of parsing the text, until a key is typed. The
 * constructor needs init to build the widgets before setText runs.
 */
package vrts.onegui.vm.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

import vrts.common.ui.VPanel;
import vrts.onegui.util.NumUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.util.VoConstants;
import vrts.onegui.vm.util.VoDecimalTextAdapter;
import vrts.onegui.vm.util.VoIntegerTextAdapter;
import vrts.onegui.vm.util.VoTextAdapter;
import vrts.util.resource.VLocalizedResource;

public class VDecIntTextCombo extends VPanel implements ItemListener, ItemSelectable, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * These indexes match the order in which init adds the combo items; BEST is not an item, only
	 * a request to convertUnit to pick the largest unit the value reaches.
	 */
	public static final int SECTORS = 0;

    public static final int KB = 1;

    public static final int MB = 2;

    public static final int GB = 3;

    public static final int TB = 4;

    public static final int BEST = 5;

    private static final int defaultUnit = MB;

    private VoTextField textfield;

    private VoIntegerTextAdapter iAdapter;

    private VoDecimalTextAdapter dAdapter;

    private VoComboBox combo;

    /**
     * Index compared against to mean "sectors", so it equals SECTORS; the integer adapter is used
     * only at this index.
     */
    private int isSector = 0;

    /**
     * Current unit index, -1 until the constructor assigns it.
     */
    private int sel = -1;

    private int desiredunit = defaultUnit;

    /**
     * Unit before the last combo change; itemStateChanged reads the old text with this unit's
     * adapter.
     */
    private int prevSel;

    /**
     * Unit of the text last typed or set, used by setBlockSize to re-render the text.
     */
    private int prevUnit;

    private int cols;

    private int blockSize = 512;

    /**
     * Sector multiple used for alignment; setBlockSize sets it to 16 / (blockSize / 512), so
     * 2048-byte blocks give 16 / 4 = 4.
     */
    private int divideBy = 16;

    private String text;

    private GridBagLayout gbl;

    private GridBagConstraints gbc;

    /**
     * When true, a unit change re-renders maxSectorSize in the new unit instead of carrying the
     * typed text over.
     */
    private boolean conversion = false;

    private static VLocalizedResource resource = VoConstants.guiLocalizedResource;

    private boolean txtChanged = false;

    private boolean unitChanged = false;

    /**
     * Preset sector count returned by the sector getters while hasMax is true; any typed key
     * resets both to 0 and false.
     */
    private long maxSectorSize = 0;

    private boolean hasMax = false;

    private static int defaultColumnLength = 12;

    /**
     * Listeners that actionPerformed rebroadcasts to; ilistenerList below plays the same role for
     * item events.
     */
    private EventListenerList listenerList = new EventListenerList();

    private EventListenerList ilistenerList = new EventListenerList();

    public VDecIntTextCombo() {
        this(null, defaultColumnLength, defaultUnit);
    }

    public VDecIntTextCombo(int cols) {
        this(null, cols, defaultUnit);
    }

    public VDecIntTextCombo(String text) {
        this(text, defaultColumnLength, defaultUnit);
    }

    public VDecIntTextCombo(String text, int cols) throws NumberFormatException {
        this(text, cols, defaultUnit);
    }

    public VDecIntTextCombo(String text, int cols, int sel) throws NumberFormatException {
    	this(text, cols, sel, sel);
    }
    
    /**
     * desiredunit is the unit shown, sel the unit of text; maxSectorSize is computed with the
     * default 512-byte block because setBlockSize cannot run before construction. A null or empty
     * text gives 0 sectors and an empty field.
     */
    public VDecIntTextCombo(String text, int cols, int sel, int desiredunit) throws NumberFormatException {
        this.text = text;
        this.cols = cols;
        this.sel = sel;
        this.desiredunit = desiredunit; //Used for formatting. To keep current unit, set same as sel.
        prevSel = this.sel;
        prevUnit = this.sel;
        maxSectorSize = convertStringToSector(text, sel);
        init();
        setText(text, sel, desiredunit);
    }

    /**
     * Method init.
     */
    public void init() {
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        setLayout(gbl);
        /** combo */
        combo = new VoComboBox(5);
        combo.addItem(resource.getText("SECTORS"));
        combo.addItem(resource.getText("KB"));
        combo.addItem(resource.getText("MB"));
        combo.addItem(resource.getText("GB"));
        combo.addItem(resource.getText("TB"));
        // The initial index is set before this panel listens, so no itemStateChanged runs while
        // the text field is still null.
        combo.setSelectedIndex(sel);
        combo.addItemListener(this);
        /** textfield */
        textfield = new VoTextField(text, cols);
        textfield.addActionListener(this);
        // Integer input while sectors are selected
        iAdapter = new VoIntegerTextAdapter(textfield) {

            // On each key release in an editable field, marks the text as changed, records the
            // selected unit as the unit of the typed text and drops any max preset so getters read
            // the new text; saveText does nothing in this class.
            public void keyReleased(KeyEvent e) {
                if (VDecIntTextCombo.this.isEditable()) {
                    txtChanged = true;
                    int selindex = combo.getSelectedIndex();
                    VDecIntTextCombo.this.saveText(selindex);
                    prevUnit = selindex;
                    if (hasMax) {
                        maxSectorSize = 0;
                        hasMax = false;
                    }
                }
            }
        };
        // Decimal input for the other units
        dAdapter = new VoDecimalTextAdapter(textfield) {

            public void keyReleased(KeyEvent e) {
                if (VDecIntTextCombo.this.isEditable()) {
                    txtChanged = true;
                    int selindex = combo.getSelectedIndex();
                    VDecIntTextCombo.this.saveText(selindex);
                    prevUnit = selindex;
                    if (hasMax) {
                        maxSectorSize = 0;
                        hasMax = false;
                    }
                }
            }
        };
        // Text field in column 0 anchored west, combo in column 1 anchored east, neither
        // stretched.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        add(textfield, gbc);
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.EAST;
        add(combo, gbc);
        setPage();
    }

    /**
     * Method addKeyListener.
     * This overrides the default
     * @param listener KeyListener
     */
    public synchronized void addKeyListener(KeyListener listener) {
        textfield.addKeyListener(listener);
    }

    public void setPage() {
        // Sectors are whole numbers, so index 0 gets the integer adapter; every other unit accepts
        // decimals.
        if (combo.getSelectedIndex() == isSector) {
            textfield.setTextAdapter(iAdapter);
        } else {
            textfield.setTextAdapter(dAdapter);
        }
    }

    /**
     * Method isChanged.
     * @return boolean
     */
    public boolean isChanged() {
        // True when the change enters or leaves sectors, the only case where the adapter must be
        // swapped; MB to GB gives false.
        if (sel == isSector || prevSel == isSector)
            return true;
        else
            return false;
    }

    /**
     * Method isTextChanged.
     * @return boolean
     */
    public boolean isTextChanged() {
        return txtChanged;
    }

    /**
     * Method isUnitChanged.
     * @return boolean
     */
    public boolean isUnitChanged() {
        return unitChanged;
    }

    /**
     * Method convertUnit.
     * @param bytes double
     * @param index int
     * @return String
     */
    public String convertUnit(double bytes, int index) {
        // -1 is the "no value" result of getByteValue and renders as an empty string.
        if (bytes != -1) {
            String out = "";
            if (index == isSector) {
                // Sectors are truncated: 1536 bytes with 512-byte blocks give 3, and 1700 bytes
                // also give 3.
                double b = bytes / blockSize;
                out += NumberFormat.getInstance().format((long) b);
            } else {
                // BEST picks the largest unit whose NumUtil threshold the bytes reach, selects it
                // in the combo and recurses with that fixed unit; values under the KILO threshold
                // fall through to sectors.
                if (index == BEST) {
                    if (bytes >= NumUtil.TERA) {
                        sel = TB;
                        combo.setSelectedIndex(sel);
                        return convertUnit(bytes, TB);
                    }

                    if (bytes >= NumUtil.GIGA) {
                        sel = GB;
                        combo.setSelectedIndex(sel);
                        return convertUnit(bytes, GB);
                    }

                    if (bytes >= NumUtil.MEGA) {
                        sel = MB;
                        combo.setSelectedIndex(sel);
                        return convertUnit(bytes, MB);
                    }

                    if (bytes >= NumUtil.KILO) {
                        sel = KB;
                        combo.setSelectedIndex(sel);
                        return convertUnit(bytes, KB);
                    }
                    sel = SECTORS;
                    combo.setSelectedIndex(sel);
                    return convertUnit(bytes, SECTORS);
                } else {
                    // Divides once per step above bytes: MB (index 2) turns 5242880 bytes into 5.
                    // The default locale NumberFormat adds grouping and keeps at most three
                    // fraction digits.
                    for (int i = 0; i < index; i++) {
                        bytes /= 1024.0;
                    }
                    out += NumberFormat.getInstance().format(bytes);
                }
            }
            return out;
        }
        return "";
    }

    /**
     * Method setBlockSize.
     * @param size int
     */
    public void setBlockSize(int size) {
        blockSize = size;
        // Only block sizes giving a quotient from 2 to 16 change divideBy; smaller or larger ones
        // keep the previous value.
        int tsize = blockSize / 512;
        if (tsize > 1 && tsize <= 16)
            divideBy = 16 / (tsize);
        // Re-renders the constructor's text, not the current field contents, reading it in
        // prevUnit, so the shown value follows the new block size.
        if (text != null && text.length() != 0) {
            setText(text, prevUnit, desiredunit);
        }
    }

    /**
     * Method getBlockSize.
     * @return int
     */
    public int getBlockSize() {
        return blockSize;
    }

    /**
     * Method getDivideBy.
     * @return int
     */
    public int getDivideBy() {
        return divideBy;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == combo) {
            unitChanged = true;
            sel = combo.getSelectedIndex();
            // JComboBox reports a change as a deselect and a select event; this guard runs the
            // conversion once per change while both events are still forwarded below.
            if (sel != prevSel) {
                String out = "";
                String temp = "";
                if (conversion) {
                    // Conversion mode recomputes the text from the preset sector count, so
                    // switching units changes the number shown rather than the unit of the typed
                    // number.
                    out = convertUnit((double) (maxSectorSize * blockSize), sel);
                    if (isChanged())
                        setPage();
                    resetTextField(out);
                } else {
                    if (hasMax) {
                        hasMax = false;
                        maxSectorSize = 0;
                    }
                    // Without conversion the number is carried over, not converted: "10" in MB
                    // stays "10" in GB. Only moving into sectors rounds it, reading it with the
                    // old unit's adapter before setPage swaps adapters, so "2.6" becomes "3".
                    if (isChanged()) {
                        temp = textfield.getText();
                        long tmplong = Math.round(getSelectionValue(prevSel));
                        setPage();
                        if (sel == isSector) {
                            if (temp.length() != 0)
                                resetTextField(NumberFormat.getInstance().format(tmplong));
                            else
                                resetTextField("");
                        } else {
                            if (temp.length() != 0)
                                resetTextField(temp);
                            else
                                resetTextField("");
                        }
                    }
                }
                prevSel = sel;
            }

            // Fire Item Event
            ItemEvent ie = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, e.getItem(), e.getStateChange());
            fireItemEvent(ie);

        }
    }

    public void saveText(int selindex) {
    }

    /**
     * Method resetTextField.
     * @param newText String
     */
    public void resetTextField(String newText) {
        // The field is made editable only for the set, then restored, so a read-only field can
        // still be updated; it is always left enabled.
        boolean editable = isEditable();
        textfield.setEditable(true);
        textfield.setText(newText);
        textfield.setEditable(editable);
        textfield.setEnabled(true);
    }

    /**
     * text is in unit index; the result is in bytes, e.g. "1.5" at GB gives 1.5 × 1024³. Null,
     * empty or unparsable text gives -1.
     */
    public double getByteValue(String text, int index) {
        if (text != null && text.length() != 0) {
            try {
                // Locale-aware parse, so grouping separators are accepted and trailing characters
                // after a leading number are ignored.
                double out = NumberFormat.getInstance().parse(text).doubleValue();
                if (index == isSector) {
                    out *= blockSize;
                } else {
                    for (int i = 0; i < index; i++) {
                        out *= 1024.0;
                    }
                }
                return out;
            } catch (ParseException e) {
                return -1;
            }
        } else
            return -1;
    }

    /**
     * Method getSectorValue.
     * @return long
     */
    public long getSectorValue() {
        if (hasMax)
            return maxSectorSize;
        else {
            // Grouping characters are stripped, then bytes are cast to long before the integer
            // division: "1" KB with 512-byte blocks gives 1024 / 512 = 2 sectors.
            double bytes = getByteValue(VoStringUtil.removeGroupChars(getText()), sel);
            if (bytes != -1)
                return ((long) bytes / blockSize);
            else
                return 0;
        }
    }

    /**
     * Method getSectorDoubleValue.
     * @return double
     */
    public double getSectorDoubleValue() {
        if (hasMax)
            return maxSectorSize;
        else {
            double bytes = getByteValue(getText().trim(), sel);
            if (bytes != -1)
                return (bytes / blockSize);
            else
                return 0;
        }
    }

    /**
     * Method getRoundedSectorValue.
     * @return long
     */
    public long getRoundedSectorValue() {
        // Rounds down to a multiple of divideBy: 100 sectors with divideBy 16 give 96; already
        // aligned values pass through.
        long tmpvalue = getSectorValue();
        if (isCDSAlignment())
            return tmpvalue;
        else
            return (tmpvalue / divideBy) * divideBy;
    }

    /**
     * Method isCDSAlignment.
     * @return boolean
     */
    public boolean isCDSAlignment() {
        // True when the sector count is a multiple of divideBy.
        if (getSectorValue() % divideBy == 0)
            return true;
        else
            return false;
    }

    /**
     * Method getSectorString.
     * @return String
     */
    public String getSectorString() {
        String out = "";
        // Preset values skip parsing and are suffixed with 's' directly.
        if (hasMax)
            return Long.toString(maxSectorSize) + 's';
        // "1" MB with 512-byte blocks gives 2048 sectors, formatted, passed through
        // VoStringUtil.removeDecimals and removeGroupChars, and returned as "2048s"; unparsable
        // text gives "0s".
        double bytes = getByteValue(VoStringUtil.removeGroupChars(getText()), sel);
        if (bytes != -1) {
            double b = bytes / blockSize;
            out = NumberFormat.getInstance().format(b);
            out = VoStringUtil.removeDecimals(out);
            out = VoStringUtil.removeGroupChars(out);
        } else
            out = "0";

        return out + 's';
    }

    /**
     * Method getKBValue.
     * @return double
     */
    public double getKBValue() {
        // Text is converted to bytes in the current unit and divided by the NumUtil constant; the
        // GB and TB getters below work the same way, and each returns 0 when getByteValue gives
        // -1.
        double bytes = getByteValue(getText(), sel);
        if (bytes != -1)
            return (bytes / NumUtil.KILO);
        else
            return 0;
    }

    /**
     * Method getMBValue.
     * @return double
     */
    public double getMBValue() {
        double bytes = getByteValue(getText(), sel);
        if (bytes != -1)
            return (bytes / NumUtil.MEGA);
        else
            return 0;
    }

    /**
     * Method getGBValue.
     * @return double
     */
    public double getGBValue() {
        double bytes = getByteValue(getText(), sel);
        if (bytes != -1)
            return (bytes / NumUtil.GIGA);
        else
            return 0;
    }

    /**
     * Method getTBValue.
     * @return double
     */
    public double getTBValue() {
        double bytes = getByteValue(getText(), sel);
        if (bytes != -1)
            return (bytes / NumUtil.TERA);
        else
            return 0;
    }

    /**
     * Method reset.
     */
    public void reset() {
        // Text is cleared first, so the item event caused by the combo change carries an empty
        // field.
        textfield.setText("");
        combo.setSelectedIndex(defaultUnit);
        prevSel = defaultUnit;
        prevUnit = defaultUnit;
    }

    /**
     * Method getSelectedItem.
     * @return String
     */
    public String getSelectedItem() {
        return combo.getSelectedItem().toString();
    }

    /**
     * Method getText.
     * @return String
     */
    public String getText() {
        return textfield.getText();
    }

    /**
     * Method setText.
     * @param mytext String
     */
    public void setText(String mytext, int myindex, int selIndex) {
        // mytext is read in unit myindex and shown in unit selIndex. For BEST the combo is chosen
        // inside convertUnit and sel is read back afterwards. Change flags are cleared because
        // this is a programmatic set.
        prevSel = sel;
        sel = selIndex;
        if (sel != BEST)
            combo.setSelectedIndex(sel);
        double bytes = getByteValue(mytext, myindex);
        String out = convertUnit(bytes, selIndex);
        if (sel == BEST)
            sel = combo.getSelectedIndex();
        resetTextField(out);
        unitChanged = false;
        txtChanged = false;

    }

    /**
     * Method getValue.
     * @return double
     */
    public double getValue() {
        // Reads with whichever adapter setPage last installed; any other adapter type logs a
        // warning and gives 0.
        VoTextAdapter adapter = textfield.getTextAdapter();
        if (adapter instanceof VoDecimalTextAdapter)
            return ((VoDecimalTextAdapter) adapter).getValue(textfield.getText());
        else if (adapter instanceof VoIntegerTextAdapter)
            return ((VoIntegerTextAdapter) adapter).getValue(textfield.getText());
        else {
            VoBug.warn("oops - adapter is incorrect");
            return 0.0D;
        }
    }

    /**
     * Method getSelectionValue.
     * @param index int
     * @return double
     */
    public double getSelectionValue(int index) {
        // Reads with the adapter matching index, whatever is installed, so itemStateChanged can
        // parse the old text before setPage swaps adapters.
        if (index == isSector)
            return iAdapter.getValue(textfield.getText());
        else
            return dAdapter.getValue(textfield.getText());
    }

    /**
     * Method getLongValue.
     * @return long
     */
    public long getLongValue() {
        // Math.round rounds half up, so 2.5 gives 3.
        long btyes = Math.round(getValue());
        return (btyes);
    }

    /**
     * Method getSelectedUnit.
     * @return int
     */
    public int getSelectedUnit() {
        return combo.getSelectedIndex();
    }

    /**
     * Method getTextfield.
     * @return VoTextField
     */
    public VoTextField getTextfield() {
        return textfield;
    }

    /**
     * Method getCombobox.
     * @return VoComboBox
     */
    public VoComboBox getCombobox() {
        return combo;
    }

    /**
     * Method enableEdit.
     * @param b boolean
     */
    public void enableEdit(boolean b) {
        // The field stays enabled even when not editable, and the combo always keeps focus, so the
        // unit can still be changed.
        textfield.setEditable(b);
        textfield.setEnabled(true);
        textfield.setFocusable(b);
        combo.setFocusable(true);
    }

    /**
     * Method isEditable.
     * @return boolean
     */
    public boolean isEditable() {
        return textfield.isEditable();
    }

    public void enableConversion(boolean set) {
        conversion = set;
    }

    public boolean isConversion() {
        return conversion;
    }

    public void cleanup() {
        // After this the combo and text field are null, so any later call that touches them throws
        // NullPointerException.
        this.removeAll();
        combo = null;
        textfield = null;
        gbl = null;
        gbc = null;
    }

    /**
     * Rounds the number to the given count of decimal places.
     * Returns the rounded number.
     */

    public static final double setPrecision(double n, int precision) {
        // factor is 10 to the precision: n 3.14159 with precision 2 gives round(314.159) = 314,
        // then 3.14; precision 0 rounds to a whole number.
        int factor = 1;
        for (int i = 0; i < precision; i++)
            factor *= 10;
        double r = Math.round(n * factor);
        return (r) / factor;
    }

    /**
     * Returns the textfield object
     * @return VoTextField
     */
    public VoTextField getTextFieldObject() {
        return (textfield);
    }

    public Object getComboBoxObject() {
        return (combo);
    }

    /**
     * The listener goes both on the combo and in listenerList, so it hears combo actions and,
     * through actionPerformed, Enter in the text field.
     */
    public synchronized void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class,
                listener);
        combo.addActionListener(listener);
    }

    public synchronized void removeActionListener(ActionListener listener) {
        listenerList.remove(ActionListener.class,
                listener);
        combo.removeActionListener(listener);
    }

    public synchronized void addDocumentListener(DocumentListener aListener) {
        textfield.getDocument().addDocumentListener(aListener);
    }

    public synchronized void removeDocumentListener(DocumentListener aListener) {
        textfield.getDocument().removeDocumentListener(aListener);
    }

    /**
     * Method fireActionEvent.
     * @param e ActionEvent
     */
    public void fireActionEvent(ActionEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // Each listener occupies two elements - the first is the listener class
        // and the second is the listener instance
        for (int i = 0; i < listeners.length; i++) {
            if (ActionListener.class
                    .isAssignableFrom(listeners[i].getClass())) {
                ((ActionListener) listeners[i]).actionPerformed(e);
            }
        }
    }

    /**
     * Registered on the combo and in ilistenerList, so such a listener gets the combo's event and
     * the panel-sourced copy from itemStateChanged.
     */
    public synchronized void addItemListener(ItemListener listener) {
        combo.addItemListener(listener);
        ilistenerList
                .add(ItemListener.class, listener);
    }

    public synchronized void removeItemListener(ItemListener listener) {
        combo.removeItemListener(listener);
        ilistenerList.remove(ItemListener.class, listener);
    }

    public Object[] getSelectedObjects() {
        return combo.getSelectedObjects();
    }

    /**
     * Method fireItemEvent.
     * @param e ItemEvent
     */
    public void fireItemEvent(ItemEvent e) {
        VoBug.cjt("FIRE ITEM EVENT");
        Object[] listeners = ilistenerList.getListenerList();
        // Each listener occupies two elements - the first is the listener class
        // and the second is the listener instance
        for (int i = 0; i < listeners.length; i++) {
            if (ItemListener.class
                    .isAssignableFrom(listeners[i].getClass())) {
                ((ItemListener) listeners[i]).itemStateChanged(e);
            }
        }
    }

    /**
     * Method actionPerformed.
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
        VoBug.cjt("actionPerformed");
        // Fired by the text field, which init registers this panel with; listeners get this panel
        // as source and a fixed command string.
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Value Changed");
        fireActionEvent(e);
    }

    public void setEnabled(boolean bool) {
        // enableEdit re-enables the text field, so after setEnabled(false) the field stays enabled
        // but is neither editable nor focusable, while the combo is disabled.
        textfield.setEnabled(bool);
        enableEdit(bool);
        combo.setEnabled(bool);
    }

    /**
     * Callers set this together with setMaxSectorSize; typing in the field clears both.
     */
    public void setHasMax(boolean bool) {
        hasMax = bool;
    }

    public boolean getHasMax() {
        return hasMax;
    }

    public void setMaxSectorSize(long tmpsize) {
        maxSectorSize = tmpsize;
    }

    /**
     * Method convertStringToSector.
     * @param text String
     * @return long
     */
    public long convertStringToSector(String text, int unit) {
        if (text != null && text.length() != 0) {
            // Double.valueOf does not accept grouping separators and throws NumberFormatException
            // on them.
            double tmpDouble = Double.valueOf(text).doubleValue();
            if (unit == isSector) {
                return (long) tmpDouble;
            } else {
                // "1" at MB (unit 2) gives 1 × 1024² / 512 = 2048 sectors; sector input is only
                // truncated to a long.
                for (int i = 0; i < unit; i++) {
                    tmpDouble *= 1024.0;
                }
                return (long) ((tmpDouble / (double) blockSize));
            }
        } else
            return 0;
    }


}
