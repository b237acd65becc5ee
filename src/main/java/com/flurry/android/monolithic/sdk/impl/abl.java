/*
 * Writes a Map entry by entry, choosing one of three loops for each map. One loop uses a fixed
 * value serializer. One looks value serializers up by runtime class in a cache that grows as new
 * classes appear. The third looks them up on each class change when a value type serializer is
 * set. Ignored keys are skipped, null values are skipped unless provider.a reports
 * WRITE_NULL_MAP_VALUES, and null keys go to provider.c().a. a(ru) fills in missing key and static
 * value serializers and must run first when no key serializer was given.
 */
package com.flurry.android.monolithic.sdk.impl;

import java.util.HashSet;
import java.util.Map;

@rz
public class abl extends abc<Map<?, ?>> implements rp {
    /**
     * Used by the factory as both key and value type when no map type is given.
     */
    protected static final afm a = adk.b();
    protected final qc b;
    /**
     * Holds the keys to leave out; null means none, and the factory never stores an empty set.
     */
    protected final HashSet<String> c;
    protected final afm e;
    protected final afm f;
    /**
     * When true, a(ru) resolves one value serializer for f in advance.
     */
    protected final boolean d;
    protected final rx i;
    protected ra<Object> g;
    protected ra<Object> h;
    /**
     * Holds serializers by value class; a lookup may replace it with a larger map, which is stored
     * back here.
     */
    protected aal j;

    protected abl() {
        this(null, null, null, false, null, null, null, null);
    }

    protected abl(HashSet<String> ignoredKeys, afm keyType, afm valueType, boolean staticValueType, rx valueTypeSerializer, ra<Object> keySerializer, ra<Object> valueSerializer, qc property) {
        super(Map.class, false);
        this.b = property;
        this.c = ignoredKeys;
        this.e = keyType;
        this.f = valueType;
        this.d = staticValueType;
        this.i = valueTypeSerializer;
        this.g = keySerializer;
        this.h = valueSerializer;
        this.j = aal.a();
    }

    @Override
    public abc<?> a(rx typeSerializer) {
        // Every setting except the type serializer carries over to the copy.
        abl copy = new abl(this.c, this.e, this.f, this.d, typeSerializer, this.g, this.h, this.b);
        if (this.h != null) {
            copy.h = this.h;
        }
        return copy;
    }

    public static abl a(String[] ignored, afm mapType, boolean staticValueType, rx typeSerializer, qc property, ra<Object> keySerializer, ra<Object> valueSerializer) {
        afm valueType;
        afm keyType;
        HashSet<String> ignoredKeys = a(ignored);
        if (mapType == null) {
            keyType = a;
            valueType = keyType;
        } else {
            keyType = mapType.k();
            valueType = mapType.g();
        }
        // A false request is replaced by valueType.u(), or by false when there is no value type; a
        // true request is kept as given.
        if (!staticValueType) {
            if (valueType == null || !valueType.u()) {
                staticValueType = false;
            } else {
                staticValueType = true;
            }
        }
        return new abl(ignoredKeys, keyType, valueType, staticValueType, typeSerializer, keySerializer, valueSerializer, property);
    }

    private static HashSet<String> a(String[] names) {
        // Returning null instead of an empty set lets the loops test ignored == null alone.
        if (names == null || names.length == 0) {
            return null;
        }
        HashSet<String> set = new HashSet<String>(names.length);
        for (String name : names) {
            set.add(name);
        }
        return set;
    }

    @Override
    public void a(Map<?, ?> map, or out, ru provider) {
        // For an empty map only out.d and out.e are called.
        out.d();
        if (!map.isEmpty()) {
            if (this.h != null) {
                a(map, out, provider, this.h);
            } else {
                b(map, out, provider);
            }
        }
        out.e();
    }

    @Override
    public void a(Map<?, ?> map, or out, ru provider, rx typeSerializer) {
        // Same dispatch as the method above, with typeSerializer.b and e called in place of out.d
        // and out.e.
        typeSerializer.b(map, out);
        if (!map.isEmpty()) {
            if (this.h != null) {
                a(map, out, provider, this.h);
            } else {
                b(map, out, provider);
            }
        }
        typeSerializer.e(map, out);
    }

