/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** Serialization features that a provider may have on. */
public enum rr {
    WRITE_NULL_MAP_VALUES
}
