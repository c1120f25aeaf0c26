package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * ContentView displays the content tree. 
 * */

public class ContentView extends JPanel implements ActionListener
{
    VxNavTree m_contentTree = null;
    VxConfiguration m_config = null;
    VxHTMLWindow m_htmlWindow = null;

    private DefaultMutableTreeNode m_defaultRoot = null;
    private DefaultTreeModel m_contentTreeModel = null;
    private Vector m_rootNodes = new Vector();
    private JScrollPane m_js = new JScrollPane();

    /*
        this flag is required for the following action :
        1) When the user clicked on a topic node
        2) A page will be loaded in the help
        3) On page change event, the topic in the contents should scroll to the right position
        4) To scroll, the management of the contents means another event on tree.setSelected..
        5) This will again trigger a load on the page
        6) To avoid this, the flag will be used
    */
    protected static boolean m_selectionDueToSynchronize = false;

    public ContentView( VxHTMLWindow htmlWindow, VxConfiguration config )
    {
        m_config = config;
        m_htmlWindow = htmlWindow;

        //use own scroll bars on windows
        if( System.getProperty( "os.name" ).indexOf( "Windows" ) != -1 )
        {
        	// Custom scroll bars are used only on Windows when the look and feel defines
        	// "VScrollPane.width".
        	if( ( ( Integer )UIManager.getDefaults().get( "VScrollPane.width" ) ) != null )
        	{
	            m_js.setHorizontalScrollBar( new VxScrollBar( VxScrollBar.HORIZONTAL ) );
	            m_js.setVerticalScrollBar( new VxScrollBar( VxScrollBar.VERTICAL ) );
    		}
        }

        //have to explicitly set the focus of the scroll bars. Since jdk less than 1.4 doesnt have this method, it will throw an exception
        try{
			// setFocusable is looked up by reflection so the code still runs on older JDKs that
			// lack it; a missing method throws and is ignored.
			Class[] argList = { boolean.class };
			Method setFocusable = this.getClass().getMethod( "setFocusable", argList );
			if( setFocusable != null )
        	{
  	            m_js.getHorizontalScrollBar().setFocusable( false );
        	    m_js.getVerticalScrollBar().setFocusable( false ); 
        	}       		
        }catch( Exception ex ){}//Ignore


        updateContentTree();

        if( m_contentTree != null )
        {
			m_contentTree.updateUI();
            if( !m_contentTree.isExpanded( 0 ) ){
				m_contentTree.expandRow( 0 );
			}

        }

        addFocusListener(  new FocusAdapter()
        {
            public void focusGained( FocusEvent e )
            {
                //pass the focus on to the tree
				m_contentTree.requestFocus();
            }
        } );

    }

    public void setVisible( boolean flag )
    {
        super.setVisible( flag );
        if( flag && m_contentTree != null )
			m_contentTree.requestFocus();
    }

