/*
 * Holds a name and a hide flag, which stay null and false until their setters are called.
 */
package vrts.vxvm.ce.gui.widgets;

public class SubComponentItem {
    
    String sName;
	boolean bHide;

	public SubComponentItem() {
	}


	public void setName(String sName) {
		this.sName = sName;
	}
	
	public String getName() {
		return (sName);
	}



	
	public void setHide(boolean bHide) {
		this.bHide = bHide;
	}
	
	public boolean getHide() {
		return (bHide);
	}
}
