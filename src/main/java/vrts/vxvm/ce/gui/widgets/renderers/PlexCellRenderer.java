/*
 * Renders list entries for storage objects by name and icon. Plexes of non-layered volumes get the
 * disks they use appended in parentheses, shown by disk media name or plain name depending on the
 * operating system type.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

import vrts.ob.ci.dom.IData;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class PlexCellRenderer extends DefaultListCellRenderer
{
	private static final long serialVersionUID = 1L;

	/**
     * Shows a plex with the disks it uses.
     */
    public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus) {

        super.getListCellRendererComponent(list,
            value, index, isSelected, cellHasFocus);

		// Values that are not VISISObject keep the text and icon set by the superclass.
		if (value instanceof VISISObject)
		{
			String name;
			String type=((VISISObject)value).getIData().getType();
			IData id=((VISISObject)value).getIData();
			if (type.equals("vrts_vxvm_plex"))
			{
				// The OS type is read from the plex's own data; nonzero selects each disk's dm
				// name, zero its plain name.
				int os=VxVmCommon.getOSType(id);
				// A value of type vrts_vxvm_plex must be a VmPlex instance for this cast.
				VmPlex plex=(VmPlex)value;
				VmVolume v=plex.getVolume();
				name=plex.getName();
				// Plexes of layered volumes, or with no volume, show only the plex name.
				if ( v!=null && !v.isLayered())
				{
					Vector disks=plex.getDisks();
					if (disks != null && disks.size()>0)
					{
						String tstr="";
						for (int i=0; i<disks.size();i++)
						{
							VmDisk o=(VmDisk)disks.elementAt(i);
							// A comma goes before every disk but the first.
							if (i>0)
							{
								tstr+=",";
							}
							if (os!=0)
							{
								tstr+=(o).getDmname();
							}
							else
							{
								tstr+=(o).getName();
							}
						}
						// For a plex p using disks a and b this yields "p (a,b )", with a space
						// before the closing parenthesis.
						name+=" ("+tstr+" )";
					}
				}
				setText(name);
			}
			else
				setText(((VISISObject)value).getName());
			setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)value));
		}

        // Applied after the superclass, using the look and feel's focus border or noFocusBorder.
        setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
        return this;
    }
}
