/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): only the members this app calls. */
package com.lidroid.xutils.exception;

/** A database operation of DbUtils failed. */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
