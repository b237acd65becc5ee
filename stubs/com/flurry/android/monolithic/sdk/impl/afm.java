/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

import java.lang.reflect.Modifier;

/** A type: its class and, for a container, its key and content types. */
public class afm {
    private final Class<?> rawClass;

    public afm(Class<?> rawClass) {
        this.rawClass = rawClass;
    }

    public Class<?> p() {
        return rawClass;
    }

    /** The key type; none for a type that is not a map. */
    public afm k() {
        return null;
    }

    /** The content type; none for a type that is not a container. */
    public afm g() {
        return null;
    }

    /** Whether no subclass can stand in for this type. */
    public boolean u() {
        return Modifier.isFinal(rawClass.getModifiers());
    }

    /** Whether this type carries bound type parameters; a plain class type carries none. */
    public boolean e() {
        return false;
    }
}
