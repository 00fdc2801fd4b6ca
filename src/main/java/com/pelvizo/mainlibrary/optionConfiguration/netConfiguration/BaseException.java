/*
 * Checked exception that carries only a message string to the code that catches it.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

public class BaseException extends Exception {

    public BaseException(String msg) {
        super(msg);
    }
}
