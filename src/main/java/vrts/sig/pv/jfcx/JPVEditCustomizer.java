/*
 * Builds a design-time property editor for a JPVEdit as a fixed, absolutely positioned panel of a
 * text field, twelve combo boxes, twelve checkboxes and ten buttons, filled from the target's
 * getters on the first setObject call. Every control reports back to this object, and the three
 * listener callbacks funnel into doAll with a mode code (0 buttons, 100 item changes, 200 key
 * release). doAll writes the new value to the target through its setters and repaints it. The m_ok
 * flag stays false while controls are being filled, so selections made during setup are not
 * written back; the Update button fires an empty property change to registered listeners.
 */
package vrts.sig.pv.jfcx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import vrts.sig.pv.util.PVBorder;

/** 
 *
 * This class is implementation of Customizer interface of
 * JPV Design-Time beans.
 *
 **/
public class JPVEditCustomizer extends JComponent
	implements Customizer, KeyListener, ItemListener, ActionListener {
	/**
	 * Holds the listeners added through addPropertyChangeListener; only the Update button fires to
	 * them.
	 */
	protected PropertyChangeSupport m_sup;
	protected JPVEdit m_targ;
	protected JTextField m_txt;
	/**
	 * Checkbox index matches the sc label array and the switch in doAll, e.g. 0 is Aureole and 11
	 * is LookAndFeel Colors.
	 */
	protected JCheckBox[] m_c;
	/**
	 * Combo index is the case number in doAll's combo switch, e.g. 2 is the border style and 11
	 * the caret rate; only 0 to 11 are filled.
	 */
	protected JComboBox [] m_k;

	/**
	 * Target size recorded by setObject, restored after border, shadow, 3D and font-style changes.
	 */
	protected int m_width = 0, m_height = 0;

	public JButton[]	m_b;
	public String 	m_name = "Edit";
	/**
	 * Vertical offset below the painted header; every control and frame is placed relative to it.
	 */
	public int		m_top;
	public Font 	m_f = new Font( "SansSerif", Font.PLAIN, 11);
	public Color 	m_col = new Color( 0xFFD2D0CA);

	/**
	 * Gate for all event handling; set true only as the last step of setObject.
	 */
	public boolean 	m_ok = false;

	public JPVEditCustomizer() {
		m_top = 30;
		init0();
	}

	/**
	 * A null layout is needed because every control is placed with setBounds; the panel is 295
	 * wide and m_top + 345 (375) tall.
	 */
	protected void init0 () {
		m_sup = new PropertyChangeSupport( this);
    	setLayout( null);
    	int width = 295;
    	int height = m_top + 345;
    	setSize(width, height);
    	setPreferredSize(new Dimension(width,height));

		setOpaque(true);
        setBackground(m_col);
	}


    /**
     * Each call retargets and re-records the size, but controls are built only while m_c is null,
     * so later calls do not reread the target's values into them.
     */
    public void setObject ( Object obj) {
		m_targ = (JPVEdit)obj;
		m_width = m_targ.getWidth();
		m_height = m_targ.getHeight();
		if ( m_c != null) { // controls are already created
			return;
		}
		// Keeps doAll from running while addItem and setSelectedIndex below fire item events.
		m_ok = false;

		JLabel [] h;
		h = new JLabel [17];
		h[0] = new JLabel ( " Text");
		h[1] = new JLabel ( "String");
		h[2] = new JLabel ( "Alignment");
		h[3] = new JLabel ( "Case");
		h[4] = new JLabel ( " Border & Shadow");
		h[5] = new JLabel ( "Border");
		h[6] = new JLabel ( "Shadow Style");
		h[7] = new JLabel ( "Shadow Width");
		h[8] = new JLabel ( "Font Style");
		h[9] = new JLabel ( "Odometer");
		h[10] = new JLabel ( " Text 3D Effect");
		h[11] = new JLabel ( "Horizontal");
		h[12] = new JLabel ( "Vertical");
		h[13] = new JLabel ( " Selection");
		h[14] = new JLabel ( "On Focus");
		h[15] = new JLabel ( "Painting");
		h[16] = new JLabel ( "Caret Rate");

		m_txt = new JTextField ( m_targ.getText());
		this.add ( m_txt);
		m_txt.addKeyListener ( this);

		String[]	sc = { "Aureole", "Hide Caret", "Invert Caret", "Editable", "EnableUndo",
						"AutoResize", "AutoScroll", "Invert Selection",
						"KillSelByMouse", "Insert Edit Mode", "AllowModeChange", "LookAndFeel Colors"};
		m_c = new JCheckBox [sc.length];

		m_c[0]  = new JCheckBox ( sc[0],  (m_targ.getAureole()));
		m_c[1]  = new JCheckBox ( sc[1],  (m_targ.getCaretHidden()));
		m_c[2]  = new JCheckBox ( sc[2],  (m_targ.getCaretInverted()));
		m_c[3]  = new JCheckBox ( sc[3],  (m_targ.getEditable()));
		m_c[4]  = new JCheckBox ( sc[4],  (m_targ.getEnableUndo()));
		m_c[5]  = new JCheckBox ( sc[5],  (m_targ.getAutoResize()));
		m_c[6]  = new JCheckBox ( sc[6],  (m_targ.getAutoScroll()));
		m_c[7]  = new JCheckBox ( sc[7],  (m_targ.getSelectionInverted()));
		m_c[8]  = new JCheckBox ( sc[8],  (m_targ.getSelectionKillByMouse()));
		m_c[9]  = new JCheckBox ( sc[9],  (m_targ.getInsertEditMode()));
		m_c[10]  = new JCheckBox ( sc[10], (m_targ.getAllowChangeMode()));
		m_c[11]  = new JCheckBox ( sc[11], (m_targ.getLAF_Colors()));

		m_k = new JComboBox [sc.length];

		int	i, j;
		for (i = 0; i < h.length; i++) {
			this.add ( h[i]);
			h[i].setFont ( m_f);
			h[i].setBackground ( m_col);
			h[i].setForeground ( Color.black);
			h[i].setOpaque ( true);

			// Combo boxes are created inside the label loop, one per index 0 to 11; the Aureole
			// checkbox is added here because the checkbox loop below skips index 0.
			if ( i <= 11) {
				m_k [i] = new JComboBox ();
				(m_k [i]).setLightWeightPopupEnabled ( false);
				this.add ( m_k [i]);
				m_k[i].addItemListener ( this);
				m_k[i].setFont ( m_f);
			if ( i == 6) this.add ( m_c[0]); // Aureole checkbox
			} // if ( i <= n )
		}

		(m_k [0]).addItem ( "Left");
		(m_k [0]).addItem ( "Center");
		(m_k [0]).addItem ( "Right");
		(m_k [0]).setSelectedIndex (  m_targ.getAlignment());


		(m_k [1]).addItem ( "No change");
		(m_k [1]).addItem ( "Upper");
		(m_k [1]).addItem ( "Lower");
		(m_k [1]).setSelectedIndex (  m_targ.getCase());

		(m_k [2]).addItem ( "LookAndFeel");
		(m_k [2]).addItem ( "None");

		// With LookAndFeel and None first, the eight groups of ten give 82 items, so border style
		// s maps to index 1 + s: 0 is None, 1 is Plain 1, 80 is Sunken++ 10.
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Plain " + j);
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Raised " + j);
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Sunken " + j);
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Outdent " + j);
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Indent " + j);

		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Picture " + j);
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Raised++ " + j);
		for (j = 1; j < 11; j++) (m_k [2]).addItem ( "Sunken++ " + j);


		j = m_targ.getBorderStyle ( );

		// Any style outside 0 to 80 becomes -1, which selects index 0, LookAndFeel.
		if( j < 0 || j > 80) j = -1;
		(m_k [2]).setSelectedIndex (  1 + j);


		(m_k [3]).addItem ( "None");
		(m_k [3]).addItem ( "Right-Bottom");
		(m_k [3]).addItem ( "Left-Bottom");
		(m_k [3]).addItem ( "Left-Top");
		(m_k [3]).addItem ( "Right-Top");
		(m_k [3]).setSelectedIndex (  m_targ.getShadow());


		(m_k [4]).addItem ( "None");
		// Sixteen items, so the shadow width itself is the index, from None at 0 to 15.
		for (j = 1; j < 16; j++) (m_k [4]).addItem ( "" + j);
		(m_k [4]).setSelectedIndex (  m_targ.getShadowWidth());
		(m_k [4]).setEnabled ( m_targ.getShadow() != 0);


		// Nine items from Left 4 through None to Right 4, so value v sits at index 4 + v; -2
		// selects Left 2 and doAll subtracts 4 back.
		for ( j = 4; j > 0; j--) (m_k [5]).addItem ( "Left " + j);
		(m_k [5]).addItem ( "None");
		for (j = 1; j < 5; j++) (m_k [5]).addItem ( "Right " + j);
			(m_k [5]).setSelectedIndex ( 4 + m_targ.getHorizontal3D());


		for (j = 4; j > 0; j--)  (m_k [6]).addItem ( "Top " + j);
		(m_k [6]).addItem ( "None");
		for (j = 1; j < 5; j++)  (m_k [6]).addItem ( "Bottom " + j);
			(m_k [6]).setSelectedIndex ( 4 + m_targ.getVertical3D());


		(m_k [7]).addItem ( "Underline-2");
		(m_k [7]).addItem ( "Underline-1");
		(m_k [7]).addItem ( "Underline");
		(m_k [7]).addItem ( "Underline+1");
		(m_k [7]).addItem ( "Normal");
		(m_k [7]).addItem ( "Formatted");
		(m_k [7]).addItem ( "Format Lines");
		(m_k [7]).addItem ( "LED");
		(m_k [7]).addItem ( "LED Bold");

		// Style -4 maps to Underline-2, 0 to Normal and 4 to LED Bold; anything below -4 is
		// clamped to the first item.
		j = 4 + m_targ.getFontStyle(); if ( j < 0) j = 0;
		(m_k [7]).setSelectedIndex ( j);


		(m_k [8]).addItem ( "None");
		(m_k [8]).addItem ( "Light Top");
		(m_k [8]).addItem ( "Light Center");
		(m_k [8]).addItem ( "Light Bottom");
		(m_k [8]).addItem ( "Normal Top");
		(m_k [8]).addItem ( "Normal Center");
		(m_k [8]).addItem ( "Normal Bottom");
		(m_k [8]).addItem ( "Dark Top");
		(m_k [8]).addItem ( "Dark Center");
		(m_k [8]).addItem ( "Dark Bottom");

		(m_k [8]).setSelectedIndex (  m_targ.getOdometer());

		(m_k [9]).addItem ( "Restore Old");
		(m_k [9]).addItem ( "Select All");
		(m_k [9]).addItem ( "None, CaretEnd");
		(m_k [9]).addItem ( "None, CaretStart");
		(m_k [9]).setSelectedIndex (  m_targ.getSelectionOnFocus());

		(m_k [10]).addItem ( "On Focus");
		(m_k [10]).addItem ( "Always");
		(m_k [10]).addItem ( "Never");
		(m_k [10]).setSelectedIndex (  m_targ.getSelectionPaint());

		(m_k [11]).addItem ( "310 ms");
		(m_k [11]).addItem ( "410 ms");
		(m_k [11]).addItem ( "510 ms");
		(m_k [11]).addItem ( "610 ms");
		(m_k [11]).setSelectedIndex (  ( m_targ.getCaretRate() - 300)/ 100);

		// Checkboxes 1 to 11 go into a grid: x = 12 + (j+1)/4*85, y = m_top + 210 + (j+1)%4*16,
		// width 85 widened to 120 from j = 7; j = 3 lands at (97, m_top+210), and 0 and 11 are
		// placed separately below.
		for (j = 0; j < sc.length; j++) {

			if ( j > 0) {
				this.add ( m_c[j]);
				m_c [j].setBounds ( 12 + ( j + 1)/4 * 85, m_top + 210 + ( j + 1) %4 * 16, 85 + ( j )/7 * 35, 15);
			}

			m_c [j].addItemListener ( this);
			m_c [j].setFont ( m_f);
			m_c [j].setBackground ( m_col);
		}

		h[0].setBounds ( 11, m_top , 27, 12);
		h[1].setBounds  ( 14, m_top + 12, 70, 12);
		m_txt.setBounds ( 12, m_top + 24, 93, 19);
		h[2].setBounds (  113, m_top + 12, 80, 12);
		(m_k [0]).setBounds ( 111, m_top + 24, 85, 20);
		h[3].setBounds (  202, m_top + 12, 85, 12);
		(m_k [1]).setBounds ( 200, m_top + 24, 85, 20);

		h[4].setBounds ( 11, m_top + 52 , 93, 12);
		h[5].setBounds ( 14, m_top + 64 , 75, 12);
		(m_k [2]).setBounds ( 12, m_top + 76, 93, 20);	// Border
		h[6].setBounds (  113, m_top + 64 , 80, 12);
		(m_k [3]).setBounds (  111, m_top + 76 , 85, 20);
		h[7].setBounds  ( 200, m_top + 64, 85, 12);
		(m_k [4]).setBounds ( 200, m_top + 76, 85, 20);

		h[8].setBounds  ( 113, m_top + 116, 80, 12);		// Font Style
		(m_k [7]).setBounds  ( 111, m_top + 128, 85, 20);

		h[9].setBounds  ( 202, m_top + 116, 85, 12);		// Odometer
		(m_k [8]).setBounds ( 200, m_top + 128, 85, 20);

		h[13].setBounds  ( 110, m_top + 156, 50, 12);	// Selection
		h[14].setBounds  ( 113, m_top + 168, 80, 12);
		(m_k [9]).setBounds ( 111, m_top + 180, 85, 20);
		h[15].setBounds  ( 202, m_top + 168, 85, 12);
		(m_k [10]).setBounds ( 200, m_top + 180, 85, 20);

		h[10].setBounds ( 11, m_top + 104, 75, 12);
		h[11].setBounds ( 14, m_top + 116, 75, 12);
		(m_k [5]).setBounds ( 12, m_top + 128, 75, 20);
		h[12].setBounds ( 14, m_top + 149, 75, 12);
		(m_k [6]).setBounds ( 12, m_top + 161, 75, 20);

		(m_c [0]).setBounds (  12, m_top + 184, 75, 16);
		(m_k [5]).setEnabled ( !m_targ.getAureole());
		(m_k [6]).setEnabled ( !m_targ.getAureole());

		h[16].setBounds ( 11, m_top + 208, 71, 12); // Caret Rate
		(m_k [11]).setBounds (  12, m_top + 220, 73, 20);
		(m_c [11]).setBounds (  30, m_top + 274, 119, 15); // LookAndFeel

		// Nine color buttons 0 to 8 form a 3 by 3 grid; the tenth, Update, sits at the top right.
		m_b = new JButton [10];

		m_b[0] = new JButton ("Background");
		m_b[1] = new JButton ("Foreground");
		m_b[2] = new JButton ("Disabled");
		m_b[3] = new JButton ("Border");
		m_b[4] = new JButton ("Shadow");

		m_b[5] = new JButton ("Text3D");
		m_b[6] = new JButton ("Caret");
		m_b[7] = new JButton ("SelForegr");
		m_b[8] = new JButton ("SelBackgr");
		m_b[9] = new JButton ("Update");


		for ( i = 0; i < 10; i++) {
			m_b[i].setFont ( m_f);
			m_b[i].setMargin ( new Insets ( 0, 0, 0, 0));
			this.add ( m_b[i]);
			m_b[i].addActionListener ( this);
			if ( i == 9) {
				m_b[i].setBounds ( 217, 0, 75, 16); // "Update"
			} else {
				// Grid cell from i%3 and i/3, e.g. i = 4 gives x = 103, y = m_top + 307; color
				// buttons start disabled when the target uses look-and-feel colors.
				m_b[i].setBounds ( 10 + i%3 * 93, m_top + 290 + (i/3) * 17, 92, 15);
				m_b[i].setEnabled ( !m_targ.getLAF_Colors());
			} // else
		} // for

		// The Border color button is also off while look-and-feel borders are in use.
		if( m_targ.getLAF_Borders()) m_b[3].setEnabled ( false); // "Border"
		m_ok = true;
	}

	/**
	 * Draws the header title twice, white then black one pixel lower right, for a raised look,
	 * then framed panels whose rectangles surround the control groups placed in setObject.
	 */
	protected void paintComponent ( Graphics g) {
		try {
			g.setColor ( m_col);
			g.fillRect ( 0, 0, getWidth(), getHeight());

			String ss = "Widgetsoft " + m_name;

			g.setFont ( new Font ( "SansSerif", Font.BOLD, 18));
			g.setColor ( Color.white);
			g.drawString ( ss, 2, 13);
			g.setColor ( Color.black);
			g.drawString ( ss, 3, 14);

			g.setFont ( new Font ( "Courier", Font.BOLD, 13));
			g.drawString ( "www.widgetsoft.example", 10, 26);

			PVBorder.draw ( g, new Rectangle ( 5, m_top + 4, 288, 46), 12386493, m_col);
			PVBorder.draw ( g, new Rectangle ( 5, m_top + 56, 288, 46), 12386493, m_col);
			PVBorder.draw ( g, new Rectangle ( 104, m_top + 108, 189, 46), 12386493, m_col);

			PVBorder.draw ( g, new Rectangle ( 5, m_top + 108, 90, 98), 12386493, m_col);
			PVBorder.draw ( g, new Rectangle ( 104, m_top + 160, 189, 46), 12386493, m_col);
			PVBorder.draw ( g, new Rectangle ( 5, m_top + 280, 288, 64), 12386493, m_col);
		} catch ( Exception ex) {
		}
	}

	/**
	 * All three callbacks do nothing until m_ok is set, then pass the source to doAll with their
	 * mode code.
	 */
	public void actionPerformed ( ActionEvent e) {
		if ( m_ok) doAll ( e.getSource(), 0);
	} //actionPerformed


	public void itemStateChanged ( ItemEvent ie) {
		if ( m_ok) doAll ( ie.getSource(), 100);
	} // itemStateChanged


	/**
	 * Text typed in the field is pushed to the target on each key release.
	 */
	public void keyReleased ( KeyEvent ke) { // KeyReleased
		if ( m_ok) doAll ( ke.getSource(), 200);
	} // keyReleased

	public void keyTyped ( KeyEvent ke) {
	}

	public void keyPressed ( KeyEvent ke) {
	}



	/**
	 * Dispatches on mode: 0 handles buttons, 100 tries checkboxes then combo boxes, 200 handles
	 * the text field; all paths end by repainting the target.
	 */
	public void doAll ( Object dd, int mode) {
		int i, j;
		if ( mode == 0) { // JButton Color

			// Only the nine color buttons are matched; the break leaves i below 9, so i reaches 9
			// only for a source not among them, such as Update.
			for( i = 0; i < 9; i++) {
			if ( dd == m_b[i]) {

				// The current color preselects the dialog; background is the default for button 0.
				Color c = m_targ.getBackground();
				switch ( i) {
					case 1: c = m_targ.getForeground(); break;
					case 2: c = m_targ.getDisabledForeground(); break;
					case 3: c = m_targ.getBorderColor(); break;
					case 4: c = m_targ.getShadowColor(); break;

					case 5: c = m_targ.getText3DColor(); break;
					case 6: c = m_targ.getCaretColor(); break;
					case 7: c = m_targ.getSelectionForeground(); break;
					case 8: c = m_targ.getSelectionBackground(); break;

					default: break;
				} //switch

	    		// JColorChooser.showDialog returns null on cancel, which leaves the target
	    		// unchanged.
	    		c = JColorChooser.showDialog (	this, m_b[i].getText(),c);
	    		if ( c != null) switch ( i) {
					case 0: m_targ.setBackground( c); break;
					case 1: m_targ.setForeground( c); 	break;
					case 2: m_targ.setDisabledForeground( c); break;
					case 3: m_targ.setBorderColor( c); break;
					case 4: m_targ.setShadowColor( c); break;

					case 5: m_targ.setText3DColor( c); break;
					case 6: m_targ.setCaretColor( c); break;
					case 7: m_targ.setSelectionForeground( c); 	break;
					case 8: m_targ.setSelectionBackground( c); break;

					default: break;
				} //switch

				break;
			}
			} // for

			if ( i > 8) { // not a color button: "Update"
				// With both values null, PropertyChangeSupport still fires, since it suppresses
				// only equal non-null values.
				m_sup.firePropertyChange ( "", null, null);
				return;
			}
		} // mode == 0

		if ( mode == 100) { // JCheckBox
			for (i = 0; i <= 11; i++) {
				if ( dd == m_c[i]) break;
			}
			if ( i <= 11) { // dd is JCheckBox
				boolean s = m_c[i].isSelected();
				switch ( i) {
					case 0: m_targ.setAureole(s);
						// Horizontal and vertical 3D combos are disabled while Aureole is on.
						m_k[5].setEnabled( !s);
						m_k[6].setEnabled( !s); break;
					case 1: m_targ.setCaretHidden(s); break;
					case 2: m_targ.setCaretInverted(s); break;
					case 3: m_targ.setEditable(s); break;
					case 4: m_targ.setEnableUndo(s); break;

					case 5: m_targ.setAutoResize(s); break;
					case 6: m_targ.setAutoScroll(s); break;
					case 7: m_targ.setSelectionInverted(s); break;
					case 8: m_targ.setSelectionKillByMouse(s); break;

					case 9: m_targ.setInsertEditMode(s); break;
					case 10: m_targ.setAllowChangeMode(s); break;
					case 11: m_targ.setLAF_Colors(s);
							for ( j = 0; j < 9; j++) m_b[j].setEnabled ( !s);
							// Re-applies the Border button rule after enabling the color buttons.
							if( m_targ.getLAF_Borders()) m_b[3].setEnabled ( false);
							break;
					default: break;
				} // switch
				// Setting mode to 1000 skips the combo box section after a checkbox was handled.
				mode = 1000;
			} else { // dd isn't JCheckBox
				mode = 100;
			}
		} // m_c -> mode = 1000, else mode = 100

		if ( mode == 100) { // JComboBox
			i = 0;
			// Stops once i passes 11 so m_k is never read past its last filled entry; an unknown
			// source leaves i at 12 and nothing is set.
			while ( dd != m_k [i]) {
				i++;

				if ( i > 11) {
					break;
				}
			}
			if ( i <= 11) {
	     	    j = m_k[i].getSelectedIndex();

				switch ( i) {
					case 0: m_targ.setAlignment( j); break;
					case 1:
						m_targ.setCase( j);
						// Choosing No change also rewrites the target text from the field.
						if ( j == 0) m_targ.setText( m_txt.getText());
						break;
					// Index 0 turns on look-and-feel borders and becomes style -1; index 1 is
					// style 0, None. The Border button is enabled only for a real style above 0
					// without look-and-feel colors.
					case 2: m_targ.setLAF_Borders( j < 1);
						j -= 1; 	// "LookAndFeel" is set to -1
						m_targ.setBorderStyle( j);
						m_b[3].setEnabled ( !m_targ.getLAF_Colors() && j > 0); break;	// "Border" button
					case 3: m_targ.setShadow( j);
							// Shadow width is editable only while a shadow direction is chosen.
							m_k[4].setEnabled( j > 0); break;
					case 4: m_targ.setShadowWidth( j); break;
					case 5: m_targ.setHorizontal3D(  j - 4); break;

					case 6: m_targ.setVertical3D(  j - 4); break;
					case 7: m_targ.setFontStyle(  j - 4); break;
					case 8: m_targ.setOdometer( j); break;
					case 9: m_targ.setSelectionOnFocus( j); break;
					case 10: m_targ.setSelectionPaint( j); break;
					// Index j writes 320 + 100j, e.g. index 2 gives 520, and setObject maps 520
					// back to (520 - 300)/100 = 2, the same item.
					case 11: m_targ.setCaretRate( 320 + 100 * j); break;

					default: break;
				}

				// Combos 2 to 7 restore the size recorded in setObject and have the parent lay out
				// again.
				if ( i > 1 && i < 8) {
					this.m_targ.setSize( m_width, m_height);
					m_targ.getParent().doLayout();
				}

			}
		} // comboBox

		// The source check keeps key events from anything but the text field out.
		if ( mode == 200 && dd == m_txt) {
			m_targ.setText( m_txt.getText());
		} // mode

		m_targ.repaint();

	} // doAll

    /**
     * Listeners registered here receive the empty property change fired by the Update button.
     */
    public void addPropertyChangeListener( PropertyChangeListener l) {
		m_sup.addPropertyChangeListener( l);

    }

    public void removePropertyChangeListener( PropertyChangeListener l) {
    	m_sup.removePropertyChangeListener( l);
    }


} // class
