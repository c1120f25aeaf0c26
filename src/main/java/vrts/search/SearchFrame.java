/*
 * Hosts a SearchPanel for one system group in a frame whose title comes from a localized resource,
 * and forwards data-object updates to that panel. A component listener keeps the frame no smaller
 * than the minimum size.
 */
package vrts.search;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.VGuiFrame;

public class SearchFrame extends VGuiFrame implements ComponentListener {
    /**
     * These limits are applied after a resize has happened: the frame is not stopped from
     * shrinking but is resized back.
     */
    static final int MIN_WIDTH  = 600;
    static final int MIN_HEIGHT = 450;
    private SearchPanel pnl;
    
    public SearchFrame(VBaseFrame parent, IData systemGroup) {
        super( SearchCommon.getLocalizedDialogTitle("SearchDialog_TITLE", systemGroup),
               parent, true);
        pnl=new SearchPanel(this, systemGroup);
        pnl.setParentFrame(this);
        getContentPane().add(pnl);
        addComponentListener(this);
        pack();
    }
    
    /**
     * Each dimension is clamped on its own; for example, a resize to 500x700 becomes 600x700.
     * setSize is called only when a value changed, so a size already within limits causes no
     * further resize.
     */
    public void componentResized(ComponentEvent ev) {
        int newWidth = getWidth();
        int newHeight = getHeight();
        boolean changed = false;
        
        if (newWidth < MIN_WIDTH) {
            changed = true;
            newWidth = MIN_WIDTH;
        }
        
        if (newHeight < MIN_HEIGHT) {
            changed = true;
            newHeight = MIN_HEIGHT;
        }
        
        if (changed) {
            setSize(newWidth, newHeight);
        }
    }
    
    public void componentMoved(ComponentEvent ev) {
    }
    
    public void componentShown(ComponentEvent ev) {
    }
    
    public void componentHidden(ComponentEvent ev) {
    }
    
    /**
     * pnl is assigned in the constructor, so this delegates on any constructed frame.
     */
    public void updateDataObject(IData data){
        pnl.updateDataObject(data);
    }
}
