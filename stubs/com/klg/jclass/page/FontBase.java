// Stand-in for the JClass page layout library's FontBase: font helpers of its print graphics.
package com.klg.jclass.page;

import java.awt.Font;

public class FontBase {

    public static Font deriveFont(Font font, int style, float size) {
        return font.deriveFont(style, size);
    }

    public static Font deriveFont(Font font, int style, int size) {
        return font.deriveFont(style, (float) size);
    }
}
