/*
 * Holds one scheduled task's settings in public fields, preset to zero, one or empty strings, with
 * no behaviour of its own.
 */
package vrts.vxvm.ce.gui.schedule;

public class ScheTask 
{
    public int taskId = 0;
	public int status = 0;
	public String taskName = "";
	public String hostName = "";
	public int taskClass = 1;
	public String dbId = "";
	public String userName = "";
	public String cliCommand = "";
	public String cliArguments = "";
	public String cliEnvVariables = "";
	
	public ScheTask()
	{	
	}
}
