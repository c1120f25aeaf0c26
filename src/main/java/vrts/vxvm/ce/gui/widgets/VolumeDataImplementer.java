/*
 * Declares the accessors a volume-settings holder must offer: disk group, volume name, comment and
 * size, selected, included and excluded disks, layout choices with column, stripe and mirror
 * counts, across-storage settings, and status messages shown in a parent dialog. With no
 * implementation here, it fixes no state or call order; each implementing class decides how the
 * values relate and when they are checked.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public interface VolumeDataImplementer 
{
    public void            reset();
    /**
     * Overload taking an IData argument beside the no-argument reset; what each one clears is left
     * to the implementer.
     */
    public void            reset(IData dgName);
    public String          getDiskGroupName();
    public void            setDiskGroup( VmDiskGroup m_diskGroup );
    public void            setDiskGroupName(String diskGroupName);
    public IData           getDiskGroupObject();
    public String          getVolumeName();
    public void            setVolumeName(String volumeName);
    public String          getVolumeComment();
    public void            setVolumeComment(String volumeComment);
    /**
     * Size travels as a String, unlike the int column, stripe and mirror counts, so parsing and
     * units belong to the implementer.
     */
    public String          getVolumeSize();
    public void            setVolumeSize(String volumeSize);
    public void            setSelectedDisk(Vector selectedDisk);
    public Vector          getSelectedDisk();
    public boolean         getLoggingEnabled();
    public boolean         getInitializeZero();
    public boolean         getNoLayeredVolumes();
    public boolean         getMirrored();      
    public int             getVolumeLayout();
    public int             getNumberColumns();  
    public void            setNumberColumns( int columns );
    public int             getStripedSize();
    public void            setStripedSize( int size );
    public int             getNumberMirrors();
    public void            setNumberMirrors( int mirrors );
    public void            setInformation(Icon icon, String info);
    public void            setInformation(String info);
    public void            clearInformation();
    public void            setDialogInformation();
    public boolean         getIgnoreTrackAlignment();
    public VDialog         getDialogParent();
    public void            maxSizeChange();   
    public void            setChangedNotify(); 
    public Vector          getIncludedStorage();
    public Vector          getExcludedStorage();
    public int             getMirrorAcross();    
    public int             getStripeAcross();
    public boolean         isMirroredAcross();
    public boolean         isSripedAcross();
    /**
     * Declared beside getMirrorAcross and isMirroredAcross; nothing here links the three, so how
     * they relate comes only from the implementer.
     */
    public int             getMirroredAcross();
    public int             getStripedAcross();
    public boolean         getOrdered(); 
    public void            resetSizeTextCombo();
    public void            setNumdisks(int numdisks); 
    public IData           getCurrentObject();  
    public void            setFromDG(boolean value); 
    public boolean         getFromDG();  

}
