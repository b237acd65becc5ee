/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** A serializer that resolves what it needs from the provider before use. */
public interface rp {
    void a(ru provider);
}
