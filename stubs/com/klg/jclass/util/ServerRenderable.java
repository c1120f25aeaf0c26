// Stand-in for the JClass utility library's ServerRenderable: a component that can paint itself
// into an off-screen Graphics (see ServerRenderer).
package com.klg.jclass.util;

import java.awt.Graphics;

public interface ServerRenderable {

    void setGraphics(Graphics g);

    void serverPaint(Graphics g);
}
