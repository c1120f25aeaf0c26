package vrts.search.vrts.util.objects;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

/**
* VISISObject wraps one ISIS object (IData).
* Subclasses represent specific ISIS object types.
*/
public class VISISObject 
{
	protected IData data;
	public VISISObject(IData data) 
	{
		this.data = data;
	}

	public void setIData(IData data) {
		this.data = data;
	}
	public IData getIData() {
		return data;
	}

	public String getName() {
		// Assumes every wrapped object carries a "Name" property whose value is non-null.
		return data.getProperty("Name").getValue().toString();
	}

	public VxObjID getId() {
		return data.getId();
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof VISISObject))
			return false;
		else if (getId().equals(((VISISObject)obj).getId()))
			return true;
		else
			return false;
	}

	public int hashCode() {
		return getId().hashCode();
	}

	//get the ISIS type - ex VRTS_Volume, VRTS_MSServer
	public String getISISType() {
		return data.getType();
	}

	public ImageIcon getIcon() {
		// Base type has no icon and no overlay; subclasses supply their own.
		return null;
	}
	public int getOverlay() {
		return 0;
	}
}
