/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** Base of the serializers of containers. */
public abstract class abc<T> extends ra<T> {
    protected final Class<?> handledType;

    protected abc(Class<?> handledType, boolean unused) {
        this.handledType = handledType;
    }

    /** A copy that writes the contained values with the given type serializer. */
    public abstract abc<?> a(rx typeSerializer);

    /** Rethrows the failure of writing the entry under the given key of the container, naming the key. */
    public void a(ru provider, Throwable failure, Object container, String key) {
        throw new IllegalStateException("Failed to serialize the value of key \"" + key + "\"", failure);
    }
}
