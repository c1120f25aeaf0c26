package vrts.obguiGraphics.layoutManagers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * PropertyLayout provides a way to get java containers that show key/value pairs in a space
 * efficient way. It lays out the components in rows: a label column, a value column, and rows
 * that span the full width. <br>
 * When inserting components, you must do so using Container.add(Component,Object) and provide a
 * constraint (ORed constants of this class).
 * 
 */
public class PropertyLayout implements LayoutManager2
{

    /**
     * Constraint to make the next component span the full row.
     */
    public static final Integer FILL_ROW         = new Integer(1);
    /**
     * Constraint to make the next component span the full row, indented.
     */
    public static final Integer FILL_ROW_INDENT  = new Integer(3);
    /**
     * Constraint to provide a horizontal separator.
     */
    public static final Integer SEPARATOR        = new Integer(4);

    /**
     * Each public constraint is a bit set over these masks: FILL_ROW is 1, FILL_ROW_INDENT is 1|2
     * = 3 and SEPARATOR is 4, so an indented fill row is also a fill row.
     */
    private static final int    FILL_ROW_MASK    = 0x1;
    // Secondary mask so that all FILL_ROW_INDENT also imply FILL_ROW_MASK
    private static final int    FILL_ROW_INDENT_MASK = 0x2;
    private static final int    SEPARATOR_MASK   = 0x4;

    /**
     * Placement kinds are derived per component from its constraint and the previous placement.
     * They are plain values, not bits, and are never ORed.
     */
    private static final int    LABEL_PLACE      = 1;
    private static final int    VALUE_PLACE      = 2;
    private static final int    FILL_PLACE       = 3;
    private static final int    SEPARATOR_PLACE  = 4;

    /**
     * The gap defaults are used by the no-argument constructor. The separator inset default
     * applies to every instance until setSeparatorInset is called.
     */
    static final int            DEFAULT_HORIZONTAL_GAP = 10;
    static final int            DEFAULT_VERTICAL_GAP   = 5;
    static final int            DEFAULT_SEP_INSET = 4;

    private int                 mVGap;
    private int                 mHGap;
    // this indent is only applied to the label column and to indented fill rows
    private int                 mIndent = 0;
    /**
     * Horizontal padding on both sides of label, value and fill rows. Separators ignore it and
     * span the whole inner width.
     */
    private int                 mSepInset = DEFAULT_SEP_INSET;

    /**
     * Maps each component to the constraint object it was added with. Components added without a
     * constraint have no entry.
     */
    private Hashtable           mConstraints;

    /**
     * PropertyLayout with default horizontal and vertical gaps.
     * 
     * @see #DEFAULT_HORIZONTAL_GAP
     * @see #DEFAULT_VERTICAL_GAP
     */
    public PropertyLayout()
    {
        this(DEFAULT_HORIZONTAL_GAP, DEFAULT_VERTICAL_GAP);
    }

    /**
     * PropertyLayout with a specified horizontal and vertical gap.
     * 
     * @param hGap
     *                Horizontal gap.
     * @param vGap
     *                Vertical gap.
     */
    public PropertyLayout(int hGap, int vGap)
    {
        this(hGap, vGap, 0);
    }

    /**
     * PropertyLayout with a specified horizontal/vertical gaps and indent.
     * 
     * @param hGap
     * @param vGap
     * @param indent
     */
    public PropertyLayout(int hGap, int vGap, int indent)
    {
        super();

        mVGap = vGap;
        mHGap = hGap;
        mIndent = indent;

        // Create the hashtable for keeping the constraints
        mConstraints = new Hashtable();

    }

    /**
     * Get vertical gap.
     */
    public int getVerticalGap()
    {
        return mVGap;
    }

    /**
     * Set vertical gap.
     */
    public void setVerticalGap(int vgap)
    {
        mVGap = vgap;
    }

    /**
     * Get separator inset.
     */
    public int getSeparatorInset()
    {
        return mSepInset;
    }

