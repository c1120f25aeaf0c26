package vrts.vxvm.ce.gui.schedule;

import vrts.onegui.vm.event.VShutdownEvent;

/**
 * The application shutdown event as VxDbWizardRegistry hands it to the open scheduler wizards.
 */
public class VxDbShutdownEvent extends VShutdownEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the source on unchanged; this event adds no data of its own.
	 */
	public VxDbShutdownEvent(Object source) {
		super(source);
	}
}
