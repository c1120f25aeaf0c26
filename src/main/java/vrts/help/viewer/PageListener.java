package vrts.help.viewer;

/**
*
*        An interface for implementing notification listener for
*        a page change event.
*
*/

public interface PageListener {

	/**
	 *        Called to notify page change.
	 *        The parameter passed in the method identifies the new page.
	 */

	public void pageChanged(Object page);
}
