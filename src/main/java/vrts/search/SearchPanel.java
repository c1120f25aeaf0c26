/*
 * Builds the search screen: the user picks an object type, then either defines criteria or chooses
 * a saved query, runs it against the current data object, views the matching objects and can write
 * them to a tab-separated text file. buildUI lays out a two-tab pane (new query, saved queries), a
 * column of command buttons and the shared results view taken from SearchCommon.tableView, then
 * calls refresh to fill the type list and clear results. actionPerformed handles every button and
 * combo event. A search packs the query text and the locale code into a PropertySet, sends it
 * through callDispatch on the held IData, stores the resolved objects in SearchCommon.results and
 * then refreshes the results view.
 */
package vrts.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import vrts.onegui.vm.widgets.VButton;
import vrts.common.ui.VComboBox;
import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISTableModel;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.onegui.util.I18NUtil;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.resource.VLocalizedResource;

/**
 * The panel listens to its own controls: ChangeListener for tab switches and ActionListener for
 * the combo and buttons.
 */
public class SearchPanel extends VPanel implements ActionListener, ChangeListener {
   private IData            object;
   private VComboBox        cmbType;
   private VButton          cmdClearAll;
   private VButton          cmdSearch;
   private VButton          cmdSave;
   private VButton          cmdCancel;
   private VButton          cmdHelp;
   private CriteriaPanel    pnlCriteria;
   private SearchSavedQueriesPanel pnlSavedQueries;
   private JTabbedPane      tpnQueryTypes;
   private SearchTableView  pnlResults;
   private VBaseFrame       frame;
   /**
    * Only the constructor that was used sets its matching parent field, so at most one of d_parent
    * and f_parent is set; Cancel closes whichever is non-null.
    */
   private SearchDialog     d_parent;
   private SearchFrame      f_parent;
   /**
    * pane1 holds the type selector and criteria and pane2 holds the saved queries; search and
    * stateChanged compare the selected tab against these instances by identity.
    */
   private VPanel           pane1 = new VPanel (new GridBagLayout ());
   private VPanel           pane2 = new VPanel (new GridBagLayout ());

   /**
    * The object is assigned before buildUI because buildUI hands it straight to both sub-panels;
    * the frame found here is used for the wait cursor until setParentFrame replaces it.
    */
   public SearchPanel (SearchFrame parent, IData object) {
      this.f_parent = parent;
      this.object = object;
      this.frame = (VBaseFrame)Environment.getParentFrame ();
      this.buildUI ();
   }

   public SearchPanel (SearchDialog parent, IData object) {
      this.d_parent = parent;
      this.object = object;
      this.frame = (VBaseFrame)Environment.getParentFrame ();
      this.buildUI ();
   }

   /**
    * Retargets later searches at a new object and pushes it to both sub-panels, reloading the
    * saved-query list so it matches the new object.
    */
   public void updateDataObject(IData object) {
      this.object = object;
      this.pnlSavedQueries.updateDataObject(this.object);
      this.pnlSavedQueries.update();
      this.pnlCriteria.setIData (this.object);
   }

