package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * This class represents the GUI to display the topics which contain
 * that particular keyword for the Duplicate Index items.
 */
public class TopicsFound extends JDialog  implements ActionListener
{
    /** Button to display the content page for the topic selected. */
    private JButton m_display;
    
    /** Button to dismiss the current Dialog. */
    private JButton m_cancel;
    
    /** Table which shows the help pages for a particular keyword. */
    JTable m_table;
    
    /** Reference to the indexview. */
    private IndexView m_indexView;
    
    // o----------------------------------------------------------------------------o
    // |                                                                            |
    // |                           Constructor & Helpers                            |
    // |                           _____________________                            |
    // `----------------------------------------------------------------------------o    
    
    /** Constructor. */
    public TopicsFound( JFrame parent, DupIndexItem selKeyword, IndexView indexView )
    {
        // Always make the dialog to be *modal*.
        super( parent, true );
	
	// References.
        m_indexView = indexView;
        
        // Create the GUI.
        this.initComponents();
        
        // Focus listener for the window.
        WindowListener wl = new WindowAdapter()
        {
            // The table takes focus whenever the dialog is activated, so the keyboard works at
            // once.
            public void windowActivated( WindowEvent e )
            {
                // Set the focus to the table.
                m_table.requestFocus();
            }
        };
        
        // Add the listener.
        this.addWindowListener( wl );
        
        // Load the data.
        this.setData( selKeyword );
        
        // Select first row in the table.
        JTable table = m_table;
        {
            // Sets only the lead index, not a selection, so the Display button stays disabled
            // until the user picks a row.
            table.getSelectionModel().setLeadSelectionIndex( 0 );
        }
        
        // Show the dialog.
        show();
    }
    
