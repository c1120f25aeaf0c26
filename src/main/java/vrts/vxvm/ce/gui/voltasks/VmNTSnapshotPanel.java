/*
 * Builds the Windows snapshot options panel: a label field, a description line and a drive
 * letter/path assignment panel, stacked in three grid rows. The constructor decides once, from the
 * volume's file system type, whether the label controls apply, and stores that in bShowLabel,
 * which later gates setPanelEnabled, getSnapName and validateInput. When the volume already has a
 * label, formatSnapLabel proposes a numbered variant by scanning the labels of the volumes
 * VmObjectFactory returns for this volume's data. checkLabelLength falls back to the plain label
 * when that proposal is too long. Drive letter choices are read back from the embedded
 * ChangeDriveLetterPathPanel.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VmNTSnapshotPanel extends VContentPanel {
    /**
     * Snapshot label entry, 20 columns wide; pre-filled by the constructor and read by getSnapName
     * and validateInput.
     */
    VoTextField vnTextField = new VoTextField(20);
    VLabel lblName;
    VLabel lblDL;
    /**
     * True only when the file system type matches neither the RAW_ID resource text nor "-",
     * ignoring case; when false, the label field is hidden, its text is ignored and validation
     * passes.
     */
    boolean bShowLabel = false;
    private ChangeDriveLetterPathPanel panelAssignDriveLetterPath;
    private static final long serialVersionUID = 1L;
    private VmVolume	   volume;
    private JDialog        parent;

	public VmNTSnapshotPanel(JDialog parent, VmVolume volume) {
        this.parent = parent;
        this.volume = volume;

        //if raw volume, there is no need to show labels etc
        String filesystype = this.volume.getFileSystemType();
        if (!filesystype.equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID")) &&
            !filesystype.equalsIgnoreCase("-") ) {
            bShowLabel = true;
        }

	    VContentPanel panelLabel = new VContentPanel();
	    lblName = new VLabel(VxVmCommon.resource.getText("VolumeSnapshotDialog_SnapLabel_ID"));
	    panelLabel.placeCaption(lblName, vnTextField, 0,0);
	    lblName.setLabelFor(vnTextField);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_SnapLabel_ID"), lblName);
        //place holder defualt text based on our naming suggestions
        String curlabel = this.volume.getFileSystemLable();
        // An empty current label leaves the field blank; otherwise the suggested name is used
        // unless it exceeds the file system's label limit, in which case the unchanged current
        // label is offered.
        if (curlabel.length() > 0) {
           String formattedlabel = formatSnapLabel();
           if (checkLabelLength(formattedlabel)) {
              vnTextField.setText(formattedlabel);
           } else {
              vnTextField.setText(curlabel);
           }
        }
	    // Rows 0, 1 and 2 hold the label row, the drive letter description and the assignment
	    // panel, all anchored west without stretching.
	    setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	    add(panelLabel);

	    lblDL = new VLabel(VxVmCommon.resource.getText("VolumeSnapshotDialog_DR_DESCRIPTION"));
	    setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
	    add(lblDL);

		panelAssignDriveLetterPath =
			new ChangeDriveLetterPathPanel(this.parent, this.volume.getIData(), 2);
		setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	    add(panelAssignDriveLetterPath);

        //if no label is required, don't show the components
        if (!bShowLabel) {
            // Hiding happens after the components were added, so the label row keeps its grid cell
            // but shows nothing.
            vnTextField.setVisible(false);
            lblName.setVisible(false);
        }

	}

	/**
	 * The field is locked with setEditable rather than setEnabled, so its text stays readable; the
	 * label controls are touched only when bShowLabel is set.
	 */
	public void setPanelEnabled(boolean enable) {
        if (bShowLabel) {
            vnTextField.setEditable(enable);
            lblName.setEnabled(enable);
        }
	    lblDL.setEnabled(enable);
		panelAssignDriveLetterPath.setPanelEnabled(enable);
	}

	public int getAssignOption() {
		return panelAssignDriveLetterPath.getAssignOption();
	}

	public String getDriveLetter() {
		return panelAssignDriveLetterPath.getDriveLetter();
	}

    public String getSnapName () {
        String snaplabel="";
        if (bShowLabel) {
            snaplabel= vnTextField.getText ();
        }
        return snaplabel;
    }

    /**
     * Shows a warning and returns false at the first failed check; an empty name or hidden label
     * is accepted. Length is checked before characters, and a limit of 0 or less turns the length
     * check off; with a limit of 11, a 12-character name is rejected with a message naming 11.
     */
    public boolean validateInput () {
        // If any error is encountered, issue a warning and return false
        if (!bShowLabel) return true;

        String name = vnTextField.getText();

        if (name == null || name.length() == 0) {
          return true;
        }
        // Get file system type from the volume
        String fs = volume.getFileSystemType();

        // Get the illegal characters and maximum length for the label
        String bad = VxVmCommon.getFileSystemLableIllegalChars(volume.getIData(), fs);
        int length = VxVmCommon.getFileSystemLableMaxLength(volume.getIData(), fs);

        // check for correct length
        if (name.length() > length && length > 0) {
            String err = MessageFormat.format(VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR2"), new Integer(length));
            VOptionPane.showMessageDialog(this,
                                VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR2", err, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // check for bad characters
        for (int i = 0; i < name.length(); i++)
            if (bad.lastIndexOf(name.charAt(i)) != -1) {
                // The first character found in the illegal set stops the scan, and the warning
                // lists the whole illegal set.
                String err = VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR1") + bad;
                VOptionPane.showMessageDialog(this,
                                VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR1", err, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
                return false;
        }

        return true;
    }

    /**
     * Returns label + suffix + n when the current label lacks the suffix resource, else label +
     * "_" + n. In both cases n is one more than the largest number found in matching volume
     * labels, or 1 when none match.
     */
    private String formatSnapLabel() {

      String newlabel = "";
      String suffixs = VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS");
      String curlabel = volume.getFileSystemLable();

      if (curlabel.indexOf(suffixs) == -1) {
         newlabel = curlabel + suffixs;

         int prevnumber = 0;
         // A match must be at least one character longer than label + suffix, so a bare label +
         // suffix never counts as a numbered copy.
         int prevlabellenght = newlabel.length() + 1;

         Vector vol = VmObjectFactory.getVolumes(volume.getIData());
         for (int i = 0; i < vol.size(); i++) {
           String labeltocheck = ((VmVolume)vol.elementAt(i)).getFileSystemLable();
	       String tmplabel = "";
           int tmpnumber = 0;
          if ( labeltocheck.indexOf(newlabel) != -1 && labeltocheck.length() >= prevlabellenght ) {
             // Only the text from the last underscore onward is searched, and its digits are
             // joined: a tail "_12" gives 12, and "_1a2" also gives 12.
             String numberstr = labeltocheck.substring(labeltocheck.lastIndexOf("_"), labeltocheck.length());
             if (numberstr != null && numberstr.length() > 0) {
               for (int j = 0; j < numberstr.length(); j++) {
                  char tmpchar = numberstr.charAt(j);
                  if (Character.isDigit(tmpchar)) {
                     tmplabel += tmpchar;
                  }
               }
             }
             if (tmplabel.length() > 0) {
                tmpnumber = new Integer(tmplabel).intValue();
                if (tmpnumber > prevnumber)
                {
                   prevnumber = tmpnumber;
                }
             }
          }
        }

        prevnumber++;
        String tmpnumber = new Integer(prevnumber).toString();
        newlabel = curlabel + suffixs + tmpnumber;
      } else {

         int prevnumber = 0;
         // Plus 2 leaves room for the underscore and at least one digit, so the current label
         // itself is skipped; with current label X and existing labels X_1 and X_3, the result is
         // X_4.
         int prevlabellenght = curlabel.length() + 2;

         Vector vol = VmObjectFactory.getVolumes(volume.getIData());
         for (int i = 0; i < vol.size(); i++) {
            String labeltocheck = ((VmVolume)vol.elementAt(i)).getFileSystemLable();
	        String tmplabel = "";
            int tmpnumber = 0;
            if ( labeltocheck.indexOf(curlabel) != -1 &&
                   labeltocheck.length() >= prevlabellenght ) {
               String numberstr = labeltocheck.substring(labeltocheck.lastIndexOf("_"), labeltocheck.length());
               if (numberstr != null && numberstr.length() > 0) {
                    for (int j = 0; j < numberstr.length(); j++) {
                        char tmpchar = numberstr.charAt(j);
                        if (Character.isDigit(tmpchar)) {
                            tmplabel += tmpchar;
                        }
                    }
               }
               if (tmplabel.length() > 0) {
                 tmpnumber = new Integer(tmplabel).intValue();
                 if (tmpnumber > prevnumber)
                 {
                   prevnumber = tmpnumber;
                 }
               }
            }
          }
          prevnumber++;
          String tmpnumber = new Integer(prevnumber).toString();
          newlabel = curlabel + "_" + tmpnumber;
      }

      return newlabel;
    }

  //check if label len checking is required
  private boolean checkLabelLength(String newlabel) {
      // Returns false only when a positive maximum length for this file system is exceeded; a
      // maximum of 0 or less lets any length pass.
      String fs = volume.getFileSystemType();
	  int length = VxVmCommon.getFileSystemLableMaxLength(volume.getIData(), fs);
      // check for correct length
      if (newlabel.length() > length && length > 0) {
        return false;
     }

     return true;
  }


}
