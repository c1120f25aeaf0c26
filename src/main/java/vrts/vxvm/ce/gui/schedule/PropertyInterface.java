package vrts.vxvm.ce.gui.schedule;

/*
 * Interface used to create, show and destroy the schedule property dialogs.
 */

public interface PropertyInterface
{
	/**
	 * Shows the property dialog for the schedule.
	 */
	public void showProperty();

	public void createDialog();

	public void destroy();

	public void setProperty(String path);
}
