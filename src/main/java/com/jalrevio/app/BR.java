/*
 * Declares two fixed int ids, 0 and 1, that other code refers to by name.
 */
package com.jalrevio.app;

public class BR {
    public static final int _all = 0;

    public static final int vm = 1;
}
