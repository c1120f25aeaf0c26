/*
 * Edits a query's name, description and active flag through a confirm dialog and writes the
 * changes back to the query's IData. The three current values are captured when the action is
 * built. Each invocation shows a SearchSavePanel seeded with the query and its sibling queries. If
 * the user presses OK and at least one value differs, the new values and the current locale code
 * are packed into a property set and dispatched as an operation on the query object. Either the
 * response's property set or a dispatch XError is then passed to SearchCommon.handleTaskError for
 * reporting.
 */
package vrts.search;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.I18NUtil;

/**
 *
 * Edit a query's Name, Description or its Active state.
 * This action updates the query's property of the same name in its IData object.
 */
public class EditQueryAction extends AbstractAction 
{
	private SearchQuery	query;
	/**
	 * These snapshot fields are set only in the constructor, and actionPerformed compares the
	 * dialog's values against them.
	 */
	private String		pre_n;
	private String		pre_d;
	private boolean		pre_a;

	public EditQueryAction(SearchQuery query)
	{
		super(SearchCommon.resource.getText("EDIT_QUERY_ID"), null);
		this.query = query;

		pre_n = query.getName();
		pre_d = query.getDescription();
		pre_a = query.getActive();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Holds SearchQuery wrappers for every VRTS_Query object in the query's parent container,
		// or null if that lookup threw an XError.
		Vector queries = SearchCommon.getQueries(query.getIData());
		SearchSavePanel panel = new SearchSavePanel(queries, query);
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		String title = SearchCommon.resource.getText("EditQueryAction_TITLE");
		int choice = JOptionPane.showConfirmDialog(frame, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null);
		if(choice == JOptionPane.OK_OPTION )
		{
        	String name			= panel.getName();
			String description	= panel.getDescription();
			boolean active		= panel.getActive();

			// This check runs before the try block, so a null name or description from the panel
			// would throw here. For example, if only the active flag changes from true to false,
			// the comparison fails and the update proceeds.
			if(name.equals(pre_n) && description.equals(pre_d) && active == pre_a)
				return;

			try
			{
				IData data	= query.getIData();

				// The ObjectId ties the operation to this query. The InterfaceId and
				// InputPropertySet are added later, just before dispatch.
				ISISOperation op = new ISISOperation(0, 2000);
				op.setOperationValue("ObjectId", data.getId());

				PropertySet ps = new PropertySet();
				Bool b;
				Uint32 n;
				UnicodeString s;
				Property p;

				try 
				{
					p = new Property();
					p.setKey("Name");
					p.setPropertyType(7);
					s = new UnicodeString(name);
					p.setValue(s);
					// Insert is tried first, and update is used only when insert raises XError.
					// The other three properties follow the same pattern.
					try
					{
						ps.insert(p);
					}
					catch(XError x)
					{
						ps.update(p);
					}

					p = new Property();
					p.setKey("description");
					p.setPropertyType(7);
					s = new UnicodeString(description);
					p.setValue(s);
					try
					{
						ps.insert(p);
					}
					catch(XError x)
					{
						ps.update(p);
					}

					p = new Property();
					p.setKey("active");
					p.setPropertyType(1);
					b = new Bool(active);
					p.setValue(b);
					try
					{
						ps.insert(p);
					}
					catch(XError x)
					{
						ps.update(p);
					}

					// The locale code from I18NUtil is sent alongside the edited values on every
					// update.
					int lcid = I18NUtil.getLocaleCode();
					p = new Property();
					p.setKey("locale");
					p.setPropertyType(3);
					n = new Uint32(lcid);
					p.setValue(n);
					try 
					{
						ps.insert(p);
					}
					catch(XError x)
					{
						ps.update(p);
					}
				}
				catch (XError e0)	
				{
				}

				// Construct destination Interface GUID object
				op.setOperationValue("InterfaceId", new GUID("{d092496a-1dd1-11b2-be85-080020a6b427}"));
		
				// Set InputPropertySet property
				op.setOperationValue("InputPropertySet", ps);

				// Call dispatch to update the object.
				OperationResponse or = data.callDispatch(op);
				// handleTaskError reads the Result and exception properties of this set and shows
				// an error dialog when Result is nonzero.
				PropertySet resultSet = or.getPropertySet();

				SearchCommon.handleTaskError(data, resultSet);
			}
			catch(XError x)
			{
				// This overload examines the first error parameter as an OperationResponse. When
				// there is none, it falls back to the XError's own description.
				SearchCommon.handleTaskError(query.getIData(), x);
			}
			catch(Exception x)
			{
			}
		}
	}
}
