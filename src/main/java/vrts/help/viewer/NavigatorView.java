package vrts.help.viewer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTabbedPane;

/**
 *        Provides the Content, Index and Search tab views of the help UI.
 *
 *        @see PageListener
 *        @see IndexView
 *        @see SearchView
 */

public class NavigatorView extends JTabbedPane {

	/**
	 * Initializes the view tabs.
	 *
	 * @param theHTMLDisplayer
	 *            the HTML window the views work with
	 * @param config
	 *            the help configuration
	 */

	public NavigatorView(VxHTMLWindow theHTMLDisplayer, VxConfiguration config) {
		// Tabs are not added here; updateAllViews inserts them according to the available data.
		super();
		m_config = config;
		setNextFocusableComponent(theHTMLDisplayer);

		// Create the Content, Index and Search views

		m_contentTab = new ContentView(theHTMLDisplayer, config);

		m_indexTab = new IndexView(theHTMLDisplayer, config);

		m_searchTab = new SearchView(theHTMLDisplayer, config);

		// At least 200 by 400 pixels.
		this.setMinimumSize(new Dimension(200, 400));

	}

	/**
	 * Return the Content tab.
	 *
	 * @return the Content view
	 */

	public ContentView getContentTab() {
		return m_contentTab;
	}

	/**
	 * Return the Index tab.
	 *
	 * @return the Index view
	 */

	public IndexView getIndexTab() {
		return m_indexTab;
	}

	/**
	 * Return the Search tab.
	 *
	 * @return the Search view
	 */

	public SearchView getSearchTab() {
		return m_searchTab;
	}

	/**
	 * Set the view as current view based on input parameter.
	 *
	 * @param view
	 *            the view to be made current view
	 */

	public void setCurrentView(int view) {
		// -1 marks a tab that is not shown, so it is ignored rather than passed to
		// setSelectedIndex.
		if (view != -1)
			setSelectedIndex(view);
	}

	/**
	 * Set the focus to the currently selected tab.
	 */
	public void setFocusToSelectedTab() {
		Component selectedTabComponent = getSelectedComponent();
		if (selectedTabComponent != null) {
			selectedTabComponent.requestFocus();
		}
	}

	public void updateAllViews() {
		// Tab positions are packed in Content, Index, Search order, so with no content data Index
		// is 0 and Search is 1.
		int viewIndex = 0; // current view index

		// check if the Content Tab Needs to be shown
		if (m_config.isContentDataAvailable()) {

			// CONTENT, INDEX and SEARCH are static, so all instances share the latest positions.
			CONTENT = viewIndex;
			viewIndex++;

			if (!m_bcontentTabVisible) {
				// Content Tab was not visible, so add the tab at position
				// : CONTENT
				this.insertTab(
						VxHelpUISettings.RESOURCE.getString("tab_content"),
						null, m_contentTab, "", CONTENT);
				// The visible flags prevent inserting a tab twice or removing one that is absent.
				m_bcontentTabVisible = true;
			}
			// make sure the tab is initialized if it is being shown
			if (isShowing())
				m_contentTab.updateView();

		} else {
			// No content data. Remove the Content Tab
			if (m_bcontentTabVisible)
				this.remove(m_contentTab);
			m_bcontentTabVisible = false;
			CONTENT = -1;
		}

		// check if the Index Tab Needs to be shown
		if (m_config.isIndexDataAvailable()) {

			INDEX = viewIndex;
			viewIndex++;

			if (!m_bindexTabVisible) {
				// Index Tab was not visible, so add the tab at position : INDEX
				this.insertTab(
						VxHelpUISettings.RESOURCE.getString("tab_index"), null,
						m_indexTab, "", INDEX);
				m_bindexTabVisible = true;
			}
			// make sure the tab is initialized if it is being shown
			if (isShowing())
				m_indexTab.updateView();

		} else {
			// No index data. Remove the Index Tab
			if (m_bindexTabVisible)
				this.remove(m_indexTab);
			m_bindexTabVisible = false;
			INDEX = -1;
		}

		// check if the Search Tab Needs to be shown
		if (m_config.isSearchDataAvailable()) {
			SEARCH = viewIndex;
			viewIndex++;

			if (!m_bsearchTabVisible) {
				// Search Tab was not visible, so add the tab at position :
				// SEARCH
				this.insertTab(VxHelpUISettings.RESOURCE
						.getString("tab_search"), null, m_searchTab, "",
						SEARCH);
				m_bsearchTabVisible = true;
			}

			// make sure the tab is initialized
			m_searchTab.updateView();

		} else {
			// No search data. Remove the Search Tab
			if (m_bsearchTabVisible)
				this.remove(m_searchTab);
			m_bsearchTabVisible = false;
			SEARCH = -1;
		}

		/*
		 * Revalidate the component tree; on Java versions other than 1.6
		 * this is done while holding the tree lock.
		 */
		String strVer = System.getProperty("java.version");
        // The version check is a substring match, so any version string containing "1.6" takes the
        // first branch.
        if(strVer.contains("1.6")){
        	this.validateTree();
        }
        else{
        	synchronized (getTreeLock()) {
        		this.validateTree();
        	}
        }
	}

	/**
	 * Clear all the selections and text fields.
	 */
	public void clearSelections(boolean clearOnlySelections) {

		// Clear the selections in all views
		if (clearOnlySelections) {
			if (m_contentTab != null)
				m_contentTab.clearSelection();
			if (m_indexTab != null)
				m_indexTab.clearSelection();
			if (m_searchTab != null)
				m_searchTab.clearSelection();

		} else {
			if (m_contentTab != null)
				m_contentTab.clearSelection();
			if (m_indexTab != null)
				m_indexTab.clearSelection();
			if (m_searchTab != null)
				m_searchTab.clearSelection();
		}
	}

	protected void finalize() {
		m_contentTab = null;
		m_indexTab = null;
		m_searchTab = null;
		m_config = null;
	}

	// variable members
	public static int CONTENT = 0;
	public static int INDEX = 0;
	public static int SEARCH = 0;

	private ContentView m_contentTab = null;
	private IndexView m_indexTab = null;
	private SearchView m_searchTab = null;

	public boolean m_bcontentTabVisible = false;
	public boolean m_bindexTabVisible = false;
	public boolean m_bsearchTabVisible = false;

	VxConfiguration m_config = null;
}
