/*
 * Builds a read-only, scrollable text area sized to the message it shows, optionally beside an
 * icon label. Each constructor counts the message's lines and its longest line, clamps both
 * against the exceptionErrorTextSize preference, and reads the exceptionErrorScrollbars preference
 * to pick the scrollbar policies of the VScrollPane that wraps the text. The icon constructor lays
 * the label and the scroll pane out in a two-cell GridBagLayout row. imageUpdate keeps that icon's
 * image current as loading finishes.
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

public class VOptionScrollPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public VOptionScrollPanel( String message )
	{
		int width = 0;
        int height = 0;
		int rows = 20;
		int columns = 30;
        
        // Preference that caps the text area: its width is the column limit and its height the row
        // limit. The cast assumes the preference holds a Dimension.
        Dimension size = (Dimension)VGuiGlobals.vup.get ("exceptionErrorTextSize");

        rows = VoStringUtil.numLines( message );
        columns = VoStringUtil.findMaxLineLength( message );
        
        // A message that fits gets two extra rows of room; an empty message (0 lines) or one at or
        // past the cap uses the cap. Example: with a cap of 10, a 4-line message gives height 6
        // and a 12-line message gives 10.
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
        // When the preference turns scrollbars off, both bars stay hidden whatever the size of the
        // text.
        if( useScrollbars == false )
        {
           hsbPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
           vsbPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
        }
        
        VTextArea vta;
        // Width is the longest line's length, capped at the preference width. With a cap of 60, a
        // 40-character line gives 40 columns and a 90-character line gives 60. Both branches build
        // the text area the same way and differ only in width.
        if( columns < size.width )
        {
            width = columns;
            vta = new VTextArea( message, height, width );
        }
        else
        {
            width = size.width;
            vta = new VTextArea( message, height, width );
        }

        VScrollPane panel = new VScrollPane();
        panel.getViewport().add( vta );
        panel.setHorizontalScrollBarPolicy( hsbPolicy );
        panel.setVerticalScrollBarPolicy( vsbPolicy );
        
        // Read-only so the user cannot alter the message.
        vta.setEditable( false );
		
		this.add( "Center", panel );
		
	} // end constructor

	/**
	 * Icon shown by the second constructor and refreshed by imageUpdate. Its initializer runs
	 * before any constructor body wherever it is declared, so it stays null for the first
	 * constructor and imageUpdate then only repaints.
	 */
	VImageIcon icon = null;
	
	public VOptionScrollPanel( String message, VImageIcon icon )
	{
		
		this.icon = icon;
	
		int width = 0;
        int height = 0;
		int rows = 20;
		int columns = 30;
        
		this.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();

        Dimension size = (Dimension)VGuiGlobals.vup.get ("exceptionErrorTextSize");

        rows = VoStringUtil.numLines( message );
        columns = VoStringUtil.findMaxLineLength( message );
        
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
        
        VTextArea vta;
        if( columns < size.width )
        {
            width = columns;
            vta = new VTextArea( message, height, width );
        }
        else
        {
            width = size.width;
            vta = new VTextArea( message, height, width );
        }

        VScrollPane panel = new VScrollPane();
        panel.getViewport().add( vta );
        panel.setHorizontalScrollBarPolicy( hsbPolicy );
        panel.setVerticalScrollBarPolicy( vsbPolicy );
        
        vta.setEditable( false );
		
        // Column 0 holds the icon at its natural size, anchored left, and takes no spare space.
        gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		// The label is added even when icon is null.
		this.add( new VLabel( icon ), gbc );

		// Column 1 holds the scroll pane, which takes all spare width and height; the insets leave
		// a gap of 5 above it and 8 to its left.
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 5, 8, 0, 0 );
		this.add( panel, gbc );
		
	} // end constructor

    public Insets getInsets()
    {
		// Sets top to 18 on the shared VGuiGlobals.dialogInsets object itself and returns that
		// same object, so anything else reading it sees the change.
		Insets ins = VGuiGlobals.dialogInsets;
		ins.top = 18;
		return ins;
    }
    
	public boolean imageUpdate( Image img, int infoflags,int x, int y, int width, int height )
	{
		// ALLBITS means the image has finished loading, so it is handed to the icon and the panel
		// repaints.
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
		// Returns true to keep receiving updates while the image is still loading, and false once
		// it has either fully loaded or failed.
		return ((infoflags & (ImageObserver.ALLBITS | ImageObserver.ERROR)) == 0);
	}
} // end VOptionScrollPanel
