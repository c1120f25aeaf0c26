package vrts.fs.ce;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;

/**
 * Adds nothing to the toolbar, because update is empty for every object.
 */
public class FSToolbarCustomizer extends ToolBarCustomizerAdapter {

    /**
     * Called when the tool bar of a selected object is updated
     */
    public void update(final IData data, final IToolBarArea toolBar) {

    }
}
