/*
 * Holds permission name strings as constants, grouped in a nested permission class for code
 * lookup.
 */
package com.bribemex.pethome;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bribemex.pethome.permission.JPUSH_MESSAGE";
        public static final String bridge = "com.bribemex.pethome.andpermission.bridge";
    }
}
