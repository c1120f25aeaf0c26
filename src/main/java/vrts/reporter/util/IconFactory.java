/*
 * Supplies the icons for the catalog tree and menu, the toolbar buttons and the table sort
 * direction. Implementations choose the images.
 */
package vrts.reporter.util;

import javax.swing.Icon;

public interface IconFactory {

   public Icon getCatalogTreeOpenFolderIcon();
   public Icon getCatalogTreeClosedFolderIcon();
   public Icon getCatalogTreeLeafIcon();

   public Icon getCatalogMenuSubmenuIcon();
   public Icon getCatalogMenuItemIcon();

   public Icon getToolbarNextButtonIcon();
   public Icon getToolbarPreviousButtonIcon();
   public Icon getToolbarTimeframIcon();
   public Icon getToolbarCopyIcon();
   public Icon getToolbarPrintIcon();
   public Icon getToolbarHelpIcon();

   public Icon getTableSortAcendingIcon();
   public Icon getTableSortDecendingIcon();

}
