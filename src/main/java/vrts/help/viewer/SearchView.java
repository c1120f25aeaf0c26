package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.lucene.queryParser.ParseException;

/**
 *                     Search Tab stuff
 *                     ================
 * This class is responsible for the Search tab.
 * It has the code for search as well.
 *
 */
public class SearchView extends JPanel
{
    VxConfiguration m_config = null;
    // Keep a reference to the HTML window, so that you can display the info page.
    VxHTMLWindow	m_htmlWindow = null;
    
    /** Search text field */
    JTextField m_searchText;

    /** Search button clicking on which search starts */
    JButton m_searchButton; /** Button to display search information */
    JButton m_Button;

    /** CheckBox to tell whether to match case of not */
    JCheckBox m_matchCase;
	
    /**
     * Table that shows up all the topics that were found to have the
     * keyword occurance in them
     */
    VxNavSearchResultTable m_resultTable;

    // Model for the result table.
    SearchResultTableModel m_resultTableModel;

    // The last successful search string; null if the last search found nothing.
    String m_searchKeyWord = null;
    boolean m_searchKeyWordCase = false;
	
    /** Vector containing the terms searched. */
    Vector m_searchedTerms = null;
    Vector m_searchedPhrases = null;
    
    EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
    
    // o----------------------------------------------------------------------------o
    // |                                                                            |
    // |                                Methods                                     |
    // |                                _______                                     |
    // `----------------------------------------------------------------------------o