    /**
     * Set separator inset.
     */
    public void setSeparatorInset(int i)
    {
        mSepInset = i;
    }

    /**
     * Get horizontal gap.
     */
    public int getHorizontalGap()
    {
        return mHGap;
    }

    /**
     * Set horizontal gap.
     */
    public void setHorizontalGap(int hgap)
    {
        mHGap = hgap;
    }

    /**
     * Get the indent used in the label column and in fill rows (if FILL_ROW_INDENT was set).
     */
    public int getIndent()
    {
        return mIndent;
    }

    /**
     * Set the indent used in the label column and in fill rows (if FILL_ROW_INDENT was set).
     */
    public void setIndent(int i)
    {
        mIndent = i;
    }

    /**
     * Purpose: PropertyLayout does not need this information so it does nothing. <br>
     * Notes: all insertions into the PropertyLayout must be made using the signature with
     * a constraint
     * 
     * @param name
     *                String
     * @param component
     *                Component
     */
    public void addLayoutComponent(String name, Component component)
    {
    }

    /**
     * Purpose: Stores the constraint for the component if one is given. <br>
     * Notes: called by Container.add(component,constraints)
     * 
     * @param comp
     *                Component
     * @param constraint
     *                Object
     */
    public void addLayoutComponent(Component comp, Object constraint)
    {

        // A null constraint stores nothing, so the component joins the label/value alternation
        // like any unconstrained one.
        if (constraint != null)
        {
            mConstraints.put(comp, constraint);
        }

    }

    /**
     * Purpose: Remove the mapping of component to the constraint
     * 
     * @param component
     *                Component
     */
    public void removeLayoutComponent(Component component)
    {
        // Dropping the entry keeps a removed component's constraint from applying if it is added
        // again without one.
        mConstraints.remove(component);
    } // end removeLayoutComponent

    /**
     * Purpose: Returns the preferred dimensions for this layout given the components in the
     * specified target container. <p>
     * Notes: none. <br>
     * 
     * @param target
     *                Container The container that needs to be laid out.
     * @return Dimension The preferred dimensions to lay out the subcomponents of the specified
     *         container.
     */
    public Dimension preferredLayoutSize(Container target)
    {
        return (calculatePreferredLayoutSpecs(target).preferredContainerDimensions);
    } // end PreferredLayoutSize

    /**
     * Purpose: Returns the minimum dimensions for this layout given the components in the specified
     * target container. <p>
     * Notes: the minimum and preferred sizes are the same for the PropertyLayout. <br>
     * 
     * @param target
     *                Container The container that needs to be laid out.
     * @return Dimension The minimum dimensions to lay out the subcomponents of the specified
     *         container.
     */
    public Dimension minimumLayoutSize(Container target)
    {

        // Minimum equals preferred, so a parent sees no room to shrink this layout below its rows.
        return preferredLayoutSize(target);
    } // end MinmumLayoutSize

    /**
     * Purpose: Returns the maximum dimensions for this layout given the components in the specified
     * target container. This just returns Integer.MAX_VALUE, because the property layout will always
     * take up all available space. <br>
     * 
     * @param target
     *                Container The container that needs to be laid out.
     * @return Dimension The maximum dimensions to lay out the subcomponents of the specified
     *         container.
     */
    public Dimension maximumLayoutSize(Container target)
    {

        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    } // end MaximumLayoutSize

