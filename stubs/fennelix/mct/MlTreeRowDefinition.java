// Stand-in for the fennelix multi-column tree library's MlTreeRowDefinition: a row to add to a tree.
package fennelix.mct;

import java.awt.Image;

public class MlTreeRowDefinition {

    public int level;
    public boolean expands;
    public boolean isExpanded;
    public Image image;
    public String string;
    public Object userObject;
}
