// Stand-in for the JClass chart library's PropertyAccessModel: where chart properties are read from
// (applet parameters, a properties file).
package com.klg.jclass.chart.applet;

public interface PropertyAccessModel {

    String getProperty(String name);
}
