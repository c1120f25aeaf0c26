/*
 * Builds a two-row legend of labelled colour entries, each given a colour key and localized text,
 * and lays them out on a grid. The ostype argument decides which entries exist: 0 takes the
 * partition entries, any other value the concat-pro, relayout, dissociated and stripe-pro entries.
 * Entries are held both in named fields and in the row1 and row2 vectors, which drive the layout
 * loops. cleanup empties the panel and drops both sets of references.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;

import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.widgets.VoScrollablePanel;
import vrts.vxvm.ce.VxVmCommon;

public class VolumeLegendPanel extends VoScrollablePanel implements VCleanup
{
    private static final long serialVersionUID = 1L;
    private Vector row1 = new Vector();
    private Vector row2 = new Vector();
    /**
     * Fields for the branch not taken by ostype stay null; with ostype 0, for example, concatPro,
     * relayout, dissociated and stripePro are never assigned.
     */
    VLegendColor concat;
    VLegendColor mirroredStripe;
    VLegendColor raid5;
    VLegendColor stripePro;
    VLegendColor relayout;
    VLegendColor unknown;
    VLegendColor mirroredConcat;
    VLegendColor stripe;
    VLegendColor concatPro;
    VLegendColor root;
    VLegendColor mixed;
    VLegendColor gap;
    VLegendColor dissociated;
    VLegendColor extended;
    VLegendColor logical; 
    VLegendColor primary;
    /**
     * The default of 1 is always replaced by the constructor argument; only the value 0 changes
     * which entries are built.
     */
    int ostype = 1;

    public VolumeLegendPanel(int ostype)
    {
	super();
	this.ostype = ostype;
	GridBagConstraints c = new GridBagConstraints();
	concat = new VLegendColor("concatColor", VxVmCommon.resource.getText("LEGEND_VOLUME_CONCAT_ID"));
	row1.add(concat);
	stripe = new VLegendColor("stripeColor", VxVmCommon.resource.getText("LEGEND_VOLUME_STRIPE_ID"));
	row1.add(stripe);
	raid5 = new VLegendColor("raid5Color", VxVmCommon.resource.getText("LEGEND_VOLUME_RAID5_ID"));
	row1.add(raid5);
	// OS type 0 shows basic partition legends instead of the advanced layouts
	if (ostype != 0)
	{
	    concatPro = new VLegendColor("concatProColor", VxVmCommon.resource.getText("LEGEND_VOLUME_CONCAT_PRO_ID"));
	    row1.add(concatPro);
	    relayout = new VLegendColor("relayoutColor", VxVmCommon.resource.getText("LEGEND_VOLUME_RELAYOUT_ID"));
	    row1.add(relayout);
	}
	else
	{
	    primary = new VLegendColor("primaryPartitionColor", VxVmCommon.resource.getText("LEGEND_VOLUME_BASIC_PRIMARY_ID"));
	    row1.add(primary);

            extended = new VLegendColor("extendedPartitionColor", VxVmCommon.resource.getText("LEGEND_VOLUME_BASIC_EXTENDED_ID"));
            row1.add(extended);
	}
	gap = new VLegendColor("gapColor", VxVmCommon.resource.getText("LEGEND_VOLUME_GAP_ID"));
	row1.add(gap);
	if (ostype != 0)
	{
	    dissociated = new VLegendColor("dissociatedSubdiskColor", VxVmCommon.resource.getText("LEGEND_VOLUME_DISSOCIATED_ID"));
	    row1.add(dissociated);
	}
	mirroredConcat = new VLegendColor("mirroredConcatColor", VxVmCommon.resource.getText("LEGEND_VOLUME_MIRROR_CONCAT_ID"));
	row2.add(mirroredConcat);
	mirroredStripe = new VLegendColor("mirroredStripeColor", VxVmCommon.resource.getText("LEGEND_VOLUME_MIRROR_STRIPE_ID"));
	row2.add(mirroredStripe);
	root = new VLegendColor("rootColor", VxVmCommon.resource.getText("LEGEND_VOLUME_ROOT_ID"));
	row2.add(root);
	mixed = new VLegendColor("mixedColor", VxVmCommon.resource.getText("LEGEND_VOLUME_MIXED_ID"));
	row2.add(mixed);
	if (ostype != 0)
	{
	    stripePro = new VLegendColor("stripeProColor", VxVmCommon.resource.getText("LEGEND_VOLUME_STRIPE_PRO_ID"));
	    row2.add(stripePro);
	}
	else
	{
	    logical = new VLegendColor("logicalVolumeColor", VxVmCommon.resource.getText("LEGEND_VOLUME_BASIC_LOGICAL_ID"));
	    row2.add(logical);
	}
	
	unknown = new VLegendColor("unknownColor", VxVmCommon.resource.getText("LEGEND_VOLUME_UNKNOWN_ID"));
	row2.add(unknown);
	//*** LAYOUT ***
	setLayout( new GridBagLayout() ); 
	c.anchor = GridBagConstraints.NORTHWEST;
	c.fill = GridBagConstraints.NONE;
	c.gridwidth = 1;
	c.gridheight = 1;
	// Worked count: ostype 1 gives seven row1 entries, so gridx runs 0 to 6 and only the last gets
	// weightx 1 to take the spare width; ostype 0 gives six.
	int len = row1.size();
	for( int i1 = 0; i1 < len; i1++)
	{
	    // One constraints object is reused for every add, so the weights are reset on each pass;
	    // otherwise the weightx of 1 set below would carry into later cells.
	    c.weightx = 0;
	    c.weighty = 0;
	    c.gridy = 0;
	    c.gridx = i1;
	    if( c.gridx == (len - 1) ) { c.weightx = 1; }
	    add( (JComponent)row1.elementAt(i1), c );
	}

	len = row2.size();
	for( int i2 = 0; i2 < len; i2++)
	{
	    c.weightx = 0;
	    // weighty 1 gives the second row all spare height, and the NORTHWEST anchor keeps its
	    // entries at the top of their cells.
	    c.weighty = 1;
	    c.gridy = 1;
	    c.gridx = i2;
	    add( (JComponent)row2.elementAt(i2), c );
	}
    }
    
    public void cleanup()
    {
	// Detaches the components before clearing the vectors and fields; only the constructor fills
	// them, so the panel stays empty after this.
	removeAll();
	row1.removeAllElements();
	row2.removeAllElements();
	concat = null;
	mirroredStripe = null;
	raid5 = null;
	stripePro = null;
	relayout = null;
	unknown = null;
	mirroredConcat = null;
	stripe = null;
	concatPro = null;
	root = null;
	mixed = null;
	gap = null;
	dissociated = null;
	extended = null;
	logical = null; 
	primary = null;
    }
}