    /**
     * Purpose: Lays out the specified container. <br>
     * Object Locking: This method locks the specified container using getTreeLock(). <br>
     * 
     * @param container
     *                Container The container to lay out.
     */
    public void layoutContainer(Container container)
    {
        // Starting as FILL_PLACE means the first unconstrained component is taken as a label, not
        // a value.
        int place = FILL_PLACE;

        synchronized (container.getTreeLock())
        {

            Dimension containerDim = container.getSize();
            boolean indentFillRow;
            Insets containerInsets = container.getInsets();
            // Column widths come from the same pass that computes the preferred size, so every
            // label is given the widest visible label's width.
            LayoutSpecification layoutSpecs = calculatePreferredLayoutSpecs(container);

            // padding for the labels on the left
            int leftLabelX = containerInsets.left + mIndent + mSepInset;

            // padding for the values on the right of the labels
            int rightValueX = leftLabelX + layoutSpecs.labelWidth + mHGap;

            // padding for the components that take up the full row
            int fillWidthX = containerInsets.left + mSepInset;

            // x coord for separators
            int separatorX = containerInsets.left;

            // width for the value
            int rightValueWidth = containerDim.width - containerInsets.left - containerInsets.right
                    - mIndent - 2 * mSepInset - layoutSpecs.labelWidth - mHGap;
            // width for the components that take up the full row
            int fillWidth = containerDim.width - containerInsets.left - containerInsets.right - 2
                    * mSepInset;
            // width for separators
            int separatorWidth = containerDim.width - containerInsets.left - containerInsets.right;

            // Example: left inset 0, indent 0, separator inset 4, label width 60, gap 10 and
            // container width 300 give labels at x 4, values at x 74 with width 222, and fill rows
            // at x 4 with width 292.
            int y = containerInsets.top;

            // height of the current label/value row
            int increaseY = 0;

            int i;

            Component comp;
            int nComponents = container.getComponentCount();

            for (i = 0; i < nComponents; i++)
            {

                comp = container.getComponent(i);

                // Only visible components take up space
                if (!comp.isVisible())
                    continue; // try the next one!

                Dimension compDim = comp.getPreferredSize();
                // place carries over between iterations. An unconstrained component right after a
                // label becomes its value, and the one after that starts a new label.
                place = getComponentPlacement(comp, place);

                switch (place)
                {

                    // The label is stretched to the shared label width. y is not advanced here
                    // when a value follows, so both share one row.
                    case LABEL_PLACE:
                        // Set position for the label
                        comp.setBounds(leftLabelX, y, layoutSpecs.labelWidth, compDim.height);

                        // check whether the next component is the value for this label
                        if ((i + 1) < nComponents)
                        {

                            Component nextComp = container.getComponent(i + 1);

                            // The lookahead passes LABEL_PLACE as the previous place, which is
                            // what the loop will compute for the next component.
                            if (getComponentPlacement(nextComp, place) == VALUE_PLACE)
                            {
                                // The row height is the taller of label and value. The value case
                                // adds it plus the vertical gap.
                                increaseY = Math.max(compDim.height,
                                        nextComp.getPreferredSize().height);
                            }
                            else
                            {
                                // Leave on the y-axis(add height of this comp
                                // to y)
                                y += compDim.height + mVGap;
                                // There is nothing in the right column
                                increaseY = 0;
                            }
                        }

                        // A label that is the last component reaches here without moving y.
                        break;

                    // A value only ever follows a label, so increaseY has been set by that label.
                    // Values are stretched to the remaining width, not their preferred width.
                    case VALUE_PLACE:
                        // Set position for the value
                        comp.setBounds(rightValueX, y, rightValueWidth, compDim.height);
                        // Leave on the y axis
                        y += increaseY + mVGap;
                        break;

                    case FILL_PLACE:
                        // Set position for the value
                        indentFillRow = indentFillRow(comp);
                        // Indented fill rows shift right by the indent and lose the same width, so
                        // their right edge lines up with plain fill rows.
                        comp.setBounds((indentFillRow ? fillWidthX + mIndent : fillWidthX), y,
                                (indentFillRow ? fillWidth - mIndent : fillWidth), compDim.height);
                        // Leave on the y axis
                        y += compDim.height + mVGap;
                        break;

                    case SEPARATOR_PLACE:

                        // Separators ignore both the indent and the separator inset and span the
                        // full width inside the insets.
                        comp.setBounds(separatorX, y, separatorWidth, compDim.height);

                        // Leave on the y axis
                        y += compDim.height + mVGap;
                        break;

                }
            }
        }
    }

