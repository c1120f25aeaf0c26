package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VButtonIconLabel;
import vrts.common.util.VOrientation;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VFormTable;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * Base panel for a form: a BorderLayout panel holding one content component in the center and an
 * optional toolbar at an edge chosen by the toolbar's orientation. Every instance is registered in
 * one static table shared by all forms.
 */
public abstract class VForm extends JPanel implements VCleanup, VUpdatePreferences {

    protected VToolbar toolbar = null;
    boolean toolbarDisplayed = false;
    Component content = null;
    private BorderLayout layout = new BorderLayout(0, 0);
    /**
     * Static, so every form in the process registers in and is removed from the same table.
     */
    private static final VFormTable formTable = new VFormTable();

    /**
     * Sets the layout and registers this form in the shared form table.
     */
    public VForm() {
        setLayout(layout);
        // Registration happens in the constructor, so a form stays in the shared table until
        // cleanup() removes it.
        formTable.addForm(this);
    }

    /**
     * Returns the shared form table.
     * 
     * @return VFormTable
     */
    public VFormTable getFormTable() {
        return formTable;
    }

    /**
     * Create a toolbar specific to the form
     */
    public abstract VToolbar createToolbar();

    /**
     * Adds the specified VToolbar object to this form. Also records this
     * form as the toolbar's "parent".
     * 
     * @param bar
     *            vrts.onegui.vm.widgets.VToolbar
     */
    public void addToolbar(VToolbar bar) {
        toolbar = bar;
        // The toolbar is dereferenced here before the null test below, so passing null throws
        // rather than being skipped.
        String orientation = toolbar.getOrientationLayoutPosition();
        toolbar.setAlignment();
        // toolbarDisplayed keeps the bar from being added twice; a second call while it is shown
        // only re-reads orientation and alignment.
        if (toolbar != null && !toolbarDisplayed) {
            add(bar, orientation);
            bar.setParent(this);
            toolbarDisplayed = true;
        }
    }

    /**
     * Removes the specified existing VToolbar object from this form.
     * 
     * @param bar
     *            vrts.onegui.vm.widgets.VToolbar
     */
    public void removeToolbar(VToolbar bar) {
        if (toolbarDisplayed) {
            remove(bar);
            toolbarDisplayed = false;
        }
    }

    /**
     * Reorients the existing toolbar, based on new orientation set in the VUP.
     */
    public void reorientToolbar() {
        // Removing and re-adding is what moves the bar, because addToolbar reads the orientation
        // position each time it adds.
        removeToolbar(toolbar);
        addToolbar(toolbar);
    }

    /**
     * Packs the parent frame, if there is one.
     */
    private void doComponentLayout() {
        // Only a JFrame ancestor is packed; with no such ancestor the resize is skipped and
        // nothing is logged.
        JFrame frame = VGuiUtil.getVFrameParent(this);
        if (frame != null) {
            if (frame instanceof JFrame) {
                frame.pack();
            } else {
                VoBug.warn("VForm: Can't pack");
            }
        }
    }

    /**
     * This method called when user changes the format of the ToolBar in the VUP
     * dialog.
     */
    public void setToolbarButtonDisplayMode(VButtonIconLabel vButtonIconLabel) {
        // remove toolbar
        removeToolbar(toolbar);

        // cleanup old toolbar instance that was previously removed
        toolbar.cleanup();

        // recreate toolbar instance
        // force it to get the latest settings from the preferences...
        toolbar = createToolbar();

        // replace toolbar
        // this call invokes layout for toolbar
        addToolbar(toolbar);

        // Change parent's size
        doComponentLayout();

        // Order matters here: the old bar is removed and cleaned up before createToolbar builds
        // the replacement, then the new bar is added and the frame resized.
        return;
    }

    /**
     * Change the position of the toolbar in this form
     * 
     * @param vOrientation
     *            the new toolbar orientation
     */
    public void setToolbarPosition(VOrientation vOrientation) {
        // remove toolbar
        removeToolbar(toolbar);

        // update it's orientation
        toolbar.setVOrientation(vOrientation);

        // call addToolbar(), which does set the layout position
        addToolbar(toolbar);

        // refresh the UI
        updateUI();

        // resize
        doComponentLayout();

        // The orientation must change while the bar is detached, so the re-add places it at the
        // new BorderLayout position.
        return;
    }

    /**
     * Show or Hide the toolbar
     * 
     * @return the new state 'showToolbar' from the VUp
     * @param show
     *            true means show; false no show
     */
    public boolean showToolbar(boolean show) {
        if (show) {
            addToolbar(toolbar);
        } else {
            removeToolbar(toolbar);
        }
        // force toolbar to layout
        toolbar.doLayout();
        // resize
        doComponentLayout();
        // The return value is read from the global preferences, not from the show argument, so the
        // two can differ.
        return ((Boolean) VGuiGlobals.vup.get("showToolbar")).booleanValue();
    }

    /**
     * BorderLayout holds one component per region, so a second call replaces the center component
     * in the layout while content keeps only the newest.
     */
    public void setComponent(Component c) {
        content = c;
        add(c, BorderLayout.CENTER);
    }

    /**
     * remove references in form
     */
    public void cleanup() {
        if (VoBug.DEBUGFINALIZE) {
            VoBug.finalize("Cleanup: " + getClass().getName() + "[" + getName() + "]");
        }

        // remove the "window dressing"
        if (formTable != null) {
            formTable.removeForm(this);
        }

        // Children that implement VCleanup are cleaned here, which can include the toolbar and
        // content before they are handled again below.
        int count = this.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = this.getComponent(i);
            if (c instanceof VCleanup) {
                ((VCleanup) c).cleanup();
            }
        }

        // The toolbar reference is cleared after cleanup, so the toolbar methods of this form
        // throw if called afterwards.
        if (toolbar != null) {
            removeToolbar(toolbar);
            toolbar.cleanup();
            toolbar = null;
        }

        // Remove the content and clean it up
        if (content != null) {
            remove(content);
            if (content instanceof VCleanup) {
                ((VCleanup) content).cleanup();
            } else {
                if (VoBug.DEBUGFINALIZE) {
                    VoBug.finalize("VForm: couldn't cleanup 'content', not a VCleanup");
                }
            }
        }
        // Cleared even when content could not be cleaned, so the form drops its reference either
        // way.
        content = null;
    }

    /*
     * Passes the preference change on to the child components.
     */
    public void updatePreferences(PreferenceEvent avp) {
        // Go through components and tell them to update...
        int count = this.getComponentCount();
        // Only direct children receive the event; each child passes it further down itself if it
        // needs to.
        for (int i = 0; i < count; i++) {
            Component c = this.getComponent(i);
            if (c instanceof VUpdatePreferences) {
                ((VUpdatePreferences) c).updatePreferences(avp);
            }
        }
    }
}
