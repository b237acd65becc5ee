/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** Writes the type information around a value. */
public abstract class rx {
    public abstract void b(Object value, or out);

    public abstract void e(Object value, or out);
}
