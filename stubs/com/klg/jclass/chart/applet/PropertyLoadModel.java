// Stand-in for the JClass chart library's PropertyLoadModel: something that sets an object's
// properties from a PropertyAccessModel.
package com.klg.jclass.chart.applet;

public interface PropertyLoadModel {

    void setSource(Object source);

    void loadProperties(PropertyAccessModel model, String prefix);
}