    // This is the main function. Run this on certain events, for instance when the Search button is clicked.
    // keyWord is the search string in the search tab of the GUI.
    final void SearchKeyWord( String keyWord )
    {
	// Check if the string is just white spaces.
	if( keyWord.trim().compareTo( "" ) == 0 )
	{
	    // An all-blank keyword returns before the cursor changes or any field is touched, so the
	    // previous results, terms and highlight state stay as they were.
	    return;
	}

	// Search for keywords. Show the busy cursor.
	setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

	// Enumeration for the help sets.
	Enumeration helpSetEnum = m_config.getHelpSets().elements();

	// an array vector for the search result
	Vector searchResult = new Vector();

	// array for terms
	m_searchedTerms = new Vector();

	// array for phrases
	m_searchedPhrases = new Vector();

	// searchData is declared outside the loop so the catch blocks below fall through to the shared
	// result handling; an exception ends the scan but whatever was gathered before it is still
	// shown.
	SearchData searchData = null;
	try
	{
	    // Let's iterate through all the help sets.
	    while ( helpSetEnum.hasMoreElements() )
	    {
		VxHelpSet helpSet = (VxHelpSet)helpSetEnum.nextElement();
	    
		// cdText is the name matched against the selected help set, so it must be built the same
		// way as the names offered in the help set chooser.
		String cdText;
		// In case of no CD information,
		// get the help set name as the CD.
		if ( helpSet.getContentData() != null )
		{
		    cdText = helpSet.getContentData().getRootNode().toString();
		}
		else
		{
		    cdText = helpSet.getTitle();
		}                  

		// Either every help set is searched (the "sv_all" entry is selected) or only the one whose
		// name equals the selection.
		if ( m_config.m_selHelpSetName.compareTo( VxHelpUISettings.RESOURCE.getString( "sv_all" ) ) == 0 ||
		     cdText.compareTo( m_config.m_selHelpSetName ) == 0 )
		{
		    // First, find the search data object.
		    searchData = helpSet.getSearchData();

		    if ( searchData != null )
		    {
			// Search in for the string in the search index.
			Vector searchVector = searchData.searchWord( keyWord, m_matchCase.isSelected() );
			// A null vector means no hits in this help set; its terms are then not collected
			// either, so highlighting only uses terms from sets that produced hits.
			if( searchVector != null )
			{
			    // Get the terms and phrases that were searched from the search index.
			    Vector results[] = new Vector[2];
			
			    // Get the terms and phrases.
			    results = searchData.getTerms();
			    // getTerms is expected to return a two-element array: index 0 holds single terms
			    // and index 1 holds phrases; either slot may be null.
			    if ( results != null )
			    {
				if( results[0] != null )
				{
				    m_searchedTerms.addAll( results[0] );
				}

				if( results[1] != null )
				{
				    m_searchedPhrases.addAll( results[1] );
				}
			    }

			    // Hits from all searched help sets are appended into one list, in help set order,
			    // before any sorting.
			    searchResult.addAll( searchVector );
			}
			// With a single help set selected, the first one that has search data ends the loop,
			// even if it produced no hits.
			if( m_config.m_selHelpSetName.compareTo( VxHelpUISettings.RESOURCE.getString( "sv_all" ) ) != 0 )
			{
			    // Leaving here skips the remaining help sets; the sort below is skipped as well,
			    // so a single set keeps its index order.
			    break;
			}
		    }
		}
	    }
	}
	catch( org.apache.lucene.queryParser.ParseException pe )                    
	{
	    // Show the error to the user. Indicate error to log.
	    String errMsg = VxHelpUISettings.RESOURCE.getString( "e_invalid_search_query" );
	    // The code is passed to the log with its surrounding spaces.
	    String vCode = " V-23-13 ";
	    // The invalid query text fills the first placeholder of the message, e.g. "{0}" becomes
	    // the typed keyword.
	    Object obj[] = { keyWord};

	    VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ), vCode, MessageFormat.format( errMsg, obj ), false );
	}
	catch( Exception e )
	{
	    // Any other failure while reading an index is reported as an index problem, not as a query
	    // problem.
	    String errMsg = VxHelpUISettings.RESOURCE.getString( "e_invalid_lucene_index" );
	    String vCode = " V-23-12 ";

	    // Show the error to the VxTrace. Indicate error to the user, and get out.
	    VxTrace.log( VxHelpUISettings.RESOURCE.getString( "e_error" ), vCode, errMsg, false );
	}
	// Topics found, so sort based on number of times the keyword was found in the topic.
	if(m_config.m_selHelpSetName.compareTo( VxHelpUISettings.RESOURCE.getString( "sv_all" ) ) == 0 )
	{
	    // Sorting is needed only when hits from several sets are merged, so they are ranked by
	    // count across sets.
	    sort( searchResult );                  
	}

	// NO topic found.
	if ( searchResult.size() == 0 )
	{
	    // Clear the flag.
	    m_searchKeyWord = null;
	    // Reset together with the keyword so that no stale case flag is applied to a later
	    // highlight.
	    m_searchKeyWordCase = false;

	    // NULL data to the result model.
	    m_resultTableModel.setResult( null );

	    // Update status.
	    m_config.setStatus( VxHelpUISettings.RESOURCE.getString( "status_search_fail" ) );
	}
	// Topics found!!!
	else
	{
	    // Flag to indicate topic was found.
	    m_searchKeyWord = keyWord;

	    // Store the case.
	    m_searchKeyWordCase = m_matchCase.isSelected();

	    // Set the vector to result in the model.
	    m_resultTableModel.setResult( searchResult );

	    // Clear the selection on the table.
	    m_resultTable.clearSelection();

	    // Clear the selection on the model.
	    m_resultTable.getSelectionModel().clearSelection();

	    // By default *select and display* first topic.
	    if( m_resultTableModel.getRowCount() != 0 )
	    {
		// Selecting row 0 also fires the table's selection listener; the page is then loaded
		// explicitly by displaySelectedTopic.
		m_resultTable.setRowSelectionInterval( 0, 0 );
		// Loads the first hit straight away, with its search terms highlighted.
		displaySelectedTopic();
	    }

	    // Update status.
	    m_config.setStatus( VxHelpUISettings.RESOURCE.getString( "status_ready" ) );
	}

	// Remove the busy cursor.
	setCursor( Cursor.getDefaultCursor() );
    }

    /**
     * Event handles for the Search Result table.
     */
    private void SearchResultTable_valueChanged( ListSelectionEvent e )
    {
	// Check if still adjusting.
	if ( e.getValueIsAdjusting() )
	{
	    // Ignores intermediate events while a mouse drag is still changing the selection; only the
	    // final state loads a page.
	    return;
	}
		
	// Check if *something* is selected.
	ListSelectionModel lsm = (ListSelectionModel)e.getSource();
	if ( lsm.isSelectionEmpty() )
	{
	    // A cleared selection, such as the one made before new results are shown, must not load a
	    // page.
	    return;
	}

	// Single selection mode is set on the table, so the selected row is the only one.
	int row = m_resultTable.getSelectedRow();

	// Get the selected object.
	KeyWordHit hit = m_resultTableModel.getKeyWordHit(row);

	// Get the topic ID which is being considered as a URL relative to the parent CD.
	String topicId = hit.getId();

	if ( topicId != null )
	{
	    // Get the actual URL for the topic.
	    URL helpURL = m_config.getURLForId( topicId );
				
	    // Display the page.
	    m_htmlWindow.loadPage( helpURL, this );

	    // Store the help ID separately.
	    m_config.setCurrentHelpId( topicId );
	    // Highlight search keywords if any.
	    if ( m_searchKeyWord != null )
	    {
		// Highlighting is set after the page load here, unlike displaySelectedTopic which sets it
		// before.
		m_htmlWindow.setSearchText( m_searchedTerms, m_searchedPhrases, m_searchKeyWordCase );
	    }
	}
    }

