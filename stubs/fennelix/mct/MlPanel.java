// Stand-in for the fennelix multi-column tree library's MlPanel: the base of its widgets, a Swing panel.
package fennelix.mct;

import javax.swing.JPanel;

public class MlPanel extends JPanel {

    public MlPanel() {
        super(null);
    }
}
