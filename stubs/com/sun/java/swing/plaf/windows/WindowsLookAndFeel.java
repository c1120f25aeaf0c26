// Stand-in for the JDK's Windows look and feel (com.sun.java.swing.plaf.windows.WindowsLookAndFeel),
// which only JDKs for Windows hold: here the Metal look and feel under the Windows name, reporting
// itself unsupported off Windows, so that code naming the class compiles and runs.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "The Windows look and feel (stand-in)";
    }

    public boolean isNativeLookAndFeel() {
        return System.getProperty("os.name", "").startsWith("Windows");
    }

    public boolean isSupportedLookAndFeel() {
        return isNativeLookAndFeel();
    }
}
