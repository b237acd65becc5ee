/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** The generator that the serializers write to. */
public abstract class or {
    /** Starts an object. */
    public abstract void d();

    /** Ends an object. */
    public abstract void e();
}
