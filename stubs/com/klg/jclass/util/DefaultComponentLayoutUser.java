// Stand-in for the JClass utility library's DefaultComponentLayoutUser: what a component laid out by
// DefaultComponentLayout (header, footer, legend and a central area) tells its layout.
package com.klg.jclass.util;

import com.klg.jclass.util.legend.JCLegend;

import java.awt.Rectangle;

import javax.swing.JComponent;

public interface DefaultComponentLayoutUser {

    int getDrawingAreaWidth();

    int getDrawingAreaHeight();

    JComponent getHeader();

    JComponent getFooter();

    JComponent getComponentArea();

    JCLegend getLegend();

    Rectangle getLayoutHints(JComponent comp);
}
