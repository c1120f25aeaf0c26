/*
 * Column header renderer for a sortable table: a panel with the column text in the centre and a
 * sort-arrow label on the east side. The text comes from the column identifier, and the
 * background, font and text colour come from PreferenceManager. When a VTableSorter is given, its
 * current column and direction choose the arrow icon on each render.
 */
package vrts.onegui.vm.renderers;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.ImageLoader;
import vrts.onegui.vm.util.VTableSorter;

public class VoTableHeaderRenderer extends JPanel implements TableCellRenderer 
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The three icons are loaded relative to this class's package in the constructor.
	 */
	private ImageIcon m_ascending;
	private ImageIcon m_decending;
	private ImageIcon m_transparent;
	private JLabel m_text;
	private JLabel m_icon;

	/**
	 * With no sorter, the arrow label is not changed during rendering.
	 */
	private VTableSorter m_sorter = null;		

	public VoTableHeaderRenderer(VTableSorter sorter) {
		// Runs the no-argument constructor first, so the icons and layout exist before the sorter
		// is stored.
		this();
		m_sorter = sorter;
	}

	public VoTableHeaderRenderer() {

		m_ascending = ImageLoader.getImageIcon(this.getClass(),"VIP_ascend_16.gif");
		m_decending = ImageLoader.getImageIcon(this.getClass(),"VIP_descend_16.gif");
		m_transparent = ImageLoader.getImageIcon(this.getClass(),"VIP_transparent_16.gif");

		m_text = new JLabel("*",JLabel.LEFT);
		m_icon = new JLabel();

		setLayout(new BorderLayout());
		setBorder (BorderFactory.createCompoundBorder(new VThinBevelBorder(VThinBevelBorder.RAISED),
				BorderFactory.createEmptyBorder(0,2,0,2)));
  
		add(m_icon,BorderLayout.EAST);
		add(m_text,BorderLayout.CENTER);
	} //constructor

	public Component getTableCellRendererComponent( JTable jtbTable, Object oValue,
							boolean bSelected, boolean bHasFocus,
							int nRow, int nColumn) 
	{

		// Without a table, the value or "*" is shown with the transparent icon, which keeps the
		// arrow's space.
		if (jtbTable==null) {
			if (oValue==null)
				oValue = "*";
			m_text.setText(oValue.toString());
			m_icon.setIcon(m_transparent);
			return this;
		}

		// The identifier must be a String or null, or the cast throws; a null identifier keeps the
		// previous text.
		String strColumnName = (String)jtbTable.getColumnModel().getColumn(nColumn).getIdentifier();

		PreferenceManager prefManager = PreferenceManager.getPreferenceManager();  
		
		// The background goes to the panel; the font and foreground go only to the text label.
		setBackground(prefManager.getBackgroundColor());
           
	    m_text.setFont(prefManager.getViewFont());
           
	    m_text.setForeground(prefManager.getForegroundColor());
           
	    m_text.repaint();


		if (strColumnName!=null)
			m_text.setText(strColumnName);

		if (m_sorter!=null) {
			ImageIcon icon = null;
			// With currentColumn 2 and ascending true, column 2 gets the up arrow and every other
			// column gets no icon.
			if ((nColumn==m_sorter.currentColumn)) {
				 if (m_sorter.ascending) icon = m_ascending;
				 else icon = m_decending;
			}
			// This runs after the current-column test, so a column that is both current and old
			// shows no arrow.
			if (nColumn==m_sorter.oldColumn) {
				icon = null;
			}
			// A null icon clears any arrow left from an earlier render.
			m_icon.setIcon(icon);
		}

		return this;
	} //getTableCellRendererComponent

} //VoTableHeaderRenderer