    private void updateContentTree()
    {

        // Builds a new tree and listeners each time, so updateView adds further listeners to the
        // shared HTML window.
        m_contentTree = new VxNavTree(m_rootNodes);

        m_contentTree.getAccessibleContext().setAccessibleName( VxHelpUISettings.RESOURCE.getString( "tab_content" ) );
        m_contentTree.setShowsRootHandles( true );

        // make root invisible
        m_contentTree.setRootVisible( false );

        m_contentTreeModel = ( DefaultTreeModel )m_contentTree.getModel();
        m_defaultRoot = ( DefaultMutableTreeNode )m_contentTreeModel.getRoot();

        /*
            If value of m_config.m_selHelpSetName is All, then loop over all the helpset roots otherwise
            select the helpsets whose root name compares with m_config.m_selHelpSetName.
        */
        Vector selectedRoots = new Vector();
        Vector availableRoots = m_config.getRootNodes();

        if( m_config.m_selHelpSetName == null )
            m_config.m_selHelpSetName = VxHelpUISettings.RESOURCE.getString("sv_all");

        // The "all" resource string selects every helpset; any other name picks only helpsets
        // whose root node name matches it.
        if( m_config.m_selHelpSetName.compareTo( VxHelpUISettings.RESOURCE.getString("sv_all") ) == 0 )
			selectedRoots = availableRoots;
        else
        {
            VxHelpSet tmpSet;            
            for( int count = 0; count < availableRoots.size(); count++ )
            {
                tmpSet = ( VxHelpSet )availableRoots.elementAt( count );
                if( tmpSet.getContentData() != null && m_config.m_selHelpSetName.compareTo( tmpSet.getContentData().getRootNode().toString() ) == 0 )
                    selectedRoots.add( tmpSet );
            }
        }

        Enumeration enumeration = selectedRoots.elements();
        int nodesCount = 0;

        while( enumeration.hasMoreElements() )
        {
            VxHelpSet set = ( VxHelpSet )enumeration.nextElement();
            if( set != null )
            {
                nodesCount = m_defaultRoot.getChildCount();

                if( set.getContentData() != null )
                {
                    DefaultMutableTreeNode tempNode = set.getContentData().getRootNode();
                    if( tempNode != null )
                    {
                        // Helpset roots are appended after the existing children, keeping the
                        // order of selectedRoots.
                        m_contentTreeModel.insertNodeInto( tempNode, m_defaultRoot, nodesCount );
                    }
                }
            }// set != null
        } 

		ToolTipManager.sharedInstance().registerComponent(m_contentTree);
        m_js.setViewportView( m_contentTree );
        this.setLayout( new BorderLayout() );
	this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
        this.add(m_js, BorderLayout.CENTER);

        //tree related activities
        m_contentTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );

       //add the listener for the tree, this is done each time the tree is rebuilt
       m_contentTree.addTreeSelectionListener( new TreeSelectionListener()
       	{
      	  	public void valueChanged( TreeSelectionEvent e )
          	{
           		// A selection made to follow a page change is consumed once here, so the page is
           		// not loaded again.
           		if( m_selectionDueToSynchronize )		//triggered due to the hilite event from pages 
           		{
            		m_selectionDueToSynchronize = false;
					return;
       			}

				DefaultMutableTreeNode treeNode = ( DefaultMutableTreeNode )m_contentTree.getLastSelectedPathComponent();

       			if( treeNode == null ) 	//i.e. the selection was removed when user clicked elsewhere
                    return;

               	// Assumes every node holds a ContentTreeNode; a node without one throws here.
               	String id = ((ContentTreeNode)treeNode.getUserObject()).getId();              	
               	URL u = m_config.getURLForId( id );
               	if( u != null ){                  	
                  	// Passing this listener as the source lets pageChanged see a class name
                  	// starting with "vrts.help.viewer.ContentView" and keep the selection.
                  	m_htmlWindow.loadPage( u, this );
                  	m_config.setCurrentHelpId( id );
               	}
           	}

       	} );

        // add focus listener
        m_contentTree.addFocusListener(  new FocusAdapter()
        {
            public void focusGained( FocusEvent e )
            {
            	//set the lead selection to the first node if there is none yet
                int i = m_contentTree.getLeadSelectionRow();
                TreePath tPath = m_contentTree.getPathForRow( 0 );
                if( i == -1 )
				    m_contentTree.setLeadSelectionPath( tPath );
            }
        } );

        // mouse listener
        m_contentTree.addMouseListener( new MouseAdapter()
        {
            public void mouseClicked( MouseEvent evt )
            {
                // Clicks re-open a topic even if it is already selected, which the selection
                // listener alone would not do.
                if( !m_htmlWindow.isLinkFollowed() )    //dont follow this one
                    return;                
                
                int selRow = m_contentTree.getRowForLocation( evt.getX(), evt.getY() );

                if( selRow != -1 )
                {
                    TreePath selPath = m_contentTree.getPathForLocation( evt.getX(), evt.getY() );
                    DefaultMutableTreeNode treeNode = ( DefaultMutableTreeNode )selPath.getLastPathComponent();

                    if( treeNode == null )
                        return;

                    String id = ((ContentTreeNode)treeNode.getUserObject()).getId();
                    URL u = m_config.getURLForId( id );
                    if( u != null )
                    {
                        m_htmlWindow.loadPage( u, this );
                        m_config.setCurrentHelpId( id );
                    }
                } 
            }
        } );

