package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.UIManager;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
* An ImageList can be used in a scrollpane just like a List, or it can be
* added to a scrollpane with column headers setView(ImageList) to
* be used to display additional information.
*/
public class ImageList extends JList {
	/**
	 * Java serialization version marker for this list.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Sorting uses a comparator that orders numbers embedded in strings.
     */
    private VmCompareNumberInString compare = new VmCompareNumberInString();
    private boolean sort = true;
    /**
     * Icon shown beside plain String entries; it is null unless the ImageIcon constructor is used.
     */
    private ImageIcon icon;

	public ImageList() {
		setModel( new DefaultListModel() );
		setCellRenderer( new ImageRenderer() );
	}

	public ImageList( boolean showDisk ) {
		setModel( new DefaultListModel() );
		setCellRenderer( new ImageRenderer( showDisk ) );
	}

	public ImageList( int showInfo ) {
		setModel( new DefaultListModel() );
		setCellRenderer( new ImageRenderer( showInfo ) );
	}

	public ImageList( ImageIcon icon ) {
		setModel( new DefaultListModel() );
		setCellRenderer( new ImageRenderer() );
		this.icon = icon;
	}
    

	/**
	 * @returns a Vector of objects that are selected in this list
	 */
	public Vector getSelectedObjects() {
		Vector vVec = new Vector();
		Object[] selected = getSelectedValues();
		for ( int i = 0; i < selected.length; i ++ ) {
			vVec.addElement( selected[i] );
		}
		return vVec;
	}

	/**
	 * WARNING !!! Model must be DefaultListModel
	 */
	public Vector getAllObjects() {

		Vector vVec = new Vector();
		// Throws ClassCastException if setModel installed a model that is not a DefaultListModel.
		Object[] objs = ( ( DefaultListModel )getModel() ).toArray();
		for ( int i = 0; i < objs.length; i ++ ) {
			vVec.addElement( objs[i] );
		}
		return vVec;
	}

    // this turns off the sort when new nodes are added to the list
	public void setSortEnabled( boolean enable ) {
        sort = enable;
    }

    // selects the first item when enabled, clears the selection when disabled
	public void setListEnabled( boolean enable ) {
        setEnabled( enable );
        if ( getModel().getSize() > 0 ) {
            if ( enable ) {
                setSelectedIndex(0);
            } else {
                getSelectionModel().clearSelection();
            }
		}
    }

	/**
	 * Add the contents of the vector to the list, and sort if requested.
	 *
	 * @param objData a Vector filled with objects to list
	 */
	public void updateList( Vector objData ) {
        if ( sort ) {
		  // Sorts the caller's own Vector in place before copying, so the caller sees the new
		  // order too.
		  Collections.sort( objData, compare );
        }
		((DefaultListModel) getModel()).clear();

		for ( int i = 0; i < objData.size(); i++ ) {
			((DefaultListModel) getModel()).addElement( objData.get(i) );
		}
	}

	/**
	 * A custom list renderer that will append type information to the list
	 * entries.
	 */
	private class ImageRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;
	    boolean bShowDisk = true;
        /**
         * 0 shows only the name, 1 marks preferred plexes, 2 appends the size in MB for objects
         * that are not plexes.
         */
        int nShowInfo = 0;

		public ImageRenderer() {
		}
		public ImageRenderer( boolean showDisk ) {
			bShowDisk = showDisk;
		}

		public ImageRenderer( int showInfo ) {
			nShowInfo = showInfo;
		}

		public Component getListCellRendererComponent( JList list, Object obj, 
                int index, boolean isSelected, boolean hasFocus ) {
			super.getListCellRendererComponent( list, obj, index, isSelected, hasFocus );
			if ( obj instanceof VISISObject ) {

                String sType = ((VISISObject)obj).getIData().getType();

                IData objData = ((VISISObject)obj).getIData();
                // need to show plex and disk with the text
                if ( sType.equals( "vrts_vxvm_plex" ) ) {

                    int nOS = VxVmCommon.getOSType( objData );
                    VmPlex objPlex = (VmPlex)obj;
                    VmVolume vol = objPlex.getVolume();

                	// append the disk names unless the volume is layered
					String sAppend = "";
                	// Disk names are left off for layered volumes and for plexes without a volume.
                	if ( vol != null && !vol.isLayered() ) {
                        Vector vDisks = objPlex.getDisks();
                        String sDiskNames = "";
                        if ( vDisks != null && vDisks.size() > 0 ) {
                            for ( int v = 0; vDisks != null && v < vDisks.size(); ++v ) {
								VmDisk disk = (VmDisk) vDisks.elementAt( v );
								if ( v > 0 )
								    sDiskNames += ",";

								// A nonzero OS type lists disk dm names; zero lists the plain disk
								// names.
								if ( nOS != 0 )
                                    sDiskNames += disk.getDmname();
								else
                                    sDiskNames += disk.getName();
							}
                            sAppend = objPlex.getName() + " (" + sDiskNames + " )"; 
                        } else {
                            sAppend = objPlex.getName();
                        }
                    } else {
                        sAppend = objPlex.getName();
                    }


                    // show preferred plex
                    if ( nShowInfo == 1 ) {
                        if ( objPlex.getPreferred() ) {
                            sAppend += " (" + VxVmCommon.resource.getText( "PREFFERED_PLEX" ) + " )"; 
                        }
                    }
					setText( sAppend );

                } else if ( nShowInfo == 2 ) {

                    String sAppend = ((VISISObject)obj).getName();
                    long nSize = 0;
					Property objProp = ( ( VISISObject )obj ).getIData().getProperty( "size" );
					if ( objProp != null ) {
                        nSize = ( ( Uint64 )objProp.getValue() ).longValue();
                    }
                    long nBlockSize = VxVmCommon.getBlockSize( ((VISISObject)obj).getIData() );
                    // Blocks become MB with integer division, for example 4096 blocks of 512 bytes
                    // give 2 MB and sizes under 1 MB show 0.
                    nSize = ( nSize * nBlockSize ) / 1024 / 1024;
					String sUnit = VxVmCommon.resource.getText( "UNIT_MB_ID" );
                    sAppend += " (" + nSize + " " + sUnit + ")";
                    setText( sAppend );

					// show partitions and container volumes with the disabled color
					if ( sType.equals( "vrts_vxvm_partition" ) ||
                        sType.equals( "vrts_vxvm_containervolume" ) ) {
						// Partitions and container volumes are shown in the disabled text color
						// but stay selectable.
						setBackground( list.getBackground() ); 
						setForeground( UIManager.getColor( "ComboBox.disabledForeground") );
					}
                } else {
                    setText( ( ( VISISObject) obj ).getName() );
                }
                setIcon( VxVmCommon.vxvmIcon.getIcon( (VISISObject) obj ) );

			} else {
				// Entries that are not a VISISObject must be Strings or this cast fails.
				setText( (String ) obj );
				setIcon( icon );
			}
			return this;
		}
	}
}
