/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** A serializer that was looked up, and the cache that holds it. */
public final class aap {
    public final ra<Object> a;
    public final aal b;

    public aap(ra<Object> serializer, aal cache) {
        this.a = serializer;
        this.b = cache;
    }
}
