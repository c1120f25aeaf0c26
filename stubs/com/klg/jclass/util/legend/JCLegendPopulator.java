// Stand-in for the JClass legend library's JCLegendPopulator: what fills a legend with items.
package com.klg.jclass.util.legend;

import java.awt.FontMetrics;
import java.util.List;

public interface JCLegendPopulator {

    /** The legend's items: a List of lines, each a List of JCLegendItem, sized for fm. */
    List getLegendItems(FontMetrics fm);

    boolean isTitleItem(JCLegendItem item);
}
