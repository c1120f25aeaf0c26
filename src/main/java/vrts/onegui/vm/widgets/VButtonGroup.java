/*
 * Groups buttons so that one at a time is selected, passing add, getSelection and setSelected
 * straight to ButtonGroup with no change of behavior. The only addition is finalize, which logs
 * the class name when the VoBug finalize debug flag is set.
 */
package vrts.onegui.vm.widgets;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

import vrts.onegui.util.VoBug;

public class VButtonGroup  extends ButtonGroup
{
    private static final long serialVersionUID = 1L;

    /**
     * add.
     * @param voAbstractButton
     */
    public void add(AbstractButton voAbstractButton) {
        super.add(voAbstractButton);
    }

    /**
     * getSelection.
     * @return ButtonModel
     */
    public ButtonModel getSelection() {
        return super.getSelection();
    }

    /**
     * setSelected.
     * @param model
     * @param isSelected
     */
    public void setSelected(ButtonModel model, boolean isSelected) {
        super.setSelected(model, isSelected);
    }

    
    protected void finalize()
    {
        if(VoBug.DEBUGFINALIZE)
            VoBug.finalize((new StringBuffer()).append("Finalize: ").append(getClass().getName()).toString());
    }

}
