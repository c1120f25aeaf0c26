/*
 * Package-private panel that puts a message in a read-only text area inside a VScrollPane,
 * optionally with an icon label to its left. Each constructor sizes the area from the
 * exceptionErrorTextSize preference and the message's line count, and picks scrollbar policies
 * from the exceptionErrorScrollbars preference. The picture constructors use a two-column
 * GridBagLayout. imageUpdate pushes a finished image into the stored icon and repaints.
 */
package vrts.onegui.vm.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VTextArea;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VImageIcon;
import vrts.onegui.vm.widgets.VScrollPane;

class VTextMessagePanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public VTextMessagePanel( String message )
	{
        int height = 0;
		int rows = 20;
        
        
        // Preference cap: its width gives the fixed column count and its height the row limit.
        Dimension size = (Dimension)VGuiGlobals.vup.get ("exceptionErrorTextSize");

        rows = VoStringUtil.numLines( message );
        
        // This text-only variant uses the exact line count with no margin. With a cap of 10, a
        // 4-line message gets 4 rows, while an empty message or one of 10 or more lines gets 10.
        if( rows < size.height && rows != 0 )
        {
            height = rows;
        }
        else
        {
            height = size.height;
        }
        
        boolean useScrollbars = ((Boolean)VGuiGlobals.vup.get ("exceptionErrorScrollbars")).booleanValue();
        int hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
        int vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
        if( useScrollbars == false )
        {
           hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
           vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
        }
        
        // Unlike VOptionScrollPanel, width is always the preference width, whatever the longest
        // line.
        VTextArea vta = new VTextArea( message, height, size.width );

        VScrollPane panel = new VScrollPane();
	panel.getViewport().add( vta );
        panel.setHorizontalScrollBarPolicy( hsbPolicy );
        panel.setVerticalScrollBarPolicy( vsbPolicy );
        
        vta.setEditable( false );
		
		this.add( "Center", panel );
		
	} // end constructor

	/**
	 * Declared after the first constructor, but its initializer still runs before any constructor
	 * body; it stays null for the text-only constructor.
	 */
	VImageIcon icon = null;
	
	public VTextMessagePanel( String message, Image image )
	{
        int height = 0;
		int rows = 20;
        
		this.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
        
        Dimension size = (Dimension)VGuiGlobals.vup.get ("exceptionErrorTextSize");

        rows = VoStringUtil.numLines( message );
        
        // The picture variants add two spare rows: a cap of 10 and a 4-line message give 6 rows.
        if( rows < size.height && rows != 0 )
        {
            height = rows + 2;
        }
        else
        {
            height = size.height;
        }
        
        boolean useScrollbars = ((Boolean)VGuiGlobals.vup.get ("exceptionErrorScrollbars")).booleanValue();
        int hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
        int vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
        if( useScrollbars == false )
        {
           hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
           vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
        }
        
        VTextArea vta = new VTextArea( message, height, size.width );

        VScrollPane panel = new VScrollPane();
		panel.getViewport().add( vta );
        panel.setHorizontalScrollBarPolicy( hsbPolicy );
        panel.setVerticalScrollBarPolicy( vsbPolicy );
        
        vta.setEditable( false );
		
        gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		
        // No label is added for a null image, so column 0 is left empty and the scroll pane still
        // sits in column 1.
        if( image != null )
		{
			icon = new VImageIcon( image );
			this.add( new VLabel( icon ), gbc );
		}

		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 5, 8, 0, 0 );
		this.add( panel, gbc );
		
	} // end constructor

	public VTextMessagePanel( String message, VImageIcon icon )
	{
        
        // Stored so imageUpdate can refresh this icon; the label below is added even when icon is
        // null.
        this.icon = icon;
        
        int height = 0;
		int rows = 20;
        
		this.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
        
        Dimension size = (Dimension)VGuiGlobals.vup.get ("exceptionErrorTextSize");

        rows = VoStringUtil.numLines( message );
        
        if( rows < size.height && rows != 0 )
        {
            height = rows + 2;
        }
        else
        {
            height = size.height;
        }
        
        boolean useScrollbars = ((Boolean)VGuiGlobals.vup.get ("exceptionErrorScrollbars")).booleanValue();
        int hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
        int vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
        if( useScrollbars == false )
        {
           hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
           vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
        }
        
        VTextArea vta = new VTextArea( message, height, size.width );

        VScrollPane panel = new VScrollPane();
        panel.getViewport().add( vta );
        panel.setHorizontalScrollBarPolicy( hsbPolicy );
        panel.setVerticalScrollBarPolicy( vsbPolicy );
        
        vta.setEditable( false );
        
        gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		this.add( new VLabel( icon ), gbc );
        
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 5, 8, 0, 0 );
		this.add( panel, gbc );
		
	} // end constructor
    
    public Insets getInsets()
    {
		// Sets top to 18 on the shared VGuiGlobals.dialogInsets object and returns that same
		// object, not a copy.
		Insets ins = VGuiGlobals.dialogInsets;
		ins.top = 18;
		return ins;
    }
	public boolean imageUpdate( Image img, int infoflags,int x, int y, int width, int height )
	{
		if( (infoflags & ImageObserver.ALLBITS) != 0 )
		{
			if( icon != null )
				icon.setImage( img );
			repaint();
		}

		if( (infoflags & ImageObserver.ERROR ) != 0 )
		{
			if( VoBug.DEBUGWARN )
				VoBug.warn( "**** Failed in loading image(VTextMessageDialog) " + img + " ****" );
		}
		// True while neither ALLBITS nor ERROR is set, which asks for more updates; false once
		// loading has ended either way.
		return ((infoflags & (ImageObserver.ALLBITS | ImageObserver.ERROR)) == 0);
	}
} // end VTextMessagePanel
