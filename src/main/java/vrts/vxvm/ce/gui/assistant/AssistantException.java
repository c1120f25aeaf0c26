/*
 * Checked exception carrying a message about a failure to set up or read the assistant
 * configuration.
 */
package vrts.vxvm.ce.gui.assistant;

// Our own exception
public class AssistantException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AssistantException() {}
	public AssistantException(String msg) {
		super(msg);
	}
}
