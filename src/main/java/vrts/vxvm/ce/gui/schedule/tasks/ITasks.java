package vrts.vxvm.ce.gui.schedule.tasks;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.schedule.ScheduleWizard;

/**
 * Interface that needs to be implemented by a Task 
 */
public interface ITasks
{
  /**
   * This method is called to load the task's Arguments.
   */
  public void loadArguments(String args);
  
 /**
  *  method to retrieve command to be executed by the task
  *  @return  theCommand
  *  */
	public String getCommand();
	
 /**
  * MEthod to retrieve the configuration Arguments 
  * @return theArguments
  */
	public String getArguments();
	
 /**
  * Get Environment variables specific for command execution
  * @return theEnvironment
  */
	public String getEnvironment();
		
 /**
  * Removes the task's pages from the ScheduleWizard.
  * @param theSW reference to the parent ScheduleWizard.
  */
	public void removePages(ScheduleWizard theSW);
		
  /**
   * Method that would be called to create pages.
   * @param theSW - a reference to the ScheduleWizard
	 * @param theSched - a reference to the IData Data Machine
   *  @return Vector - a vector of WizardPages required for 
   *                   the task
   */
	public Vector  getPages(ScheduleWizard theSW, IData theSched);
		
	}
