package vrts.vxvm.ce.gui.schedule.tasks;

public interface IPages
{

  /**
   * 
   * @return pageID for the page, unique in the task
   */
  public String getPageID();
  
  /**
   * Links this page to the IDs of its neighbours within the task.
   */
  public void setPrePage(String preID);
  
  public void setNextPage(String nextID);

}
