/*
 * A scroll bar UI that sets the bar's preferred size from an optional UIManager width and uses
 * VArrowButton for both arrow buttons. The width is the bar's thickness and the preferred length
 * is three times that.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicScrollBarUI;

class VScrollBarUI extends BasicScrollBarUI {

    private JScrollBar m_bar;

    public VScrollBarUI(JScrollBar bar)
    {
        super();
        m_bar=bar;
    }

    public Dimension getPreferredSize(JComponent c)
    {
        //if there is a property set then use this value
        Integer i=((Integer)UIManager.getDefaults().get("VScrollPane.width"));
        if(i!=null)
        {
            return (m_bar.getOrientation() == JScrollBar.VERTICAL) ?
                new Dimension(i.intValue(), i.intValue()*3) :
                new Dimension(i.intValue()*3, i.intValue());
        }
        else
        {
            // Without the property the thickness is 16, giving 16x48 or 48x16.
            return (m_bar.getOrientation() == JScrollBar.VERTICAL) ?
                new Dimension(16, 48) : new Dimension(48, 16);
        }
    }

    //we override the 2 methods that create the arrow buttons
    protected JButton createDecreaseButton(int orientation) {
        return new VArrowButton(orientation);
    }

    protected JButton createIncreaseButton(int orientation) {
        return new VArrowButton(orientation);
    }

}
