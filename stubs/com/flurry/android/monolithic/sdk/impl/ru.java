/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

/** Gives the serializers and the settings of one serialization. */
public abstract class ru {
    public abstract boolean a(rr feature);

    /** The serializer of a null key. */
    public abstract ra<Object> c();

    /** Writes a null value. */
    public abstract void a(or out);

    /** The declared type refined by the runtime class of a value. */
    public abstract afm a(afm declaredType, Class<?> valueClass);

    public abstract ra<Object> a(Class<?> valueClass, qc property);

    public abstract ra<Object> a(afm valueType, qc property);

    /** The serializer of keys of the given type. */
    public abstract ra<Object> b(afm keyType, qc property);
}