        //clear the selection when a page is loaded from elsewhere
        m_htmlWindow.addPageListener( new PageListener()
        {
           public void pageChanged( Object source )
           {
			   if( source == null )                    
               	  m_contentTree.clearSelection();
           	   else
           	   {
                    String urlString = source.toString();
                    if( urlString.startsWith( "vrts.help.viewer.ContentView" ) )  //the page was loaded by this view, so ignore this
           	        	return;
        	        m_contentTree.clearSelection();
                }
           }
        } );
}//updateContentTree()
//____________________________________________________________________________

    public boolean displayHelpTopic( String helpId )
    {
        DefaultMutableTreeNode treeNode = null;        
        Enumeration enumeration = m_config.getHelpSets().elements();
        ContentData data = null;

        while( enumeration.hasMoreElements() )
        {
            data = ((VxHelpSet)enumeration.nextElement()).getContentData();

            if( data == null )      //no contents for this helpset
                continue;

            treeNode = data.getTreeNodeForMapId( helpId );

            if( treeNode != null )      //found the node
                break;
        }//while

        if( treeNode == null )
            return false;           //help id not found return

        TreePath treePath = new TreePath( treeNode.getPath() );
        m_contentTree.setSelectionPath( treePath );
        m_contentTree.setSelectionPath( treePath );
        m_contentTree.makeVisible( treePath );
        // Depends on makeVisible having expanded the path, so that the row is valid.
        int row = m_contentTree.getMinSelectionRow();   //0 based

		//to scroll, get the parent as a scroll pane, then set the vertical scroll of the tree
		// to the proper value of the scroll bar
		Component comp = m_contentTree;
		Component tmpComp = null;
		int i = 0;

		while( !( comp instanceof JScrollPane ) )
		{
			tmpComp = comp.getParent();
			if( tmpComp == null )
				break;
			comp = tmpComp;
		}

		//scroll
		if( comp instanceof JScrollPane )
		{
			JScrollPane jsp = ( JScrollPane )comp;
			int count = m_contentTree.getRowCount();
			// Assumes rows of equal height: with a 400 pixel tree, 20 rows and row 5, the scroll
			// value is 20 * 5 = 100. Zero rows would divide by zero.
			i = ( m_contentTree.getSize().height / count ) * row;

			jsp.getVerticalScrollBar().setValue( i );
        }

        return true;
        
    }
//__________________________________________________________________________________________

    public void displayRoot()
    {
        Vector vec = m_config.getRootNodes();
        if( vec.size() != 0 )
        {
            Object o = vec.firstElement();
            VxHelpSet set = ( VxHelpSet )o;
            ContentData contData = set.getContentData();
            if( contData != null )
            {
                // The path holds only the root node, without the tree's hidden default root above
                // it.
                TreePath treePath = new TreePath( contData.getRootNode() );
                m_contentTree.setSelectionPath( treePath );
                m_contentTree.makeVisible( treePath );
            }
        }
    }
    
    public void actionPerformed( ActionEvent ae )
    {
    }

    public void updateView()
    {
        updateContentTree();
        ( ( DefaultTreeModel )m_contentTree.getModel() ).reload();
    }

    public void clearSelection()
    {
        m_contentTree.clearSelection();
    }

    DefaultTreeModel getTreeModel()
    {
        return this.m_contentTreeModel;
    }

    public VxNavTree getContentTree()
    {
    	return m_contentTree;
    }

    protected void finalize()
    {
        m_contentTree = null;
        m_config = null;
        m_htmlWindow = null;
        m_defaultRoot = null;
        m_contentTreeModel = null;
        m_rootNodes.removeAllElements();
        m_rootNodes = null;
    }


}
