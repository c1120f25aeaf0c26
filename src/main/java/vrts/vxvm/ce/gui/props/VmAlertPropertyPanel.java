/*
 * Shows one VmAlert as a property page: an icon and severity word chosen from the alert's numeric
 * severity, the alert's name, an optional line built from its Condition property through
 * UMIHelper, the condition text and a wrapped, non-editable description in the current locale. All
 * rows are placed in buildUI, called once from the constructor, and share a gridy counter, so the
 * optional line pushes every row below it down by one. The panel is its own IPropertyPage
 * component and confirming it does nothing.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.UMIHelper;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmAlert;

public class VmAlertPropertyPanel extends VPanel implements IPropertyPage
{
    private static final long serialVersionUID = 1L;

    private VLabel         lblNameValue;
    private VLabel         lblCondition;
    /**
     * Created with the field, so the text area already exists when buildUI sets it up and fills
     * it.
     */
    private VTextArea      txDescription = new VTextArea();

    /**
     * The underlying data object containing information about the alert
     */
    private VmAlert alert;

    public VmAlertPropertyPanel(VmAlert alert)
    {
	this.alert = alert;
	buildUI();
    }

    private void buildUI()
    {
	ImageIcon alertImage = VxVmImages.ACTIVE_ALERT_LARGE;
	String severityStr = "";
    // Severity values other than 1 to 4 keep the ACTIVE_ALERT_LARGE icon and an empty severity
    // word; for example severity 3 selects WARNING_LARGE and the WARNING_ID text.
    int alertSeverity = this.alert.getSeverity();

	// severity 1 and 2 are errors, 3 a warning, 4 information
	if( alertSeverity == 1 || alertSeverity == 2)
	{
	    severityStr = vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID");
            alertImage = VxVmImages.ERROR_LARGE;
	}
	else if( alertSeverity == 3)
	{
            alertImage = VxVmImages.WARNING_LARGE;
                
            severityStr = vrts.vxvm.ce.VxVmCommon.resource.getText("WARNING_ID");
	}
	else if( alertSeverity == 4)
	{
            alertImage = VxVmImages.INFO_LARGE;
            severityStr = vrts.vxvm.ce.VxVmCommon.resource.getText("INFO_ID");
	}

	VLabel lblImage = new VLabel(null, alertImage, 2);

	lblNameValue = new VLabel(this.alert.getName());
        VLabel lblUMI = null;
        // The Condition property holds an I18N value that UMIHelper turns into text for the
        // alert's container; when the property is absent, no line is built and none is added
        // below. If the severity matched no branch, the line begins with a single space.
        Property prop = this.alert.getIData().getProperty("Condition");

        if (prop != null) {
          I18N equipName = (I18N)prop.getValue();
          String umi = UMIHelper.getUMI(equipName, this.alert.getIContainer());
          lblUMI = new VLabel(severityStr + " " + umi);
        }

	// Condition and description are fetched for the current locale at build time, so a later
	// change of locale is not reflected on this page.
	lblCondition = new VLabel(this.alert.getCondition(Environment.getCurrentLocale()));

	// Display the description
	txDescription.setBackground(Color.white);
	// When the area is disabled, its text takes the panel's foreground color.
	txDescription.setDisabledTextColor(this.getForeground());
	txDescription.setLineWrap(true);
	txDescription.setWrapStyleWord(true);
	txDescription.setText(this.alert.getDescription(Environment.getCurrentLocale()));

	setLayout(new GridBagLayout());
	VContentPanel grouping = new VContentPanel();

        // Row trace: icon and name on row 0, separator on row 1, then the Condition line on row 2
        // when present, so the condition caption lands on row 2 or 3 and the description on the
        // row after it.
        int gridx = 0;
	int gridy = 0;

	grouping.add(  lblImage, new GridBagConstraints(gridx, gridy, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));
	grouping.add( lblNameValue, new GridBagConstraints(gridx + 1, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(6,0,3,0), 0, 0));
	grouping.placeComponent( new VoSeparator(),  gridx, gridy++, 2, 1);

        if (lblUMI != null) {
          grouping.add(lblUMI, new GridBagConstraints(gridx, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));
        }

	grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("AlertPropertyPanel_CONDITION"),
				     lblCondition,
				     gridx,
				     gridy++,
				     1,
				     1,
				     new Insets(6, 0, 6, 0));

	// Add description caption and text on one row
	VLabel lblDescription = new VLabel(vrts.vxvm.ce.VxVmCommon.resource.getText("AlertPropertyPanel_DESCRIPTION"));
	grouping.add(lblDescription,
		  new GridBagConstraints(gridx,
					 gridy,
					 1,
					 1,
					 1.0,
					 1.0,
					 GridBagConstraints.NORTHWEST,
					 GridBagConstraints.HORIZONTAL,
					 new Insets(6,0,3,0),
					 0,
					 0));

	// Turning editing off leaves the description readable and selectable but not changeable.
	txDescription.setEditable(false);
	grouping.add(txDescription,
		  new GridBagConstraints(gridx + 1,
					 gridy ++,
					 1,
					 1,
					 1.0,
					 1.0,
					 GridBagConstraints.NORTHWEST,
					 GridBagConstraints.HORIZONTAL,
					 new Insets(6,0,3,0),
					 0,
					 0));

	add(grouping,
	    new GridBagConstraints(0,
				   0,
				   1,
				   1,
				   1.0,
				   1.0,
				   GridBagConstraints.NORTHWEST,
				   GridBagConstraints.HORIZONTAL,
				   new Insets(10,10,10,10),
				   0,
				   0));
    }

    public void onConfirm() {}

    public String getTitle() { return vrts.vxvm.ce.VxVmCommon.resource.getText("AlertPropertyPanel_TITLE"); }

    public JComponent getComponent() { return this; }
}
