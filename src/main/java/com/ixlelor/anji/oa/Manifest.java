/*
 * Holds a single constant, the full name of a custom app permission, as a string.
 */
package com.ixlelor.anji.oa;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixlelor.anji.oa.permission.JPUSH_MESSAGE";
    }
}