    /**
     * There is no need to optimize the alignment for this layout.
     * 
     * @param container
     *                Container
     * @return float 0.5f
     */
    public float getLayoutAlignmentX(Container container)
    {
        // 0.5 asks for centering along this axis.
        return 0.5f;
    }

    /**
     * There is no need to optimize the alignment for this layout.
     * 
     * @param container
     *                Container
     * @return float 0.5f
     */
    public float getLayoutAlignmentY(Container container)
    {
        // 0.5 asks for centering along this axis.
        return 0.5f;
    }

    /**
     * Invalidates the layout, indicating that if the layout manager has cached information it should
     * be discarded. There is no cached info for this class, and therefore there is nothing to do
     * here.
     */
    public void invalidateLayout(Container container)
    {
        // Nothing is cached between calls. Every size request and layout recomputes from the
        // components.
        return;
    }

    /**
     * Used for situations where your container has changed. If there are two containers that need
     * different PropertyLayouts property and both not want to inherit the same constraints, then
     * the user could clear the data. The user must reinsert all contents into the layout manager.
     */
    public void clearConstraintData()
    {
        // After clearing, every component counts as unconstrained until it is added again with a
        // constraint.
        mConstraints.clear();
    }

    /**
     * Returns the integer constraint mapped, of the component passed in. If there is no mapping
     * found, returns 0.
     */
    private int getConstraints(Component component)
    {

        Object constraint = mConstraints.get(component);

        if (constraint == null)
        {
            return 0;
        }
        else
        {
            // Constraints that are not Integers are treated as 0, that is, as unconstrained
            // label/value components.
            if (constraint instanceof Integer)
            {
                return ((Integer) constraint).intValue();
            }
        }

        // Default constraint value is 0
        return 0;
    }

    /**
     * Given a component and the last place that something was inserted, determine the correct place
     * to place the given component. The return value will be one of (LABEL_PLACE | VALUE_PLACE |
     * FILL_PLACE | SEPARATOR_PLACE)
     * 
     * @param component
     *                Component Given component whose place you want to find
     * @param previousPlace
     *                int Previous placed place
     * @return int Return one of (LABEL_PLACE | VALUE_PLACE | FILL_PLACE | SEPARATOR_PLACE)
     */
    private int getComponentPlacement(Component component, int previousPlace)
    {
        int newPlace = LABEL_PLACE;
        // Find component constraint
        int newComponentConstraint = getConstraints(component);
        // The separator bit is tested first, so a constraint carrying both separator and fill bits
        // becomes a separator.
        if ((newComponentConstraint & SEPARATOR_MASK) == SEPARATOR_MASK)
        {
            newPlace = SEPARATOR_PLACE;
        }
        else if ((newComponentConstraint & FILL_ROW_MASK) == FILL_ROW.intValue())
        {
            // FILL_ROW_INDENT (3) also carries bit 1, so it lands here too. Bit 2 alone does not
            // make a fill row.
            newPlace = FILL_PLACE;
        }
        else if (previousPlace == LABEL_PLACE)
        {
            // Unconstrained components alternate: a label is followed by a value, and anything
            // else is followed by a label.
            newPlace = VALUE_PLACE;
        }
        return newPlace;
    }

