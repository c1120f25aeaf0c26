// Stand-in for the JClass chart library's PropertyLoadFactory: finds the loader for an object's
// properties. A chart gets its JCChartPropertyLoad; any other object a loader that sets each
// "prefix+name" property through the object's public setName(String|int|double|boolean) method.
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;

import java.lang.reflect.Method;

public class PropertyLoadFactory {

    public static PropertyLoadModel makeLoader(Object source) {
        if (source == null) {
            return null;
        }
        PropertyLoadModel loader = source instanceof JCChart ? new JCChartPropertyLoad() : new BeanLoad();
        loader.setSource(source);
        return loader;
    }

    public static void load(PropertyAccessModel m, Object source, String prefix) {
        PropertyLoadModel loader = makeLoader(source);
        if (loader != null) {
            loader.loadProperties(m, prefix);
        }
    }

    static class BeanLoad extends ComponentPropertyLoad {

        public void loadProperties(PropertyAccessModel m, String prefix) {
            super.loadProperties(m, prefix);
            Method[] methods = source.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                String n = method.getName();
                if (!n.startsWith("set") || n.length() < 4 || method.getParameterTypes().length != 1) {
                    continue;
                }
                String prop = Character.toLowerCase(n.charAt(3)) + n.substring(4);
                String value = m.getProperty((prefix == null ? "" : prefix) + prop);
                if (value == null) {
                    continue;
                }
                Class t = method.getParameterTypes()[0];
                try {
                    Object arg;
                    if (t == String.class) {
                        arg = value;
                    } else if (t == int.class) {
                        arg = Integer.valueOf(value.trim());
                    } else if (t == double.class) {
                        arg = Double.valueOf(value.trim());
                    } else if (t == boolean.class) {
                        arg = Boolean.valueOf(value.trim());
                    } else {
                        continue;
                    }
                    method.invoke(source, new Object[] {arg});
                } catch (Exception e) {
                    System.err.println("Cannot set " + prop + " to " + value + ": " + e);
                }
            }
        }
    }
}
