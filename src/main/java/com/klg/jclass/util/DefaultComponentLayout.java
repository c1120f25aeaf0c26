/*
 * Lays out a container that implements DefaultComponentLayoutUser as four parts: header, footer,
 * legend and a central component area. Each part's layout hint rectangle overrides its location
 * and size field by field, and a field equal to Integer.MAX_VALUE is computed instead.
 * layoutContainer places the legend from its anchor bits, puts the header at the top and the
 * footer at the bottom, and gives the data area the largest free rectangle left after removing
 * those parts, inset by margins. It then centres the header and footer over the data area.
 * preferredLayoutSize adds up preferred sizes, and for other containers layoutContainer does
 * nothing while the preferred size is 0x0.
 */
package com.klg.jclass.util;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.swing.JCRectUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DefaultComponentLayout implements LayoutManager, java.io.Serializable {

    /**
     * The gap in pixels that preferredLayoutSize adds after the header, the footer and the legend;
     * layoutContainer does not use it.
     */
    private int offset = 5;

    /**
     * Outer margins, recomputed on each layoutContainer call as a thirtieth of the drawing area.
     */
    private int outerSpacingWidth = 0;
    private int outerSpacingHeight = 0;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void layoutContainer(Container target) {

        Object obj = null;

        if (target instanceof DefaultComponentLayoutUser)
        {

        DefaultComponentLayoutUser defaultComp = (DefaultComponentLayoutUser)target;

        // Space is taken from the user's drawing area size, not from the container's own bounds.
        Dimension targetSize = new Dimension();
        targetSize.width = defaultComp.getDrawingAreaWidth();
        targetSize.height = defaultComp.getDrawingAreaHeight();

        Container targetContainer = null;
        if (defaultComp instanceof Container) targetContainer = (Container)defaultComp;

        JComponent headerObj = defaultComp.getHeader();
        JComponent footerObj = defaultComp.getFooter();
        JComponent dataAreaObj = defaultComp.getComponentArea();
        JCLegend legendObj = defaultComp.getLegend();
        Insets insets = target.getInsets();

       Rectangle dataAreaLayoutHint = defaultComp.getLayoutHints(dataAreaObj);
       Rectangle legendLayoutHint = defaultComp.getLayoutHints(legendObj);
       Rectangle headerLayoutHint = defaultComp.getLayoutHints(headerObj);
       Rectangle footerLayoutHint = defaultComp.getLayoutHints(footerObj);

        Dimension headerSize = null;
        // A missing header is treated as 0x0 at the origin, so the arithmetic below needs no null
        // checks.
        if (headerObj == null) headerSize = new Dimension(0, 0);
        else {
            headerSize = headerObj.getPreferredSize();

            // Only a visible JLabel header has its measured size passed through
            // JCNumberUtil.fudgeItalicLabel together with its font.
            if (headerObj.isVisible() && headerObj instanceof JLabel)
                JCNumberUtil.fudgeItalicLabel(headerObj.getFont(), headerSize);

        }

        Dimension footerSize = null;
        if (footerObj == null) footerSize = new Dimension(0, 0);
        else {
            footerSize = footerObj.getPreferredSize();

            if (footerObj.isVisible() && footerObj instanceof JLabel)
                JCNumberUtil.fudgeItalicLabel(footerObj.getFont(), footerSize);
        }

        // layout legend, header and footer - we already know it or have it defaulted

        Dimension legendSize = legendObj.getPreferredSize();
        // Starts from the data area's current bounds; fields without hints are recomputed below
        // whenever any data area hint is unset.
        Dimension dataAreaSize = dataAreaObj.getSize();
        Point dataAreaLoc = dataAreaObj.getLocation();
        Point legendLoc = legendObj.getLocation();
        Point headerLoc = null;
        if (headerObj == null) headerLoc = new Point(0, 0);
        else headerLoc = headerObj.getLocation();

        Point footerLoc = null;
        if (footerObj == null) footerLoc = new Point(0, 0);
        else  footerLoc = footerObj.getLocation();


        // Each hint field that is not MAX_VALUE replaces the matching location or size field.
        if (legendLayoutHint.x != Integer.MAX_VALUE) legendLoc.x = legendLayoutHint.x;
        if (legendLayoutHint.y != Integer.MAX_VALUE) legendLoc.y = legendLayoutHint.y;
        if (legendLayoutHint.width != Integer.MAX_VALUE) legendSize.width = legendLayoutHint.width;
        if (legendLayoutHint.height != Integer.MAX_VALUE) legendSize.height = legendLayoutHint.height;

        if (dataAreaLayoutHint.x != Integer.MAX_VALUE) dataAreaLoc.x = dataAreaLayoutHint.x;
        if (dataAreaLayoutHint.y != Integer.MAX_VALUE) dataAreaLoc.y = dataAreaLayoutHint.y;
        if (dataAreaLayoutHint.width != Integer.MAX_VALUE) dataAreaSize.width = dataAreaLayoutHint.width;
        if (dataAreaLayoutHint.height != Integer.MAX_VALUE) dataAreaSize.height = dataAreaLayoutHint.height;

        if (headerLayoutHint.x != Integer.MAX_VALUE) headerLoc.x = headerLayoutHint.x;
        if (headerLayoutHint.y != Integer.MAX_VALUE) headerLoc.y = headerLayoutHint.y;
        if (headerLayoutHint.width != Integer.MAX_VALUE) headerSize.width = headerLayoutHint.width;
        if (headerLayoutHint.height != Integer.MAX_VALUE) headerSize.height = headerLayoutHint.height;

        if (footerLayoutHint.x != Integer.MAX_VALUE) footerLoc.x = footerLayoutHint.x;
        if (footerLayoutHint.y != Integer.MAX_VALUE) footerLoc.y = footerLayoutHint.y;
        if (footerLayoutHint.width != Integer.MAX_VALUE) footerSize.width = footerLayoutHint.width;
        if (footerLayoutHint.height != Integer.MAX_VALUE) footerSize.height = footerLayoutHint.height;

        // get pesky container offset length from insets

        dataAreaLoc.x -= insets.left;  dataAreaLoc.y -= insets.top;
        // Insets are subtracted so that all layout arithmetic works in the drawing area, which
        // starts at 0,0; the setBounds calls add them back.
        legendLoc.x -= insets.left; legendLoc.y -= insets.top;
        headerLoc.x -= insets.left; headerLoc.y -= insets.top;
        footerLoc.x -= insets.left; footerLoc.y -= insets.top;

        // get size of space that we have to layout in

        outerSpacingWidth = targetSize.width / 30;
        // Integer division, so a 600x400 drawing area gives margins of 20 and 13.
        outerSpacingHeight = targetSize.height / 30;

        // The whole drawing area at the origin; every placement below is measured against it.
        Rectangle dataRect = new Rectangle(0, 0, targetSize.width, targetSize.height);

        {
             // The high nibble of the anchor chooses 16 (top) or 32 (bottom), and the low nibble
             // chooses 1 (right) or 2 (left). For example, 17 at 600x400 with an 80x150 legend
             // gives y=13 and x=600-20-80=500.
             int anch = legendObj.getAnchor();

             // The legend is positioned only along axes its hint leaves unset.
             if (legendLayoutHint.y == Integer.MAX_VALUE) {
                switch (anch & 0xf0) {
                    case 16	:                       // legend on the top
                        switch (anch & 0x0f) {
                            case 1 :                // legend on the right
                            case 2 :                // legend on the left
                                legendLoc.y = dataRect.y + outerSpacingHeight;
                                break;
                            // A legend at the top but in neither corner is placed below a visible
                            // header, with a margin above and below the header.
                            default:
                                if (headerObj != null && headerObj.isVisible())
                                    legendLoc.y = dataRect.y + 2*outerSpacingHeight + headerSize.height;
                                else
                                    legendLoc.y = dataRect.y + outerSpacingHeight;
                                break;

                            }
                        break;
                    case 32	:                       // legend on the bottom
                            switch (anch & 0x0f) {
                            case 1 :                // legend on the right
                            case 2 :                // legend on the left
                                legendLoc.y = dataRect.y + dataRect.height - outerSpacingHeight
                                                - legendSize.height;
                                break;
                            default:
                                if (footerObj != null && footerObj.isVisible())
                                    legendLoc.y = dataRect.y + dataRect.height - 2*outerSpacingHeight
                                            - (legendSize.height  +  footerSize.height);
                                else
                                    legendLoc.y = dataRect.y + dataRect.height - outerSpacingHeight
                                                - legendSize.height;
                                break;
                                }
                            break;
                    default:
                        // With neither top nor bottom bits set, the legend is centred vertically.
                        legendLoc.y = (dataRect.height-legendSize.height)/2;
                        break;
                    }

                    legendLoc.y = JCNumberUtil.clamp(legendLoc.y, 0, dataRect.height);
              }


             if (legendLayoutHint.x == Integer.MAX_VALUE) {
                switch (anch & 0x0f) {
                    case 1	:                       // legend on the right
                            legendLoc.x = dataRect.x + dataRect.width-outerSpacingWidth
                                      - legendSize.width;
                            break;
                    case 2	:                       // legend on the left
                            legendLoc.x = dataRect.x + outerSpacingWidth;
                            break;
                    default:
                            // With neither side bit set, the legend is centred horizontally.
                            legendLoc.x = (dataRect.width-legendSize.width)/2;
                            break;
                     }

                    legendLoc.x = JCNumberUtil.clamp(legendLoc.x, 0, dataRect.width);
              }
         }

        // only recenter headers that are completely in our control

        Rectangle headerRect = new Rectangle(headerLoc, headerSize);

        // This first centring uses the full width; the header's final x is recomputed over the
        // data area further down.
        if (headerLayoutHint.x == Integer.MAX_VALUE) {
            headerRect.x = (dataRect.width-headerRect.width)/2;
            headerRect.x = JCNumberUtil.clamp(headerRect.x, 0, dataRect.width);
            }

        if (headerLayoutHint.y == Integer.MAX_VALUE)   {
            headerRect.y = dataRect.y + outerSpacingHeight;
            headerRect.y = JCNumberUtil.clamp(headerRect.y, 0, dataRect.height);
            }

        Rectangle footerRect = new Rectangle(footerLoc, footerSize);

        if (footerLayoutHint.x == Integer.MAX_VALUE)  {
            footerRect.x = (dataRect.width-footerRect.width)/2;
            footerRect.x = JCNumberUtil.clamp(footerRect.x, 0, dataRect.width);
            }
        if (footerLayoutHint.y == Integer.MAX_VALUE)   {
            // The footer's bottom edge sits one margin above the bottom of the drawing area.
            footerRect.y = dataRect.y + dataRect.height-footerRect.height - outerSpacingHeight;
            footerRect.y = JCNumberUtil.clamp(footerRect.y, 0, dataRect.height);
            }


        // now set up the data area

        Rectangle dataAreaRect = new Rectangle(dataAreaLoc, dataAreaSize);
        // Free space is computed unless all four data area hint fields are given; when they are,
        // the hinted rectangle is used as is.
        if (dataAreaLayoutHint.x == Integer.MAX_VALUE || dataAreaLayoutHint.y ==
        Integer.MAX_VALUE || dataAreaLayoutHint.width == Integer.MAX_VALUE ||
        dataAreaLayoutHint.height == Integer.MAX_VALUE) {

            Vector freeRectList = new Vector ();        // list of free space list

            // set initial free space list to the provided dataRect

            JCRectUtil.rlInit(dataRect, freeRectList);

            // Each visible part's rectangle is removed from the free-space list that starts as the
            // whole area.
            if (legendObj.isVisible())
                JCRectUtil.rlRemove( new Rectangle(legendLoc, legendSize), freeRectList, freeRectList);

               // subtract the header rectangle from the free space

            if (headerObj != null &&
                 headerObj.isVisible()) {
                    Rectangle headerRect2 = new Rectangle(headerRect.x, headerRect.y, headerRect.width, headerRect.height);

                  // span the full width if header is automatically placed

                    if (headerLayoutHint.x == Integer.MAX_VALUE) {
                        // An auto-placed header is removed across the full width so that the data
                        // area is never placed beside it.
                        headerRect2.x = 0;  headerRect2.width = dataRect.width;
                    }
                    JCRectUtil.rlRemove(headerRect2, freeRectList, freeRectList);
                }

             // and subtract the footer rectangle

            if (footerObj != null && footerObj.isVisible()) {
                Rectangle footerRect2 = new Rectangle(footerRect.x, footerRect.y, footerRect.width, footerRect.height);

                //  span the full width if footer is automatically placed
                    if (footerLayoutHint.x == Integer.MAX_VALUE ) {
                        footerRect2.x = 0; footerRect2.width = dataRect.width;
                    }
                    JCRectUtil.rlRemove(footerRect2, freeRectList, freeRectList);
            }

            // compute the largest free rectangle in the list free space rectangles
            Rectangle freeRect;

            // When no free space remains, the data area gets a zero rectangle.
            if (freeRectList.size() > 0)
                freeRect = JCRectUtil.largestRect (freeRectList);
            else
                freeRect = new Rectangle(0, 0, 0, 0);

            // forcing the dataAreaSize rectangle to be inset within the interior Rectangle
            int padLong, padShort;

                // padding for midget positioning
            padLong = freeRect.width/40;  padShort = freeRect.height/40;

            // An edge that touches the drawing area border is inset by the outer margin, and an
            // inner edge by a fortieth of the free size. For example, a free rectangle at x=0 with
            // width 480 inside 600 gives x=20 and width 480-20-12=448.
            dataAreaSize.width = freeRect.width;

           if (freeRect.x == dataRect.x)   {            // move flat against left border
              dataAreaLoc.x = freeRect.x + outerSpacingWidth;
              dataAreaSize.width -= outerSpacingWidth;
              }
           else {
              dataAreaLoc.x = freeRect.x + padLong;
              dataAreaSize.width -= padLong;         // move right by padding amount
              }

            if (freeRect.x+freeRect.width == dataRect.x+dataRect.width)      // move flat against right border
              dataAreaSize.width -= outerSpacingWidth;
            else
              dataAreaSize.width -= padLong;         // decrease size by padding amount within our free rectangle

            dataAreaSize.height = freeRect.height;

            // The vertical edges follow the same rule, using outerSpacingHeight and
            // freeRect.height/40.
            if (freeRect.y == dataRect.y)   {            // move flat against top border
              dataAreaLoc.y = freeRect.y + outerSpacingHeight;
              dataAreaSize.height -= outerSpacingHeight;
              }
            else {
              dataAreaLoc.y = freeRect.y + padShort;         // move by padding amount
              dataAreaSize.height -= padShort;
                   }

            if (freeRect.y + freeRect.height == dataRect.y+dataRect.height)   // move flat against bottom border
               dataAreaSize.height -= outerSpacingHeight;
            else
               dataAreaSize.height -= padShort;            // decrease size by padding
            }

        // relative placement is given in hints

        if (dataAreaLayoutHint.x != Integer.MAX_VALUE) {
                   // preserve original width if not supplied
                if (dataAreaLayoutHint.width == Integer.MAX_VALUE) {
                       // dataAreaRect still holds the hinted x. When the width is not hinted, the
                       // width shrinks by the shift so that the right edge stays put: computed
                       // x=20, width=448 and hint x=50 give width 418. The width never goes below
                       // 0.
                       dataAreaSize.width -= dataAreaRect.x - dataAreaLoc.x;
                       dataAreaSize.width = Math.max(0, dataAreaSize.width);           // clip to size
                    }
                    dataAreaLoc.x = dataAreaRect.x;
                }
            if (dataAreaLayoutHint.y != Integer.MAX_VALUE) {
                if (dataAreaLayoutHint.height == Integer.MAX_VALUE) {
                        // Same rule vertically, keeping the bottom edge fixed when only y is
                        // hinted.
                        dataAreaSize.height -= dataAreaRect.y - dataAreaLoc.y;
                        dataAreaSize.height = Math.max(0, dataAreaSize.height);           // clip to size
                    }
                        dataAreaLoc.y = dataAreaRect.y;
                 }

        // Hinted sizes always replace the computed ones.
        if ((dataAreaLayoutHint.height != Integer.MAX_VALUE))
                 dataAreaSize.height = dataAreaRect.height;


        if ((dataAreaLayoutHint.width != Integer.MAX_VALUE))
                dataAreaSize.width = dataAreaRect.width;

        if (dataAreaSize.width > Integer.MAX_VALUE)
                dataAreaSize.width = 0;

        if (dataAreaSize.height > Integer.MAX_VALUE)
                dataAreaSize.height = 0;


        // center header and footer over the data area unless placed by hints
        if (headerLayoutHint.x == Integer.MAX_VALUE)
                {
                // The header is centred over the final data area and never placed left of 0. For
                // example, data x=20, width=448 and header width 100 give 20+174=194.
                headerLoc.x = dataAreaLoc.x +
                        (dataAreaSize.width-headerRect.width)/2;
                headerLoc.x = Math.max(0, headerLoc.x);
                }

        if (headerLayoutHint.y == Integer.MAX_VALUE)
                    headerLoc.y = headerRect.y;

        if (footerLayoutHint.x == Integer.MAX_VALUE)
                {
                footerLoc.x = dataAreaLoc.x +
                    (dataAreaSize.width-footerRect.width)/2;
                footerLoc.x = Math.max(0, footerLoc.x);
                }

        if (footerLayoutHint.y == Integer.MAX_VALUE)
                footerLoc.y = footerRect.y;


        int yOffset = 0;

        // The insets removed earlier are added back to convert to container coordinates.
        legendObj.setBounds(legendLoc.x+insets.left, legendLoc.y+insets.top+yOffset,
                                            legendSize.width, legendSize.height);

        if (headerObj != null)
            headerObj.setBounds(headerLoc.x+insets.left, headerLoc.y+insets.top+yOffset,
                            headerSize.width, headerSize.height);

        if (footerObj != null)
            footerObj.setBounds(footerLoc.x+insets.left, footerLoc.y+insets.top+yOffset,
                                footerSize.width, footerSize.height);

        // apply the computed size and location to the dataArea

        dataAreaObj.setBounds(dataAreaLoc.x+insets.left, dataAreaLoc.y+insets.top+yOffset,
               dataAreaSize.width, dataAreaSize.height);

     }
    }

    /**
     * The minimum size is the same as the preferred size.
     */
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    /**
     * Starts from the data area's preferred size. A visible header or footer adds its height plus
     * offset and widens the result to its own width. For example, data 300x200 with a 100x20
     * header gives 300x225, and then a right-anchored 80x150 legend gives 385x225 before insets.
     */
    public Dimension preferredLayoutSize(Container target) {

		Object obj = null;

		if (target instanceof DefaultComponentLayoutUser)
		{

		DefaultComponentLayoutUser defaultComp = (DefaultComponentLayoutUser)target;

		Dimension dim = null;

		try {


        JComponent headerObj = defaultComp.getHeader();
        JComponent footerObj = defaultComp.getFooter();
        JComponent dataAreaObj = defaultComp.getComponentArea();
        JCLegend legendObj = defaultComp.getLegend();
        Insets insets = target.getInsets();

		dim = dataAreaObj.getPreferredSize();

		// allow for size of header and leave space for space between header and dataArea


        if (headerObj != null && headerObj.isVisible()) {
	        dim.width = Math.max(headerObj.getPreferredSize().width, dim.width);
			dim.height += headerObj.getPreferredSize().height + offset;
			}
        if (footerObj != null && footerObj.isVisible()) {
	        dim.width = Math.max(footerObj.getPreferredSize().width, dim.width);
			dim.height += footerObj.getPreferredSize().height + offset;
			}

        if (legendObj != null) {
           Dimension legendSize = legendObj.getPreferredSize();

   		   if (legendObj.isVisible()) {
				// Matches the full anchor value; any value other than the eight cases listed adds
				// no legend space.
				switch ((legendObj).getAnchor()) {
				case 1:                 // right
				case 2:                 // left
					dim.width += legendSize.width + offset;
					dim.height = Math.max(dim.height, legendSize.height);
					break;

				case 16:                // top
				case 32:                // bottom
					dim.width = Math.max(dim.width, legendSize.width);
					dim.height += legendSize.height + offset;
					break;
				case 17:                // corners
				case 18:
				case 33:
				case 34:
					dim.width += legendSize.width + offset;
					dim.height += legendSize.height + offset;
					break;
				default:
					break;
			}
		}
        }
        // we have margins on each side as well

        dim.width += insets.left + insets.right;
        dim.height += insets.top + insets.bottom;
	}
	catch (Exception e) {
       // If the exception occurs after dim is set, the partly summed size is returned; if it
       // occurs before, null is returned.
       e.printStackTrace(System.out);
	   }

	return dim;
	}

	else{
		// not a layout user - nothing to lay out

		return new Dimension(0, 0);
	}
  }


  public void removeLayoutComponent(Component comp) {
    }

}
