// Stand-in for the JClass page layout library's EndOfFrameException: content did not fit the frame.
package com.klg.jclass.page;

public class EndOfFrameException extends Exception {

    public EndOfFrameException() {
        super("end of frame");
    }
}
