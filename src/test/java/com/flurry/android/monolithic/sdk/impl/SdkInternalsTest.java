/*
 * Exercises abl and dd through small hand-written helpers. JsonOut records writes as JSON-like
 * text, writer() builds the key and value serializers, TYPED wraps values in brackets, and
 * Provider answers lookups while recording the class of each one. Each test resolves a serializer
 * with resolved(), writes a LinkedHashMap so key order is fixed, then compares the recorded text
 * and lookups.
 */
package com.flurry.android.monolithic.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.flurry.android.impl.ads.FlurryAdModule;
import com.flurry.android.impl.ads.avro.protocol.v6.AdUnit;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * abl and dd as the SDK's callers use them, with small implementations of what callers hand in.
 */
public class SdkInternalsTest {

    /** A generator that writes JSON text. */
    static class JsonOut extends or {
        final StringBuilder text = new StringBuilder();

        @Override
        public void d() {
            text.append('{');
        }

        @Override
        public void e() {
            text.append('}');
        }

        void write(Object token, boolean key) {
            // An empty buffer counts as just after an opening brace, so the first key gets no
            // comma.
            char last = text.length() == 0 ? '{' : text.charAt(text.length() - 1);
            // Only keys take a leading comma, and never straight after { or [. Values follow their
            // key's colon.
            if (key && last != '{' && last != '[') {
                text.append(',');
            }
            // Strings are quoted and other tokens, null included, go through String.valueOf, so
            // key "a" followed by value 1 gives "a":1.
            text.append(token instanceof String ? "\"" + token + "\"" : String.valueOf(token)).append(key ? ":" : "");
        }
    }

    /** Writes keys, or values (failing on "boom"); the typed call brackets the value with the type serializer. */
    static ra<Object> writer(final boolean key) {
        return new ra<Object>() {
            @Override
            public void a(Object value, or out, ru provider) {
                if ("boom".equals(value)) {
                    throw new IllegalArgumentException("cannot write boom");
                }
                ((JsonOut) out).write(key ? String.valueOf(value) : value, key);
            }

            @Override
            public void a(Object value, or out, ru provider, rx typeSerializer) {
                // The type serializer wraps the plain write, so with TYPED the value 1 comes out
                // as [1].
                typeSerializer.b(value, out);
                a(value, out, provider);
                typeSerializer.e(value, out);
            }
        };
    }

    static final ra<Object> KEYS = writer(true);
    static final ra<Object> VALUES = writer(false);

    static final rx TYPED = new rx() {
        @Override
        public void b(Object value, or out) {
            ((JsonOut) out).text.append('[');
        }

        @Override
        public void e(Object value, or out) {
            ((JsonOut) out).text.append(']');
        }
    };

    static class Provider extends ru {
        boolean writeNulls;
        final List<Class<?>> lookedUp = new ArrayList<Class<?>>();

        @Override
        public boolean a(rr feature) {
            // Only the null-map-values feature can be on, and only when writeNulls is set.
            return writeNulls && feature == rr.WRITE_NULL_MAP_VALUES;
        }

        @Override
        public ra<Object> c() {
            return KEYS;
        }

        /**
         * Writes a bare null value, which shows up as "a":null when writeNulls is on.
         */
        @Override
        public void a(or out) {
            ((JsonOut) out).write(null, false);
        }

        @Override
        public afm a(afm declaredType, Class<?> valueClass) {
            return new afm(valueClass);
        }

        @Override
        public ra<Object> a(Class<?> valueClass, qc property) {
            // Records every lookup, so tests can check that each value class is resolved once.
            lookedUp.add(valueClass);
            return VALUES;
        }

        @Override
        public ra<Object> a(afm valueType, qc property) {
            return a(valueType.p(), property);
        }

        @Override
        public ra<Object> b(afm keyType, qc property) {
            return KEYS;
        }
    }

    private final Provider provider = new Provider();
    private final JsonOut out = new JsonOut();

    private static Map<Object, Object> map(Object... keysAndValues) {
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private abl resolved(String[] ignored, ra<Object> valueSerializer) {
        // Calls a(provider) once on the new serializer before any test writes with it.
        abl serializer = abl.a(ignored, null, false, null, null, null, valueSerializer);
        serializer.a(provider);
        return serializer;
    }

    @Test
    public void looksUpValueSerializersOncePerClassSkippingIgnoredKeysAndNulls() {
        Map<Object, Object> map = map("a", 1, "skip", 2, "n", null, null, "x", "b", "s", "c", 3);
        resolved(new String[] { "skip" }, null).a(map, out, provider);
        // skip is ignored by name, and n has a null value while writeNulls is off, so neither is
        // written.
        assertEquals("{\"a\":1,\"null\":\"x\",\"b\":\"s\",\"c\":3}", out.text.toString());
        // The values 1, "x", "s" and 3 have two classes, and each class is looked up once, in
        // order of first use.
        assertEquals(Arrays.<Class<?>>asList(Integer.class, String.class), provider.lookedUp);
    }

    @Test
    public void writesNullValuesWhenTheProviderAsks() {
        provider.writeNulls = true;
        resolved(null, null).a(map("a", null, "b", 1), out, provider);
        assertEquals("{\"a\":null,\"b\":1}", out.text.toString());
    }

    @Test
    public void fixedValueSerializerNeedsNoLookup() {
        resolved(null, VALUES).a(map("a", 1, "skip", 2), out, provider);
        assertEquals("{\"a\":1,\"skip\":2}", out.text.toString());
        // With a fixed value serializer the provider records no lookup, and with no names ignored,
        // skip is written too.
        assertTrue(provider.lookedUp.isEmpty());
    }

    @Test
    public void typedVariantIsBracketedByTheTypeSerializer() {
        abl typed = (abl) resolved(null, null).a(TYPED);
        typed.a(map("a", 1, "b", 2), out, provider, TYPED);
        // TYPED replaces the map's braces with brackets and also wraps each value in brackets.
        assertEquals("[\"a\":[1],\"b\":[2]]", out.text.toString());
    }

    @Test
    public void failingValueSerializerNamesItsKey() {
        try {
            resolved(null, null).a(map("ok", 1, "bad", "boom"), out, provider);
            fail();
        } catch (RuntimeException e) {
            // The thrown exception must name the failing key and keep the original
            // IllegalArgumentException as its cause.
            assertTrue(e.getMessage().contains("bad"));
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void adFactoriesGiveTheProductForTheAdUnit() {
        AdUnit unit = new AdUnit();
        // The a field of the result must be the very AdUnit passed in.
        assertSame(unit, new dd().a_(null, new FlurryAdModule(), new m(), unit).a);
    }
}
