package vrts.obguiGraphics.layoutManagers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * SingleColumnLayout lays out components in a single column. The preferred width of the column is
 * the max preferred width of all components. Each component is stretched to the width of the
 * container (minus insets). Height of each component is set at its preferred height.
 * 
 * Compared with GridBagLayout, this is a much lightweight layout manager.
 * 
 * Usage of this is the same as all other layout managers: add components to the container in the
 * order that you want them to appear from top to bottom.
 */
public class SingleColumnLayout implements LayoutManager
{
    /**
     * This is the gap between consecutive components. No gap is counted above the first or below
     * the last in the preferred size.
     */
    static final int  DEFAULT_GAP = 5;
    int               mGap;

    public SingleColumnLayout(int gap)
    {
        mGap = gap;
    }

    public SingleColumnLayout()
    {
        this(DEFAULT_GAP);
    }

    public void setGap(int gap)
    {
        mGap = gap;
    }

    public int getGap()
    {
        return mGap;
    }

    /**
     * No need to implement. This layout manager uses no constraints.
     */
    public void addLayoutComponent(String name, Component comp)
    {

    }

    /**
     * No need to implement.
     */
    public void removeLayoutComponent(Component comp)
    {

    }

    public Dimension preferredLayoutSize(Container parent)
    {

        int width = 0;
        int height = 0;
        // Set once any visible component is counted, so the trailing gap is subtracted only when
        // one was added.
        boolean holdVGap = false;

        Component comp;

        synchronized (parent.getTreeLock())
        {
            // for each component
            int nComponents = parent.getComponentCount();

            for (int i = 0; i < nComponents; i++)
            {

                comp = parent.getComponent(i);

                if (!comp.isVisible())
                    continue; // try the next one!

                // get its preferred size
                Dimension compDim = comp.getPreferredSize();

                // set width to the max
                width = Math.max(width, compDim.width);

                // add to height
                height += compDim.height;
                // Consider the vgap
                height += mGap;
                holdVGap = true;
            }
            // Subtract off the last gap
            if (holdVGap)
            {
                height -= mGap;
            }

            // consider the insets
            Insets parentInsets = parent.getInsets();
            width += parentInsets.left + parentInsets.right;
            height += parentInsets.top + parentInsets.bottom;

        }

        // Example: visible heights 20 and 30 with gap 5 give 20 + 5 + 30 = 55, plus the top and
        // bottom insets.
        return new Dimension(width, height);
    }

    /**
     * Minimum equals preferred.
     */
    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    /**
     * Lay out components in the container.
     */
    public void layoutContainer(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Dimension parentDim = parent.getSize();
            Insets parentInsets = parent.getInsets();

            // width of child components
            int childWidth = parentDim.width - parentInsets.left - parentInsets.right;

            // x of all child components
            int x = parentInsets.left;
            // y of first child component
            int y = parentInsets.top;
            // height of current child component
            int childHeight;

            Component comp;

            int nComponents = parent.getComponentCount();
            for (int i = 0; i < nComponents; i++)
            {

                // Each child gets its preferred height but the full inner width, whatever its
                // preferred width.
                comp = parent.getComponent(i);

                if (!comp.isVisible())
                    continue; // try the next one!

                // this is the height of component[i]
                childHeight = comp.getPreferredSize().height;
                // set its bounds
                comp.setBounds(x, y, childWidth, childHeight);

                // increment our y value by the preferred height and the mGap
                y += childHeight + mGap;
            }

        }
    }

}
