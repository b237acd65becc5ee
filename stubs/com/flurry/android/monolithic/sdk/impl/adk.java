/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** Makes types. */
public class adk {
    private static final afm UNKNOWN = new afm(Object.class);

    /** The type of a value about which nothing is known. */
    public static afm b() {
        return UNKNOWN;
    }
}
