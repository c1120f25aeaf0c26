/*
 * Icon handler that ignores the current object and always supplies the generic VxVM image with no
 * overlay, marked as not overrideable.
 */
package vrts.fs.ce;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IconAdapter;
import vrts.vxvm.ce.VxVmImages;

//FSIcon does not implement custom objects icon
public class FSIcon extends IconAdapter {
    
    public void setCurrentObject(IData obj) 
    {
    } 

    public ImageIcon getIcon() {
	return VxVmImages.GENERIC;
    }
    
    public int getOverlay() {
	return 0;
    }
    
    public boolean isOverrideable() {
	return false;
    }
}
