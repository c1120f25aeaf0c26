package vrts.vxvm.ce.gui.widgets;

import java.awt.Image;

/**
The DmItem class is used to hold the disk name and image for disk icons.
*/
public class DmItem
{
    // local attributes
    //
    private String objData;
    /**
     * Any field not set by the constructor used stays null, false or zero.
     */
    private Image objImage;
    private boolean bChanged;
    /**
     * I/O level value, zero until setIOLevel is called; this class does not read or use it.
     */
    private long nIOLevel = 0;

    public DmItem()
    {
	    // default construction
    }

    public DmItem(String obj, Image img )
    {
	    // set object name and image
        //
        objImage = img;
        objData = obj;
        bChanged = false;
    }

    public DmItem(String obj)
    {
	    // set object
        //
        objData = obj;
        bChanged = false;
    }

    public void setDataObject(String obj)
    {
        objData = obj;
    }

    public String getDataObject()
    {
        return objData;
    }

    public void setImage(Image img)
    {
        objImage = img;
    }

    public java.awt.Image getImage()
    {
        return objImage;
    }

    public void setChanged(boolean changed)
    {
        bChanged = changed;
    }

    public boolean getChanged()
    {
        return bChanged;
    }

    public void setIOLevel(long nLevel)
    {
        nIOLevel = nLevel;
    }

    public long getIOLevel()
    {
        return nIOLevel;
    }
}