//  This is the actual displaying of the selected topic, once you find what you're looking for.
    final void displaySelectedTopic()
    {
	// Returns -1 when no row is selected, handled just below.
	int row = m_resultTable.getSelectedRow();

	// Check if nothing selected.
	if( row == -1 )
	{
	    return;
	}

	// Get the selected object.
	KeyWordHit hit = m_resultTableModel.getKeyWordHit(row);

	// Get the topic ID which is being considered as a URL relative to the parent CD.
	String topicId = hit.getId();

	if ( topicId != null )
	{
	    // Get the actual URL for the topic.
	    URL helpURL = m_config.getURLForId( topicId );

	    // Check for any reference.
	    java.net.URL actualURL = null;
	    // The URL is resolved against a bare "#" reference; if that fails, the help URL is used
	    // unchanged.
	    try
	    {
		// Try finding out with the reference.
		actualURL = new URL( helpURL, "#" );
	    }
	    catch( Exception e )
	    {
	    }

	    if( actualURL == null )
	    {
		actualURL = helpURL;
	    }
								
	    // Highlight search keywords if any.
	    if ( m_searchKeyWord != null )
	    {
		// Set before loadPage so that the page being loaded is highlighted with the current terms.
		m_htmlWindow.setSearchText( m_searchedTerms, m_searchedPhrases, m_searchKeyWordCase );
	    }

	    // Display the page.
	    m_htmlWindow.loadPage( actualURL, this );

	    // Store the help ID separately.
	    m_config.setCurrentHelpId( topicId );
	}
    }
				
    // Overriden method from the JPanel.
    public void setVisible( boolean toSet )
    {
	// Set the visibility.
	super.setVisible( toSet );

	// Did we have the search text box, and was it made visible? If so, set focus on it.
	if ( toSet && m_searchText != null )
	{
	    // Focus is only requested when the panel is shown and the field already exists, since
	    // setVisible can run before the constructor has created it.
	    m_searchText.requestFocus();
	}
    }                    
    
    // Create a listener for the escape key, for the view.
    private static ActionListener escapeAction =
	    new ActionListener()
	    {
		// Escape closes the surrounding window only when that window is a JDialog; in any other
		// top-level window it does nothing.
		public void actionPerformed( ActionEvent e )
		{
		    JComponent target =
			    (JComponent)e.getSource();
		    if ( target.getTopLevelAncestor() instanceof JDialog )
		    {
			JDialog dlg =
			    (JDialog)target.getTopLevelAncestor();
			dlg.dispose();
		    }
		}
	    };
    
    // o----------------------------------------------------------------------------o
    // |                                                                            |
    // |                             Constructor & helpers                          |
    // |                             _____________________                          |
    // `----------------------------------------------------------------------------o

    public SearchView( VxHTMLWindow htmlWindow, VxConfiguration config )
    {
	// Keep references.
	m_config		= config;
	m_htmlWindow	= htmlWindow;

	// Label.
	JLabel searchFor;

	ResourceBundle resource = VxHelpUISettings.RESOURCE;

	// Get the complete set of help sets.
	m_config.getHelpSets();

	// Create the search text field.                 	
	m_searchText = new JTextField( 15 );
	
	// Bound on key release and for the whole focused window, so Escape works wherever focus is in
	// the dialog.
	m_searchText.registerKeyboardAction( escapeAction,
					     KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ),
					     JComponent.WHEN_IN_FOCUSED_WINDOW );

	// Event to enable Search button.
	m_searchText.addKeyListener( new KeyAdapter()
				     {
					 public void keyReleased( KeyEvent e )
					 {
					     // The Search button follows the text field: enabled when the field has
					     // text, disabled when it is empty.
					     if ( m_searchText.getText().length() > 0 )
					     {
						 m_searchButton.setEnabled( true );
						 if( e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER )
						 {
						     // Enter clears the old results first, so they are not left on screen
						     // while the new search runs.
						     m_resultTableModel.setResult( null );
						     SearchKeyWord( m_searchText.getText() );
						 }
					     }
					     else
					     {
						 m_searchButton.setEnabled( false );
					     }
					 }
				     } );
						
	// Create the Search button, disabled to start with.
	m_searchButton = new JButton( resource.getString( "sv_search" ) );
	m_searchButton.setEnabled( false );
	// The mnemonic is the first character of the resource string, so that string must not be
	// empty.
	m_searchButton.setMnemonic( resource.getString( "sv_search_mnemonic" ).charAt( 0 ) );

	// Action listener to handle search being initiated.
	m_searchButton.addActionListener( new ActionListener()
					  {
					      public void actionPerformed( ActionEvent e )
					      {
						  // Search.
						  SearchKeyWord( m_searchText.getText() );
					      }
					  } );

	// Create the case sensitive check box.
	m_matchCase = new JCheckBox( resource.getString( "sv_case_sensitive" ) );
	m_matchCase.setSelected( false );
	m_matchCase.setMnemonic( resource.getString( "sv_case_sensitive_mnemonic" ).charAt( 0 ) );

	// Create the label, associate with the text field.
	searchFor = new JLabel( resource.getString( "sv_find" ) + " : " );
	searchFor.setDisplayedMnemonic( resource.getString( "sv_find_mnemonic" ).charAt( 0 ) );
	searchFor.setLabelFor( m_searchText );

	// Shift the focus.
	searchFor.addFocusListener( new FocusMngrForLabels() );
	
	// Create a panel to place the label to the left.
	Box panel0 = Box.createHorizontalBox();
	panel0.add( searchFor );
	panel0.add( Box.createHorizontalGlue() );
		
	// Create panel to display text field with the button right below it.
	Box panel = Box.createVerticalBox();
	panel.add( m_searchText );
	panel.add( Box.createVerticalStrut( 6 ) );
		
	// Create a panel to place the button at the top.
	Box panel1 = Box.createVerticalBox();
	panel1.add( m_searchButton );
	panel1.add( Box.createVerticalGlue() );
		
	// Display panel with thetext filed and button to the right.
	Box panel2 = Box.createHorizontalBox();
	panel2.add( panel );
	panel2.add( Box.createHorizontalStrut( 2 ) );
	panel2.add( panel1 );

	// Panel for search checkbox.
	Box panel3 = Box.createHorizontalBox();
	panel3.add( m_matchCase );
			
	// Add hint.
	String theHint = VxHelpUISettings.RESOURCE.getString( "sv_hint" );
	// HTML with underline makes the button look like a hyperlink; the border and fill are turned
	// off below for the same reason.
	String hintText = "<html>" + "<u>" + theHint + "</u>";

	m_Button = new JButton( hintText );
	m_Button.setMnemonic( resource.getString( "sv_hint_mnemonic" ).charAt( 0 ) );
	m_Button.setBorderPainted( false );
	m_Button.setHorizontalAlignment( SwingConstants.RIGHT );
	m_Button.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
	m_Button.setContentAreaFilled( false );
	// Capping the maximum size at the preferred size stops the box layout from stretching the link
	// across the row.
	m_Button.setMaximumSize( m_Button.getPreferredSize() );

	// Handle selection of the hint.
	m_Button.addActionListener( new ActionListener()
				    {
					public void actionPerformed( ActionEvent e )
					{
					    // Display help page.
					    URL helpURL = ClassLoader.getSystemResource( VxHelpUISettings.RESOURCE.getString("searchinfo_page") );
					    if( helpURL == null )
					    {
						// This path is the fallback when the resource-named info page is not on
						// the class path.
						helpURL = ClassLoader.getSystemResource("vrts/help/viewer/help/help_on_help2.html");
					    }
								    			
					    // The null source passed here is different from the SearchView source used
					    // for topic pages.
					    m_htmlWindow.loadPage( helpURL, null );
					}
				    } );

	// Add the hint button in the panel, placed to the right.
	panel3.add( Box.createHorizontalGlue() );
	panel3.add( m_Button );
				
	// Create the table to display search results.
	m_resultTableModel = new SearchResultTableModel();
	m_resultTable = new VxNavSearchResultTable( m_resultTableModel );
	m_resultTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	m_resultTable.getTableHeader().setReorderingAllowed( false );
	m_resultTable.getSelectionModel().addListSelectionListener( new ListSelectionListener()
								    {
									// Empty on purpose: topics are loaded by mouse click and by
									// the Enter key, not by selection changes.
									public void valueChanged(ListSelectionEvent e)
									{
									}
								    } );

	m_resultTable.addMouseListener( new MouseAdapter()
					{
					    // Display the topic on a single click.
					    public void mouseClicked( MouseEvent e )
					    {
						if ( e.getClickCount() == 1 )
						{
						    displaySelectedTopic();
						}
					    }
					} );
				
	// Enter is read from the "key_enter" resource, and only its key code is used. The table's own
	// Enter and Shift+Enter bindings, for both press and release, are removed so the handlers
	// below replace them.
	KeyStroke key = KeyStroke.getKeyStroke( KeyStroke.getKeyStroke( resource.getString( "key_enter" ) ).getKeyCode(), 0, true );
	m_resultTable.unregisterKeyboardAction( key );
								
	KeyStroke enterKey = KeyStroke.getKeyStroke( KeyStroke.getKeyStroke( resource.getString( "key_enter" ) ).getKeyCode(), 0, false );
	m_resultTable.unregisterKeyboardAction( enterKey );

	key = KeyStroke.getKeyStroke( KeyStroke.getKeyStroke( resource.getString( "key_enter" ) ).getKeyCode(), ActionEvent.SHIFT_MASK, true );
	m_resultTable.unregisterKeyboardAction( key );

	KeyStroke shiftEnterKey = KeyStroke.getKeyStroke( KeyStroke.getKeyStroke( resource.getString( "key_enter" ) ).getKeyCode(), ActionEvent.SHIFT_MASK, false );
	m_resultTable.unregisterKeyboardAction( shiftEnterKey );

	// Create the action to display the topic.
	ActionListener displayListener;
	displayListener =
	    new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    displaySelectedTopic();
		}
	    };

	// Add this action as a keyboard action for the table.
	ActionListener dummyActionListener =
	    new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		}
	    };
	
	// Enter on key press loads the selected topic instead of moving to the next row.
	m_resultTable.registerKeyboardAction( displayListener, null, enterKey, JComponent.WHEN_FOCUSED );

	// Sink the event for the key to prevent from going any further.
	m_resultTable.registerKeyboardAction( dummyActionListener, null, shiftEnterKey, JComponent.WHEN_FOCUSED );
		
	// Add the table to a scroll pane.
	JScrollPane scroller = new JScrollPane();
				
	// Only in case of Windows PLAFs.
	if ( System.getProperty( "os.name" ).indexOf( "Windows" ) != -1 &&
	     (Integer)UIManager.getDefaults().get( "VScrollPane.width" ) != null )
	{
	    // Custom scroll bars are only used on Windows when the look and feel defines
	    // "VScrollPane.width".
	    scroller.setHorizontalScrollBar( new VxScrollBar( JScrollBar.HORIZONTAL ) );
	    scroller.setVerticalScrollBar( new VxScrollBar( JScrollBar.VERTICAL ) );
	}
					
	// Only where setFocusable is available.
	try
	{
	    Class[] p = {  boolean.class };
	    // Checks by reflection that setFocusable exists before calling it; on runtimes without it
	    // the exception is swallowed and the scroll bars keep their default focus.
	    Method m = this.getClass().getMethod( "setFocusable", p );
	    if ( m != null )
	    {
		// Keeping scroll bars out of the focus cycle makes Tab move from the results table
		// straight to the next control.
		scroller.getHorizontalScrollBar().setFocusable( false );
		scroller.getVerticalScrollBar().setFocusable( false );
	    }
	}                  
	catch( Exception e )
	{
	}
					
	scroller.setViewportView( m_resultTable );
				
	// Create the label for the table.
	JLabel jLabel = new JLabel( resource.getString( "sv_topics_found" ) + " : " );
	jLabel.setDisplayedMnemonic( VxHelpUISettings.RESOURCE.getString( "sv_topics_found_mnemonic" ).charAt( 0 ) );

	// Associate the label with the search result table.
	jLabel.setLabelFor( m_resultTable );
				
	// Shift the focus.
	jLabel.addFocusListener( new FocusMngrForLabels() );
				
	// Create the panel for the result table list.
	Box panel4 = Box.createVerticalBox();
	Box	panel4_0 = Box.createHorizontalBox();
	panel4_0.add( jLabel );
	panel4_0.add( Box.createHorizontalGlue() );
				
	// Add the label above the list.
	panel4.add( panel4_0 );
					
	// Add few struts.
	panel4.add( Box.createVerticalStrut( 5 ) );

	// Add the table.
	panel4.add( scroller );

	// Create the panel to hold the search text box and the list of results.
	Box panel5 = Box.createVerticalBox();
	panel5.add( panel0 );
	panel5.add( Box.createVerticalStrut( 5 ) );
	panel5.add( panel2 );
	panel5.add( panel3 );

	// Create yet another panel.
	Box panel6 = Box.createVerticalBox();
	
	// Add the panel with search text and result table.
	panel6.add( panel5 );
	
	// Add a strut.
	panel6.add( Box.createVerticalStrut( 5 ) );
	
	// Set the layout of the this container itself.
	setLayout( new BorderLayout() );

	// Set the border for the component.
	setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );

	// Add the search page and the result page.
	add( panel6, BorderLayout.NORTH );
	add( panel4, BorderLayout.CENTER );

	// Add a listener to the content viewer that shows the page.
	m_htmlWindow.addPageListener( new PageListener()
				      {
					  // Pages loaded by this view (URL text starting with this class name) keep
					  // the selection; any other page, or none, clears it.
					  public void pageChanged( Object url )
					  {
					      // If the page is null, clear the selection.
					      if ( url == null )
					      {
						  m_resultTable.clearSelection();
					      }
					      else if ( url.toString().startsWith( "vrts.help.viewer.SearchView" ) )
					      {
						  return;
					      }
					      else
					      {
						  // Clear the selection in the result list.
						  m_resultTable.clearSelection();
					      }
					  }
				      } );
			
	// Add a listener, such that whenever the content area gets focus, the tab has to be set.
	addFocusListener( new FocusAdapter()
			  {
			      // When the panel gets focus it passes focus on to the search field.
			      public void focusGained( FocusEvent fe )
			      {
				  // Set the focus in the text box.
				  m_searchText.requestFocus();
			      }
			  } );
    }

    // o----------------------------------------------------------------------------o
    // |                                                                            |
    // |                                 Interface                                  |
    // |                                 _________                                  |
    // `----------------------------------------------------------------------------o

    // Updates the result table view.
    public void updateView()
    {
	m_resultTable.updateView();
    }

    public void clearSelection()
    {
	m_resultTable.clearSelection();
    }			

    /* (non-Javadoc)
      * @see java.lang.Object#finalize()
      */
    protected void finalize()
    {
	// Clear the references.
	m_config = null;
	// Fields are nulled in finalize, so no method may be called on this view after it has been
	// collected.
	m_htmlWindow = null;
	m_searchText = null;
	m_searchButton = null;
	m_matchCase = null;
	m_resultTable = null;
	m_resultTableModel = null;
	m_searchKeyWord = null;
    }            

    /**
     * This function sorts the vector of the keywords hit.
     * The criteria to sort is the number of time the keyword
     * was found inside the page. The order arranged is
     * in the decreasing order.
     * @param vector the vector to be sorted.
     */
    public void sort(Vector vector)
    {
	// Exchange sort, O(n squared), in descending order of hit count. Hits with equal counts are
	// not swapped, but the sort is not stable, e.g. counts 1,3,2 become 3,1,2 and then 3,2,1.
	KeyWordHit hit1, hit2;
		
	for(int i=0; i<vector.size(); i++)
	{
	    for(int j=i+1; j<vector.size(); j++)
	    {
		hit1 = (KeyWordHit)(vector.elementAt(i));
		hit2 = (KeyWordHit)(vector.elementAt(j));
		if(hit1.getCount()<hit2.getCount())
		{
		    KeyWordHit hit = (KeyWordHit)(vector.elementAt(i));
		    vector.setElementAt(vector.elementAt(j),i);
		    vector.setElementAt((Object)hit, j);
		}
	    }
	}
    }
}
