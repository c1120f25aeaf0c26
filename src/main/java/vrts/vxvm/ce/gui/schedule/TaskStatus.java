/*
 * Wraps a status key for the status combo box, showing a localized label and mapping the key,
 * ignoring case, to a code: Normal 78, Invalid 73, Hold 72, anything else -1.
 */
package vrts.vxvm.ce.gui.schedule;

import vrts.vxvm.ce.gui.util.StrObj;

/**
 * Provides a showing string object for gui
 * Used in the ScheduleWizard->PageStep1 jComboBox
 * 

 */

class TaskStatus {
	public Object[][] status={{new Integer(78),"Normal"},
			{new Integer(73),"Invalid"},
			{new Integer(72),"Hold"}
			};
	
	String key=null;
	String disp=null;
	public TaskStatus(String str){
		key=str;
		disp=new StrObj("LABEL.ScheTask_STSTUS_"+key).toString();
	}
	public String toString() {
		return disp;
	}

	public String getKey() {
		return key;
	}
	
	public int getValue(){
		for (int i=0;i<status.length;i++){
			if (key.equalsIgnoreCase(status[i][1].toString())){
				return ((Integer)status[i][0]).intValue();
			}
		}
		return -1;
	}
	
}