    public void b(Map<?, ?> map, or out, ru provider) {
        ra cached;
        // When a value type serializer is set, the per-class-change loop in c is used instead.
        if (this.i != null) {
            c(map, out, provider);
            return;
        }
        ra keySerializer = this.g;
        HashSet ignored = this.c;
        boolean skipNulls = !provider.a(rr.WRITE_NULL_MAP_VALUES);
        aal serializers = this.j;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            ra serializer;
            Object value = entry.getValue();
            Object key = entry.getKey();
            // The null-key case is tested before the null value, so an entry with a null key is
            // written even when nulls are skipped, and the ignored set is not consulted for it.
            if (key == null) {
                provider.c().a(null, out, provider);
            } else if (skipNulls && value == null) {
                continue;
            } else if (ignored == null || !ignored.contains(key)) {
                keySerializer.a(key, out, provider);
            } else {
                continue;
            }
            if (value == null) {
                provider.a(out);
            } else {
                Class valueClass = value.getClass();
                // A cache miss resolves by the declared value type when f.e() is true and by
                // runtime class otherwise. Either helper may store a larger cache in j, so the
                // local copy is reread to let later entries hit it.
                cached = serializers.a(valueClass);
                if (cached == null) {
                    if (this.f.e()) {
                        cached = a(serializers, provider.a(this.f, valueClass), provider);
                        serializers = this.j;
                        serializer = cached;
                    } else {
                        serializer = a(serializers, valueClass, provider);
                        serializers = this.j;
                    }
                } else {
                    serializer = cached;
                }
                try {
                    serializer.a(value, out, provider);
                } catch (Exception ex) {
                    // The key is passed as text through String.valueOf, so a null key becomes
                    // "null".
                    a(provider, ex, map, String.valueOf(key));
                }
            }
        }
    }

    protected void a(Map<?, ?> map, or out, ru provider, ra<Object> valueSerializer) {
        ra keySerializer = this.g;
        HashSet ignored = this.c;
        rx typeSerializer = this.i;
        boolean skipNulls = !provider.a(rr.WRITE_NULL_MAP_VALUES);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            Object key = entry.getKey();
            if (key == null) {
                provider.c().a(null, out, provider);
            } else if (skipNulls && value == null) {
                continue;
            } else if (ignored == null || !ignored.contains(key)) {
                keySerializer.a(key, out, provider);
            } else {
                continue;
            }
            if (value == null) {
                provider.a(out);
            } else {
                try {
                    // The fixed serializer gets the type serializer only when one is set.
                    if (typeSerializer == null) {
                        valueSerializer.a(value, out, provider);
                    } else {
                        valueSerializer.a(value, out, provider, typeSerializer);
                    }
                } catch (Exception ex) {
                    a(provider, ex, map, String.valueOf(key));
                }
            }
        }
    }

    // The value serializer is looked up again only when the value class changes
    protected void c(Map<?, ?> map, or out, ru provider) {
        Class lastClass = null;
        ra keySerializer = this.g;
        HashSet ignored = this.c;
        boolean skipNulls = !provider.a(rr.WRITE_NULL_MAP_VALUES);
        ra<Object> serializer = null;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            Object key = entry.getKey();
            if (key == null) {
                provider.c().a(null, out, provider);
            } else if (skipNulls && value == null) {
                continue;
            } else if (ignored == null || !ignored.contains(key)) {
                keySerializer.a(key, out, provider);
            } else {
                continue;
            }
            if (value == null) {
                provider.a(out);
            } else {
                Class currentClass;
                Class valueClass = value.getClass();
                if (valueClass == lastClass) {
                    currentClass = lastClass;
                } else {
                    // The result is not stored in j, so each class change costs a new lookup:
                    // values String, String, Integer, String make three lookups.
                    serializer = provider.a(valueClass, this.b);
                    currentClass = valueClass;
                }
                try {
                    serializer.a(value, out, provider, this.i);
                    // lastClass is updated even after a failure, so the next entry of the same
                    // class reuses this serializer.
                    lastClass = currentClass;
                } catch (Exception ex) {
                    a(provider, ex, map, String.valueOf(key));
                    lastClass = currentClass;
                }
            }
        }
    }

    @Override
    public void a(ru provider) {
        // The loops call g without a null check, so a missing key serializer has to be resolved
        // here before writing.
        if (this.d && this.h == null) {
            this.h = provider.a(this.f, this.b);
        }
        if (this.g == null) {
            this.g = provider.b(this.e, this.b);
        }
    }

    protected final ra<Object> a(aal serializers, Class<?> valueClass, ru provider) {
        aap result = serializers.a(valueClass, provider, this.b);
        // result.b is the cache after the lookup. Only a different map replaces j, and result.a is
        // the serializer returned.
        if (serializers != result.b) {
            this.j = result.b;
        }
        return result.a;
    }

    protected final ra<Object> a(aal serializers, afm valueType, ru provider) {
        aap result = serializers.a(valueType, provider, this.b);
        if (serializers != result.b) {
            this.j = result.b;
        }
        return result.a;
    }
}
