package vrts.web.widgets.table;

import vrts.util.objects.VISISObject;

/**
 *
 * Provides an interface for rendering objects into textual form for the selection table.
 */
public interface ISelectionTableRenderer {

	/**
	 * Returns the text shown beside one object's checkbox or radio button; toString() HTML-escapes
	 * it before output.
	 */
	public String getDisplay(VISISObject obj);
	
	/**
	 * Returned text goes into the title cell without escaping, so any markup in it is rendered.
	 */
	public String getTitle();
}
