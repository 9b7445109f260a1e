/*
 * Holds one permission-name string constant inside a nested permission class.
 */
package com.prilario.scw;

public  final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.prilario.scw.permission.JPUSH_MESSAGE";
    }
}
