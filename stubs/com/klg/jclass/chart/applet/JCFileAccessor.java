// Stand-in for the JClass chart library's JCFileAccessor: chart properties read from a properties
// file (a path or a URL relative to the chart's class).
package com.klg.jclass.chart.applet;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class JCFileAccessor implements PropertyAccessModel {

    protected Properties properties = new Properties();

    public JCFileAccessor(String name, Object component) {
        InputStream in = null;
        try {
            URL url = component != null ? component.getClass().getResource(name) : null;
            in = url != null ? url.openStream() : new FileInputStream(name);
            properties.load(in);
        } catch (IOException e) {
            System.err.println("Cannot read chart properties " + name + ": " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }
}
