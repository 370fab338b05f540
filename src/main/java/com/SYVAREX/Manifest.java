/*
 * Holds a single permission name as a string constant for code to use.
 */
package com.SYVAREX;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.SYVAREX.permission.C2D_MESSAGE";
    }
}