    /** Initialize the components and layout them up */
    public void initComponents()
    {
        // Handle *escape key* too.
        addKeyListener(new EscapeListener());

        // Set the dialog title.
        setTitle( VxHelpUISettings.RESOURCE.getString( "topics_found" ) );
        
        // Get the rquired container.
        Container c = getContentPane();
        
        // Set the layout.
        c.setLayout(new BorderLayout());
        
        // Create the label to be added at the top.
        JLabel clickToShow = new JLabel( VxHelpUISettings.RESOURCE.getString( "select_then_display" ) + ":" );
        clickToShow.setBorder( BorderFactory.createEmptyBorder( 5, 3, 3, 3 ) );
        
        // Add to the 'North'.
        c.add( clickToShow, BorderLayout.NORTH );
        
        // Create the table model.
        TopicFoundTableModel tableModel = new TopicFoundTableModel(this);
        
        // Create the table.
        m_table = new JTable(tableModel);
        
        // Set properties of the table.
        m_table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        // One row at a time; the Display handler reads only getSelectedRow.
        m_table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_table.getTableHeader().setReorderingAllowed( false );
        
        // Add selection listener to the table.
        m_table.getSelectionModel().addListSelectionListener( new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e) 
            {
                // Display is enabled only while a row is selected; this stops the handler from
                // running with no row.
                if( m_table.getSelectedRow() == -1 )
                {
                    m_display.setEnabled( false );
                }
                else
                {
                    m_display.setEnabled( true );
                }
            }
        } );
        
        JScrollPane scroller = new JScrollPane();
        
        // Only for Windows PLAFs.
        if( System.getProperty("os.name").indexOf("Windows") != -1 &&
            ((Integer)(UIManager.getDefaults().get("VScrollPane.width")))!=null )
        {
            scroller.setHorizontalScrollBar( new VxScrollBar( JScrollBar.HORIZONTAL ));
            scroller.setVerticalScrollBar( new VxScrollBar( JScrollBar.VERTICAL ));
        }
        
        // Only where setFocusable is available.
        try
        {
            Class[] p = { boolean.class };
            // Checks by reflection that setFocusable exists; if it does not, the exception is
            // swallowed and the scroll bars stay focusable.
            Method m = this.getClass().getMethod( "setFocusable", p );
            if( m != null )
            {
                scroller.getHorizontalScrollBar().setFocusable( false );
                scroller.getVerticalScrollBar().setFocusable( false );
            }
        }catch(Exception e) {}
        
        // Set the table as the view in the scroll bar.
        scroller.setViewportView( m_table );
        
        // Add the table.
        c.add(scroller, BorderLayout.CENTER);
        
        // Create the box to place the buttons at the bottom.
        Box panel = Box.createHorizontalBox();
        panel.add( Box.createGlue() );
        
        // Create the UI.
        m_display = new JButton( VxHelpUISettings.RESOURCE.getString("button_display") );
        m_display.setMnemonic( VxHelpUISettings.RESOURCE.getString("button_display_mnemonic").charAt(0) );
        // Starts disabled because no row is selected at first.
        m_display.setEnabled( false );
        // Add the listener to the button.
        m_display.addActionListener( this );
        
        m_cancel = new JButton( VxHelpUISettings.RESOURCE.getString("button_cancel") );
        m_cancel.setMnemonic( VxHelpUISettings.RESOURCE.getString("button_cancel_mnemonic").charAt(0) );
        
        // Ensure that this button is always *enabled*!!!
        m_cancel.setEnabled( true );
        
        // Add the listener to the button.
        m_cancel.addActionListener( this );
        
        // Add the buttons.
        panel.add(m_display);
        // Leaves a 5 pixel gap between the two buttons.
        panel.add(Box.createRigidArea(new Dimension(5,0)));
        panel.add(m_cancel);
        
        // Set the border properties on the dialog.        
        panel.setBorder( BorderFactory.createEmptyBorder( 5, 3, 3, 3 ) );
        
        // Add the button panel to the 'South'.
        c.add( panel, BorderLayout.SOUTH );
        
        // Add a dummy components to avoid squeezing on any edge.
        c.add( Box.createHorizontalStrut( 3 ), BorderLayout.EAST );
        // The 3 pixel struts on the east and west stop the table from touching the dialog edges.
        c.add( Box.createHorizontalStrut( 3 ), BorderLayout.WEST );
        
        // pack is done first so the components are laid out; the fixed 500x250 size below then
        // replaces the packed size.
        pack();
        
        // Set the size for the dialog.
        setSize( new Dimension( 500, 250 ) );
    }
    
    /** Set the data for this dialog */
    public void setData( DupIndexItem selKeyword )
    {
        ((TopicFoundTableModel)m_table.getModel()).setData( selKeyword );
    }
    
    // o----------------------------------------------------------------------------o
    // |                                                                            |
    // |                               Event Handlers                               |
    // |                               ______________                               |
    // `----------------------------------------------------------------------------o

    /** Action Handler */
    public void actionPerformed( ActionEvent evt )
    {
        // Both buttons share this handler, so the event source tells which one was pressed.
        Object actionSource = evt.getSource();
        
        // Display the selected item.
        if( actionSource == m_display )
        {
            // Get the selected row index.
            int index = m_table.getSelectedRow();
            
            // Return if no row selected.
            if( index == -1 )
            {
                // The table is set up in the constructor, before this handler can be reached.
                return;
            }       
            
            // Get the keyword item at the specified index.
            IndexItem item = ((TopicFoundTableModel)m_table.getModel()).getIndexItemAt( index );
            
            // Display the selected help page.
            if( item != null )
            {
                // Hide the dialog.
                dispose();
                
                // Display the help page.
                m_indexView.displayHelpPage( item );
            }
        }
        
        // Cancel the current dialog.
        if( actionSource == m_cancel )
        {
            // Hide the dialog.
            dispose();
        }
    }

    // o----------------------------------------------------------------------------o
    // |                                                                            |
    // |                            Table Model Definition                          |
    // |                            ______________________                          |
    // `----------------------------------------------------------------------------o

    /**
     * This class defines a table model tho show the index items for
     * selected Duplicate Index Item.
     */
    private static class TopicFoundTableModel extends DefaultTableModel
    {
        /** The Table headings displayed at the top */
        private Vector       m_columnNames   = null;
        
        /** This is the duplicate index item selected by the user. */
        private DupIndexItem m_data          = null;
        
        /** Columns for the table. */
        public static final int COLUMN_KEYWORD = 0;
        /**
         * These indexes give both the column order of the name vector and the branch taken in
         * getValueAt.
         */
        public static final int COLUMN_PRODUCT = 1;
        
        /** Constructor
         * @param view, the view containing this table.
         */
        public TopicFoundTableModel(TopicsFound view)
        {
            super();
            
            m_columnNames = null;
            m_data = null;
            
            // Create the vector only once, since it shall not change.
            m_columnNames = new Vector( 2 );
            // Adding at the constant indexes keeps the headings in the same order as the column
            // numbers.
            m_columnNames.add(COLUMN_KEYWORD, VxHelpUISettings.RESOURCE.getString("tf_table_keyword"));        
            m_columnNames.add(COLUMN_PRODUCT, VxHelpUISettings.RESOURCE.getString("tf_table_product"));        
        }
        
        // o----------------------------------------------------------------------------o
        // |                                                                            |
        // |                               Setter & Getters                             |
        // |                               ________________                             |
        // `----------------------------------------------------------------------------o

        /** Returns the number of columns to display in the tha table */
        public int getColumnCount()
        {
            return m_columnNames.size();
        }
        
        /** Returns the number of rows to display in the table */
        public int getRowCount()
        {
            // With no data the table has zero rows, so getValueAt is never called while m_data is
            // null.
            if(m_data == null)
            {
                return 0;
            }
            else
            {
                // The number of duplicates talle up the respective rows in the table.
                return m_data.size();
            }
        }
        
        public Object getValueAt(int row, int column)
        {
            if(column == COLUMN_KEYWORD)
            {
                // The keyword column shows the same duplicate name in every row; only the product
                // column differs per row.
                return m_data.getName();
            }
            else if( column == COLUMN_PRODUCT )
            {
                return m_data.getProductAt( row );
            }
            
            // Any column index other than the two defined ones gives an empty cell.
            return null;
        }
        
        public String getColumnName(int column)
        {
            return (String)(m_columnNames.get(column));
        }
        
        public IndexItem getIndexItemAt( int index )
        {
            return m_data.getIndexItemAt( index );
        }
        
        // o----------------------------------------------------------------------------o
        // |                                                                            |
        // |                                   Interface                                |
        // |                                   _________                                |
        // `----------------------------------------------------------------------------o

        /** This clears any previously set data. */
        public void clear()
        {
            m_data = null;
        }
        
        /** This method sets the duplicate index item in the model. */
        public void setData( DupIndexItem theData )
        {
            // clear() runs before the new data is assigned, then listeners are told so the row
            // count is read again.
            clear();
            m_data = theData;
            fireTableDataChanged();
        }
        
        // Do not allow any property on the cell to be modified
        // from GUI.
        public boolean isCellEditable(int row, int column)
        {
            // All cells are read-only.
            return false;
        }
        
        protected void finalize()
        {
            // Clear the allocated objects.
            m_columnNames.removeAllElements();
            // The model must not be used after finalize, since m_columnNames is then null.
            m_columnNames = null;
            m_data = null;
        }
    }    
}