    /**
     * Calculate the required dimensions of the container.
     */
    private LayoutSpecification calculatePreferredLayoutSpecs(Container container)
    {
        // Column widths are the widest preferred widths of their components
        int labelWidth = 0;
        int valueWidth = 0;
        int fillWidth = 0;

        int height = 0, width;
        // Set only after a row that added a gap, so the trailing gap is removed. With no visible
        // components the height stays 0 before insets.
        boolean holdVGap = false;

        // place starts up saying there is no previous row
        int place = FILL_PLACE;
        boolean indentFillRow;

        synchronized (container.getTreeLock())
        {
            int nComponents = container.getComponentCount();

            for (int i = 0; i < nComponents; i++)
            {

                Component comp = container.getComponent(i);

                // Only visible components take up space
                if (!comp.isVisible())
                    continue; // try the next one!

                Dimension compDim = comp.getPreferredSize();

                // Invisible components are skipped before this call, so they never update place.
                place = getComponentPlacement(comp, place);

                switch (place)
                {
                    case LABEL_PLACE:
                        // Widest label so far
                        labelWidth = Math.max(labelWidth, compDim.width);

                        // check to see if a value component is following this
                        // comp
                        // and add space for the largest if so.
                        if ((i + 1) < nComponents)
                        {
                            Component nextComp = container.getComponent(i + 1);
                            if (getComponentPlacement(nextComp, place) == VALUE_PLACE)
                            {
                                // A label with a value counts as one row whose height is the
                                // taller of the two. The value case adds no height.
                                height += Math.max(compDim.height, nextComp.getPreferredSize().height);
                            }
                            else
                            {
                                height += compDim.height;
                            }
                        }
                        else
                        {
                            height += compDim.height;
                        }

                        // Consider the vgap
                        height += mVGap;
                        holdVGap = true;
                        break;

                    // Value width feeds only the preferred container width. Layout stretches
                    // values to whatever width is left.
                    case VALUE_PLACE:
                        // Set the width to be the maximum wide thing
                        valueWidth = Math.max(valueWidth, compDim.width);
                        break;

                    case FILL_PLACE:
                        // Set the width to be the maximum wide thing
                        indentFillRow = indentFillRow(comp);
                        // Fill width includes both separator insets and, for indented rows, the
                        // indent. Example: preferred width 200, inset 4 and indent 12 give 220.
                        fillWidth = Math.max(fillWidth, (indentFillRow ? compDim.width
                                + 2 * mSepInset + mIndent : compDim.width + 2 * mSepInset));

                        // Add the height of this row
                        height += compDim.height;
                        // Consider the vgap
                        height += mVGap;
                        holdVGap = true;
                        break;

                    case SEPARATOR_PLACE:
                        // Separators add height but never widen the preferred size.
                        height += compDim.height;
                        // Consider the vgap
                        height += mVGap;
                        break;

                }
            }

            // Subtract the last vertical gap if there was anything in
            if (holdVGap)
            {
                height -= mVGap;
            }

            // Label/value rows need both separator insets, the indent, the label
            // and value columns and the gap between them
            width = Math.max(
                    mSepInset * 2 + mIndent + labelWidth + mHGap + valueWidth,
                    fillWidth);

            // Example: separator inset 4, indent 0, label 60, gap 10 and value 150 give 228,
            // unless a fill row needs more. Insets are added on top.
            Insets containerInsets = container.getInsets();
            width += containerInsets.left + containerInsets.right;
            height += containerInsets.top + containerInsets.bottom;

        }
        // And return the prefDim

        return new LayoutSpecification(labelWidth, valueWidth, fillWidth, width, height);

    }

    /**
     * This private class acts like a struct, so that calculatePreferedLayoutSpecs can return all
     * the values it needs to calculate.
     */
    private class LayoutSpecification
    {
        public int labelWidth;
        public int valueWidth;
        public int fillWidth;
        public Dimension preferredContainerDimensions;

        /**
         * conWidth and conHeight already include the container insets.
         */
        public LayoutSpecification(int labelWidth, int valueWidth, int fillWidth,
                int conWidth, int conHeight)
        {
            this.labelWidth = labelWidth;
            this.valueWidth = valueWidth;
            this.fillWidth = fillWidth;
            this.preferredContainerDimensions = new Dimension(conWidth, conHeight);
        }
    }

    /**
     * True only when both FILL_ROW_INDENT bits are set. FILL_ROW alone gives false.
     */
    private boolean indentFillRow(Component comp)
    {
        boolean indentFillRow;
        if ((getConstraints(comp) & FILL_ROW_INDENT.intValue()) == FILL_ROW_INDENT.intValue())
        {
            indentFillRow = true;
        }
        else
        {
            indentFillRow = false;
        }
        return indentFillRow;
    }
}
