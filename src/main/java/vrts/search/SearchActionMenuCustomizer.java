package vrts.search;

import java.util.List;

import javax.swing.Action;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ActionMenuAdapter;
import vrts.ob.gui.extension.SeparatorAction;
import vrts.ob.gui.utils.ActionMenuUtility;

/**
 * This the main menu for the ActionMenuBar, which stays in the background,
 * and fills in standard operations based on the object type or selection.
 */
public class SearchActionMenuCustomizer extends ActionMenuAdapter
{

	private IData object = null;

	/**
	 * Function updateActions is called to give implementer a chance to provide custom (constant) actions for the menu
	 * Implementer should be careful not to "disconnect" previous actions in List
	 * @param m_currentSelectedObject	the current selected object in VOM object tree
	 * @param actions	the current list of standard actions to display to the user in buttons/menus
	 * @param m_actionsModel	the current model for the menus (to possibly add more data to for displays)
	 */
	public void updateActions(IData m_currentSelectedObject, List actions, List m_actionsModel) 
	{
		// Containers of version 0x21 get the actions only when served by StorageAgent
		IContainer c = m_currentSelectedObject.getParentContainer();
		// Version 0x21 containers get the search actions only when their server is StorageAgent;
		// every other version always gets them.
		if ((c.getVersion() != 0x21) || "StorageAgent".equals(c.getServerName()) )
		{

		// This is the single top-level main menu item that goes on the MenuBar
		object = SearchCommon.getSystemObject(m_currentSelectedObject);
		// A new SearchAction per menu update also re-targets the shared search window to this
		// system object.
		SearchAction search = new SearchAction(object, SearchCommon.images.SEARCH);
		search.putValue(Action.MNEMONIC_KEY, new Integer(SearchCommon.resource.getMnemonic("SEARCH_REPORT_ID")));

		// Disabled while no search types have been registered.
		search.setEnabled(SearchCommon.canSearch());

		ActionMenuUtility.addContainer(search, "ActionMenuConstants.TOOL_BAR");
				
		// indexOf relies on equality of the action objects, and a fresh action is built each time.
		if (actions.indexOf(search) == -1)
		{
			ActionMenuUtility.addAction(search, actions, search.getClass().getName());
		}
		// These conditions test a string literal against null, which is always true, so the block
		// always runs.
		if ("ActionMenuConstants.TOOLS_MENU" != null)
		{
			SeparatorAction search_sep = new SeparatorAction();
			ActionMenuUtility.addContainer(search_sep, "ActionMenuConstants.TOOLS_MENU");
			// The separator is added on every update, without any duplicate check.
			actions.add(search_sep);
			ActionMenuUtility.addContainer(search, "ActionMenuConstants.TOOLS_MENU");
			if (actions.indexOf(search) == -1)
			{
				ActionMenuUtility.addAction(search, actions, search.getClass().getName());
			}
		}

		// The edit and remove actions appear only when the selected object is a VRTS_Query.
		if(m_currentSelectedObject.isA("VRTS_Query") && ("ActionMenuConstants.ACTION_MENU" != null))
		{
			SeparatorAction sa = new SeparatorAction();
			ActionMenuUtility.addContainer(sa, "ActionMenuConstants.ACTION_MENU");
			actions.add(sa);

			
			// query actions
			
			EditQueryAction edit_query =
					new EditQueryAction(new SearchQuery(m_currentSelectedObject));
	
			edit_query.putValue(Action.MNEMONIC_KEY, new Integer(SearchCommon.resource.getMnemonic("EDIT_QUERY_ID")));

			ActionMenuUtility.addContainer(edit_query, "ActionMenuConstants.ACTION_MENU");

			ActionMenuUtility.addContainer(edit_query, "ActionMenuConstants.POPUP_MENU");

			ActionMenuUtility.addAction(edit_query, actions, edit_query.getClass().getName());

			RemoveQueryAction remove_query =
					new RemoveQueryAction(new SearchQuery(m_currentSelectedObject));
	
			remove_query.putValue(Action.MNEMONIC_KEY, new Integer(SearchCommon.resource.getMnemonic("REMOVE_QUERY_ID")));

			ActionMenuUtility.addContainer(remove_query, "ActionMenuConstants.ACTION_MENU");
			
			ActionMenuUtility.addContainer(remove_query, "ActionMenuConstants.POPUP_MENU");

			ActionMenuUtility.addAction(remove_query, actions, remove_query.getClass().getName());
		}

		// the system group also offers search in its popup menu
		if(m_currentSelectedObject.isA("VRTS_SystemGroup"))
		{
			// Adds a popup container only; the action itself is already in the list from above.
			ActionMenuUtility.addContainer(search, "ActionMenuConstants.POPUP_MENU");
		}

	}
	}
}
