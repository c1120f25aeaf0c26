// Stand-in for the JClass page layout library's PrintException: printing failed.
package com.klg.jclass.page;

public class PrintException extends RuntimeException {

    public PrintException(String message) {
        super(message);
    }
}
