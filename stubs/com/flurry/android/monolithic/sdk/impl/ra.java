/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** Writes a value of type T. */
public abstract class ra<T> {
    public abstract void a(T value, or out, ru provider);

    public abstract void a(T value, or out, ru provider, rx typeSerializer);
}
