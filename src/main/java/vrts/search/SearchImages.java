/*
 * Holds the extension's 16- and 32-pixel icons, loaded from an images folder relative to this
 * class's package each time an instance is created. SearchMenuCustomizer compares menu icons by
 * identity with SearchCommon.images.SEARCH, so that shared instance must be the one placed on menu
 * items.
 */
package vrts.search;

import javax.swing.ImageIcon;

public class SearchImages {
    public final ImageIcon SEARCH = new ImageIcon(getClass().getResource("images/searchIcon_16.gif"));
    public final ImageIcon SEARCH_LARGE = new ImageIcon(getClass().getResource("images/searchIcon_32.gif"));
    
    public final ImageIcon QUERY_FOLDER = new ImageIcon(getClass().getResource("images/querycontainer16.gif"));
    public final ImageIcon QUERY_FOLDER_LARGE = new ImageIcon( getClass().getResource("images/querycontainer32.gif"));
    
    public final ImageIcon QUERY = new ImageIcon(getClass().getResource("images/query16.gif"));
    public final ImageIcon QUERY_LARGE = new ImageIcon(getClass().getResource("images/query32.gif") );
    
    public final ImageIcon ACTIVE_QUERY = new ImageIcon(getClass().getResource("images/activequery16.gif"));
    public final ImageIcon ACTIVE_QUERY_LARGE = new ImageIcon(getClass().getResource("images/activequery32.gif"));
}
