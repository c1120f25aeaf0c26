/*
 * Deletes a query after a yes or no confirmation. The prompt is built by formatting a localized
 * pattern with the query's name. The dialog title is prefixed with the host name. On Yes, an
 * operation with an empty input property set is dispatched on the query's IData. Its result, or
 * any XError, is reported through SearchCommon.handleTaskError.
 */
package vrts.search;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;

/**
 *
 * Remove a query after the user confirms it
 */
public class RemoveQueryAction extends AbstractAction 
{
	private SearchQuery	query;

	public RemoveQueryAction(SearchQuery query)
	{
		super(SearchCommon.resource.getText("REMOVE_QUERY_ID"), null);
		this.query = query;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object[] message_args = {query.getName()};
		// The query name is the only argument, so the pattern's {0} placeholder receives it.
		MessageFormat formatter = new MessageFormat(SearchCommon.resource.getText("RemoveQueryAction_MESSAGE_ID"));
		String message = formatter.format(message_args);

		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		// This produces "hostname - title". When no connection handler is found, the host part is
		// empty.
		String title = SearchCommon.getLocalizedDialogTitle("RemoveQueryAction_TITLE", query.getIData());

		int choice = VOptionPane.showConfirmDialog(frame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if(choice == JOptionPane.YES_OPTION)
		{
			try
			{
				IData data = query.getIData();

				// Only the ObjectId identifies the target. Unlike the edit action, no properties
				// are sent.
				ISISOperation op = new ISISOperation(0, 9000);
				op.setOperationValue("ObjectId", data.getId());

				// Construct destination Interface GUID object
				op.setOperationValue("InterfaceId", new GUID("{d092496a-1dd1-11b2-be85-080020a6b427}"));
		
				// Set InputPropertySet property
				op.setOperationValue("InputPropertySet", new PropertySet());

				// Call dispatch to delete the object.
				OperationResponse or = data.callDispatch(op);
				PropertySet resultSet = or.getPropertySet();

				// A nonzero Result in the response produces an error dialog, and a zero Result
				// produces nothing.
				SearchCommon.handleTaskError(data, resultSet);
			}
			catch(XError x)
			{
				SearchCommon.handleTaskError(query.getIData(), x);
			}
			catch(Exception x)
			{
			}
		}
	}
}