   private void buildUI () {
      SearchCommon.getTypes ();
      this.tpnQueryTypes = new JTabbedPane ();
      this.tpnQueryTypes.addChangeListener(this);
      this.pnlSavedQueries = new SearchSavedQueriesPanel (this.object);
      this.pnlCriteria = new CriteriaPanel ();
      this.pnlCriteria.setIData (this.object);
      this.pnlCriteria.setBorder (new TitledBorder (SearchCommon.resource.getText("SearchPanel_DEFINE_CRITERIA")));
      VLabel lblType = new VLabel(SearchCommon.resource.getText("SearchPanel_TYPE"));
      this.cmbType = new VComboBox ();

      // set up accessibility handing
      lblType.setLabelFor(this.cmbType);
      MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_TYPE"), lblType);
      lblType.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchPanel_TYPE_DESCR"));

      this.cmbType.addActionListener (this);
      this.cmdClearAll = new VButton (SearchCommon.resource.getText("SearchPanel_CLEAR"));
      // set up accessibility handing
      MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_CLEAR"), this.cmdClearAll);
      this.cmdClearAll.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchPanel_CLEAR_DESCR"));

      this.cmdClearAll.addActionListener (this);
      this.cmdSearch = new VButton (SearchCommon.resource.getText("SearchPanel_SEARCH"));
      // set up accessibility handing
      MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_SEARCH"), this.cmdSearch);
      this.cmdSearch.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchPanel_SEARCH_DESCR"));

      this.cmdSearch.addActionListener (this);
      this.cmdSave = new VButton (SearchCommon.resource.getText("SearchPanel_SAVE"));
      // set up accessibility handing
      MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_SAVE"), this.cmdSave);
      this.cmdSave.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchPanel_SAVE_DESCR"));
      this.cmdSave.addActionListener (this);

      // Cancel exists only when a non-null parent was passed in; otherwise the field stays null
      // and neither the layout nor actionPerformed uses it.
      if (this.d_parent != null || this.f_parent != null) {
         this.cmdCancel = new VButton (SearchCommon.resource.getText("SearchPanel_CANCEL"));
         // set up accessibility handing
         MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_CANCEL"), this.cmdCancel);
         this.cmdCancel.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchPanel_CANCEL_DESCR"));
         this.cmdCancel.addActionListener (this);
      }

      // Help appears only when help IDs exist, which is what lets the help branch of
      // actionPerformed read helpIDs[0] without an empty-map check.
      if (SearchCommon.getHelpIDs ().size () > 0) {
         this.cmdHelp = new VButton (SearchCommon.resource.getText("SearchPanel_HELP"));
         // set up accessibility handing
         MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_HELP"), this.cmdHelp);
         this.cmdHelp.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchPanel_HELP_DESCR"));
         this.cmdHelp.addActionListener (this);
      }

      VLabel lblInfo = new VLabel (SearchCommon.resource.getText("SearchPanel_INFO"), SearchCommon.images.SEARCH_LARGE, SwingConstants.LEFT);
      // The results view is the shared SearchCommon.tableView instance, not a new one, so its
      // component is re-bordered and placed in this panel.
      this.pnlResults = SearchCommon.tableView;
      this.pnlResults.getViewComponent ().setBorder (BorderFactory.createBevelBorder(BevelBorder.LOWERED));

      GridBagConstraints cons = new GridBagConstraints ();
      this.setLayout (new GridBagLayout ());
      // The outer grid has five columns: info text in row 0, separator in row 1, tabs in rows 2 to
      // 4 across columns 0 to 3, buttons in column 4, and results from row 5.
      this.add (lblInfo,
                new GridBagConstraints (0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL, new Insets (10, 5, 0, 0), 0, 0));
      this.add (new VoSeparator(),
                new GridBagConstraints (0, 1, 5, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL, new Insets (10, 5, 5, 5), 0, 0));

      VPanel pnlControl = new VPanel (new GridBagLayout ());
      pnlControl.add (lblType,
                      new GridBagConstraints (0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                              GridBagConstraints.NONE, new Insets (0, 0, 0, 20), 0, 0));
      pnlControl.add (this.cmbType,
                      new GridBagConstraints (1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                              GridBagConstraints.NONE, new Insets (0, 0, 0, 0), 5, 2));
      this.pane1.add (pnlControl,
                      new GridBagConstraints (0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                              GridBagConstraints.NONE, new Insets (10, 5, 0, 0), 0, 0));
      this.pane1.add (this.pnlCriteria,
                      new GridBagConstraints (0, 2, 3, 2, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                              GridBagConstraints.HORIZONTAL, new Insets (0, 5, 5, 5), 0, 0));
      this.pane2.add (this.pnlSavedQueries,
                      new GridBagConstraints (0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                              GridBagConstraints.HORIZONTAL, new Insets (10, 5, 5, 5), 0, 0));
      this.tpnQueryTypes.add(SearchCommon.resource.getText("SearchPanel_NEW_QUERY_TAB"), pane1);
      this.tpnQueryTypes.add(SearchCommon.resource.getText("SearchPanel_SAVED_QUERY_TAB"), pane2);
      this.add (this.tpnQueryTypes,
                new GridBagConstraints (0, 2, 4, 3, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL, new Insets (0, 5, 5, 0), 0, 0));

      // pnlControl is reused for the button column; row++ stacks the buttons, so a missing Cancel
      // or Help leaves no empty slot.
      pnlControl = new VPanel (new GridBagLayout ());

      int row = 0;
      pnlControl.add (this.cmdSearch,
                      new GridBagConstraints (0, row++, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets (0, 0, 10, 5), 0, 0));
      pnlControl.add (this.cmdClearAll,
                      new GridBagConstraints (0, row++, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets (0, 0, 10, 5), 0, 0));
      pnlControl.add (this.cmdSave,
                      new GridBagConstraints (0, row++, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets (0, 0, 10, 5), 0, 0));
      if (this.cmdCancel != null) {
         pnlControl.add (this.cmdCancel,
                         new GridBagConstraints (0, row++, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                                 new Insets (0, 0, 10, 5), 0, 0));
      }
      if (this.cmdHelp != null) {
         pnlControl.add (this.cmdHelp,
                         new GridBagConstraints (0, row++, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                                 new Insets (0, 0, 10, 5), 0, 0));
      }

      this.add (pnlControl,
                new GridBagConstraints (4, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL, new Insets (10, 10, 0, 0),
                                        0, 0));
      // The results view is the only component with vertical weight (1.0), so it takes all extra
      // height when the window grows.
      this.add (this.pnlResults.getViewComponent (),
                new GridBagConstraints (0, 5, 5, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.BOTH, new Insets (0, 5, 5, 5), 0, 0));
      this.refresh ();
   }

