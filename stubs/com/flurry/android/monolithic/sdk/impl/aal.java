/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An unchanging cache of value serializers by class; adding to it gives a new cache. */
public final class aal {
    private final Map<Class<?>, ra<Object>> serializers;

    private aal(Map<Class<?>, ra<Object>> serializers) {
        this.serializers = serializers;
    }

    public static aal a() {
        return new aal(Collections.<Class<?>, ra<Object>>emptyMap());
    }

    public ra<Object> a(Class<?> type) {
        return serializers.get(type);
    }

    public aap a(Class<?> type, ru provider, qc property) {
        return add(type, provider.a(type, property));
    }

    public aap a(afm type, ru provider, qc property) {
        return add(type.p(), provider.a(type, property));
    }

    private aap add(Class<?> type, ra<Object> serializer) {
        Map<Class<?>, ra<Object>> grown = new HashMap<Class<?>, ra<Object>>(serializers);
        grown.put(type, serializer);
        return new aap(serializer, new aal(grown));
    }
}
