package vrts.onegui.vm.util;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.ui.frame.VBaseFrame;
import vrts.common.util.VButtonIconLabel;
import vrts.common.util.VOrientation;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.widgets.VForm;

/**
 * This class is used to manage multiple VForm objects.
 */
public class VFormTable
{
    /**
     * Each form is stored as both key and value, so adding the same form twice keeps a single
     * entry and the count stays the number of distinct forms.
     */
    private Hashtable ht = new Hashtable();

    public VFormTable() 
    {
    }
    public void addForm(VForm frame)
    {
	ht.put(frame, frame);
    }

    public void removeForm(VForm frame)
    {
	ht.remove(frame);
    }

    public int getNumForms()
    {
	return ht.size();
    }

    /**
     * Applies the mode to every registered form. Iteration order follows the hash table and is not
     * the order forms were added.
     */
    public void setAllToolbarButtonDisplayModes(VButtonIconLabel mode)
    {
	
	VForm f;
	Enumeration e = ht.keys();
	while(e.hasMoreElements()) 
	{
	    f = (VForm)e.nextElement();
	    f.setToolbarButtonDisplayMode(mode);
	}
    }

    public void setAllToolbarPositions(VOrientation pos)
    {
	VForm f;
	Enumeration e = ht.keys();
	while(e.hasMoreElements()) 
	{
	    f = (VForm)e.nextElement();
	    f.setToolbarPosition(pos);
	}
    }
    
    /**
     * Each form is repainted right after its toolbar visibility changes, so the change shows
     * without waiting for another paint.
     */
    public void showAllToolbars (boolean sh)
    {
	VForm f;
	Enumeration e = ht.keys();
	while(e.hasMoreElements())
	{
	    f = (VForm)e.nextElement();
	    f.showToolbar(sh);
	    f.repaint();
	}
    }
    
    
    /**
     * Relays out the frame holding each form. A form with no VBaseFrame ancestor makes
     * getVFrameParent return null, and that form is skipped.
     */
    public void paintAllForms()
    {
	VForm f;
	Enumeration e = ht.keys();
	while(e.hasMoreElements()) 
	{
	    f = (VForm)e.nextElement();

	    // Re-layout the frame that holds the form.
	    VBaseFrame vf = VGuiUtil.getVFrameParent(f);    
	    if (vf == null)
		continue;
	    vf.invalidate();
	    vf.validate();
	}
    }

    public void printAllForms()
    {
	VoBug.test("****number of forms: "+ht.size());
	VForm f;
	Enumeration e = ht.keys();
	while(e.hasMoreElements()) 
	{
	    f = (VForm)e.nextElement();
	    VoBug.test("****frame: "+f);
	}
	
    }
    
}
