// Stand-in for the JClass chart library's JCChartEnumMappings: the names that property files use for
// the chart's trigger actions and event modifiers, and their values.
package com.klg.jclass.chart;

import java.awt.Event;

public class JCChartEnumMappings {

    public static final String[] trigger_strings = {
        "none", "zoom", "translate", "rotate", "depth", "pick", "customize", "edit", "reset"
    };
    public static final int[] trigger_values = {
        EventTrigger.NONE, EventTrigger.ZOOM, EventTrigger.TRANSLATE, EventTrigger.ROTATE,
        EventTrigger.DEPTH, EventTrigger.PICK, EventTrigger.CUSTOMIZE, EventTrigger.EDIT, EventTrigger.RESET
    };

    public static final String[] eventMod_strings = {"none", "shift", "ctrl", "meta", "alt"};
    public static final int[] eventMod_values = {0, Event.SHIFT_MASK, Event.CTRL_MASK, Event.META_MASK, Event.ALT_MASK};
}