   /**
    * Reloads the saved-query list on every switch to the second tab; switching back to the first
    * tab does nothing.
    */
   public void stateChanged(ChangeEvent e) {
      // this is really ugly but because there are only two tabs...
      if (e.getSource().equals(this.tpnQueryTypes))
         if (this.tpnQueryTypes.getSelectedComponent() == pane2)
            this.pnlSavedQueries.update();
   }

   /**
    * The checks are separate ifs on the event source rather than else-ifs; when cmdCancel or
    * cmdHelp was never built, equals(null) is false and those branches are skipped.
    */
   public void actionPerformed (ActionEvent e) {
      if (e.getSource ().equals (this.cmbType)) {
         this.pnlCriteria.setType ( (SearchType) this.cmbType.getSelectedItem ());
      }

      if (e.getSource ().equals (this.cmdClearAll)) {
         // Clearing replaces the shared results with an empty Vector and disables Save, because
         // there is nothing left to export.
         this.pnlCriteria.clear ();
         SearchCommon.results = new Vector();
         this.pnlResults.refresh ();
         this.cmdSave.setEnabled (false);
      }

      if (e.getSource ().equals (this.cmdSearch)) {
         try {
            WaitCursorUtility.showWaitCursor (this.frame);
            String query;
            // The query source follows the visible tab: typed criteria on pane1, the chosen saved
            // query otherwise.
            if (tpnQueryTypes.getSelectedComponent() == pane1)
               query = this.pnlCriteria.getQuery();
            else
               query = this.pnlSavedQueries.getQuery();
            // An empty query hides the wait cursor before the warning dialog and returns without
            // dispatching anything.
            if (query.length () < 1) {
               WaitCursorUtility.hideWaitCursor (this.frame);
               VOptionPane.showMessageDialog (this,
                        SearchCommon.resource.getUMIMessage("SearchPanel_NO_CRITERIA", VLocalizedResource.WARNING),
                        SearchCommon.resource.getText ("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
               return;
            }
            // The operation is addressed to the current object through its ID; the interface ID
            // and the input set are attached after the properties are built.
            ISISOperation op = new ISISOperation (0, 1);
            op.setOperationValue ("ObjectId", this.object.getId ());
            PropertySet pSet = new PropertySet ();
            Property prop = new Property ();
            // If setting any property throws XError, the remaining steps in this block are skipped
            // and the operation is still sent with whatever pSet already holds.
            try {
               prop.setKey ("querystring");
               prop.setPropertyType (7);
               prop.setValue (new UnicodeString (query));
               try {
                  // insert throws XError when the key cannot be added, and update then overwrites
                  // the existing entry instead.
                  pSet.insert (prop);
               }
               catch (XError xe) {
                  pSet.update (prop);
               }

               // The client's locale code travels with the query string as a second property.
               int locale = I18NUtil.getLocaleCode();
               prop = new Property ();
               prop.setKey ("locale");
               prop.setPropertyType (3);
               prop.setValue (new Uint32 (locale));
               try {
                  pSet.insert (prop);
               }
               catch (XError xe) {
                  pSet.update (prop);
               }
            }
            catch (XError xe) {
            }

            op.setOperationValue ("InterfaceId", new GUID ("{d092496a-1dd1-11b2-be85-080020a6b427}"));
            op.setOperationValue ("InputPropertySet", pSet);

            // The reply must carry a "results" property; when it is absent, the user gets an info
            // dialog and the previous results and Save state stay as they were.
            prop = this.object.callDispatch (op).getPropertySet ().getProperty ("results");
            if (prop == null) {
               WaitCursorUtility.hideWaitCursor (this.frame);
               VOptionPane.showMessageDialog (this,
                        SearchCommon.resource.getUMIMessage("SearchPanel_NO_RESULTS", VLocalizedResource.INFO),
                        SearchCommon.resource.getText ("PRODUCT_NAME"),
                        JOptionPane.INFORMATION_MESSAGE);
               return;
            }

            // The value is read as a Vector and resolved into objects through the object's parent
            // container before it replaces the shared results.
            Vector vec = (Vector) prop.getValue ();
            SearchCommon.results = this.object.getParentContainer().getObjects ( vec);
            this.pnlResults.refresh ();
            // Save is enabled only here, after a search that produced a result list.
            this.cmdSave.setEnabled (true);
         }
         catch (XError xe) {
            WaitCursorUtility.hideWaitCursor (this.frame);
            VOptionPane.showMessageDialog (this, SearchCommon.resource.getText("SearchPanel_NO_RESULTS"), frame.getTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
         }
         catch (Exception ex) {
         }
         // Normal completion hides the cursor here; each early return hides it on its own before
         // showing its dialog.
         WaitCursorUtility.hideWaitCursor (this.frame);
      }

      if (e.getSource ().equals (this.cmdSave)) {
         this.saveOutput ();
      }

      if (e.getSource ().equals (this.cmdHelp)) {
         // With more than one help ID the user picks a topic in SearchHelpPanel; with exactly one,
         // that topic opens directly.
         HashMap map = SearchCommon.getHelpIDs ();
         Object[] helpIDs = map.keySet ().toArray ();
         if (map.size () > 1) {
            SearchHelpPanel panel = new SearchHelpPanel (map);
            int opt = JOptionPane.showConfirmDialog (this, panel, SearchCommon.resource.getText("SearchHelpPanel_TITLE_HELP"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null);
            if (opt == JOptionPane.OK_OPTION) {
               VRTSHelp.showDocument ( panel.getHelpID ());
            }
         }
         else {
            VRTSHelp.showDocument ( helpIDs[0].toString ());
         }
      }

      // Cancel both hides and disposes the parent window, so the search window cannot be shown
      // again afterwards.
      if (e.getSource ().equals (this.cmdCancel)) {
         if (this.d_parent != null) {
            this.d_parent.setVisible (false);
            this.d_parent.dispose ();
         }
         if (this.f_parent != null) {
            this.f_parent.setVisible (false);
            this.f_parent.dispose ();
         }
      }

   }

   /**
    * Replaces the frame used for the wait cursor and forwards it to the criteria panel so both use
    * the same frame.
    */
   public void setParentFrame (VBaseFrame frame) {
      this.frame = frame;
      this.pnlCriteria.setParentFrame(this.frame);
   }

   /**
    * Rebuilds the type combo from SearchCommon.getTypes(); a null list returns early with the
    * combo empty and the results untouched. Otherwise the criteria follow the selected type, the
    * results are emptied and Save is disabled.
    */
   public void refresh () {
      this.cmbType.removeAllItems ();
      Vector types = SearchCommon.getTypes ();
      if (types == null) {
         return;
      }
      for (int i = 0; i < types.size (); i++) {
         this.cmbType.addItem (types.elementAt (i));
      }
      this.pnlCriteria.setType ( (SearchType) this.cmbType.getSelectedItem ());
      SearchCommon.results = new Vector();
      this.pnlResults.refresh ();
      this.cmdSave.setEnabled (false);
   }

   /**
    * Writes the results table as text: one line of column names, then one line per row, with cells
    * joined by tabs. The line separator is written before each row, so the file has no trailing
    * newline; for example, two columns and one row give "Name", tab, "Size", newline, "a", tab,
    * "10".
    */
   private void saveOutput () {
      JFileChooser fchSaveEntry = new JFileChooser ();
      ISISTableModel model = (ISISTableModel) this.pnlResults.getTable ().getModel ();
      if (fchSaveEntry.showSaveDialog (this) == JFileChooser.APPROVE_OPTION) {
         File saveLocation = fchSaveEntry.getSelectedFile ();
         // ".txt" is appended to whatever name was chosen, so choosing "out.txt" writes
         // "out.txt.txt".
         File file = new File (saveLocation.getPath ()+".txt");
         try {
            FileOutputStream dest = new FileOutputStream (file);
            String nl = System.getProperty ("line.separator");
            String tab = "\t";
            String fName = file.getName ();

            for (int i = 0; i < model.getColumnCount (); i++) {
               if (i > 0)
                  dest.write (tab.getBytes ());
               // getBytes encodes with the platform default charset.
               dest.write (model.getColumnName (i).getBytes ());
            }

            for (int i = 0; i < model.getRowCount (); i++) {
               dest.write (nl.getBytes ());
               for (int j = 0; j < model.getColumnCount (); j++) {
                  if (j > 0)
                     dest.write (tab.getBytes ());
                  if (model.getValueAt (i, j) != null)
                     dest.write (model.getValueAt (i, j).toString ().getBytes ());
                  else {
                     // For a null cell, the table's renderer is set up for that cell with a null
                     // value and both selected and focused set to true, and the renderer's
                     // toString is written.
                     TableCellRenderer tr = this.pnlResults.getTable ().getCellRenderer (i, j);
                     tr.getTableCellRendererComponent (this.pnlResults.getTable (), null, true, true, i, j);
                     dest.write (tr.toString ().getBytes ());
                  }
               }
            }
            dest.close ();
         }
         catch (FileNotFoundException fnfe) {
            // A file that cannot be opened and any other write error both show the exception's
            // localized message in an error dialog.
            VOptionPane.showMessageDialog (this, fnfe.getLocalizedMessage (),
                     SearchCommon.resource.getText ("PRODUCT_NAME"),
                     JOptionPane.ERROR_MESSAGE);
         }
         catch (IOException ioe) {
            VOptionPane.showMessageDialog (this, ioe.getLocalizedMessage (),
                     SearchCommon.resource.getText ("PRODUCT_NAME"),
                     JOptionPane.ERROR_MESSAGE);
         }
      }
   }

}
