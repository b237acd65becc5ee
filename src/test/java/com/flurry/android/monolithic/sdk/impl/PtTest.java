/*
 * Asserts how pt's methods treat numeric text: integer and long parsing of whole strings and char
 * ranges, refusal on overflow at Long's limits, a range check with a sign flag, and double parsing
 * with a fallback value.
 */
package com.flurry.android.monolithic.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PtTest {

    /**
     * Passes only when the call throws NumberFormatException; a normal return fails with "parsed",
     * and any other exception propagates.
     */
    private static void assertRefused(Runnable parse) {
        try {
            parse.run();
        } catch (NumberFormatException e) {
            return;
        }
        throw new AssertionError("parsed");
    }

    @Test
    public void parsesIntsAndLongs() {
        assertEquals(123, pt.a("123"));
        assertEquals(-45, pt.a("-45"));
        assertEquals(7, pt.a("+7"));
        assertEquals(1234567890, pt.a("1234567890"));
        assertRefused(() -> pt.a("-"));
        assertRefused(() -> pt.a("12a"));
        // Reads 9 characters starting at offset 1, so the leading x is skipped.
        assertEquals(123456789, pt.a("x123456789".toCharArray(), 1, 9));
        assertEquals(1234567890123L, pt.b("1234567890123".toCharArray(), 0, 13));
        assertEquals(-12345678L, pt.b("-12345678"));
        assertEquals(Long.MAX_VALUE, pt.b("9223372036854775807"));
        assertRefused(() -> pt.b("9223372036854775808"));
    }

    @Test
    public void checksTheLongRangeAtItsLimits() {
        // The flag raises the accepted limit by one. Without it, Long.MAX_VALUE is the largest
        // value accepted; with it, one more, the magnitude of Long.MIN_VALUE.
        assertTrue(pt.a("9223372036854775807", false));
        assertFalse(pt.a("9223372036854775808", false));
        assertTrue(pt.a("9223372036854775808", true));
        assertFalse(pt.a("9223372036854775809", true));
        assertTrue(pt.a("999999999999999999", false));
        assertFalse(pt.a("10000000000000000000", true));
        // Offset 1 skips the minus sign, leaving the 19 digits of Long.MIN_VALUE's magnitude,
        // which are accepted with the flag.
        assertTrue(pt.a("-9223372036854775808".toCharArray(), 1, 19, true));
        assertFalse(pt.a("9223372036854775808".toCharArray(), 0, 19, false));
        assertFalse(pt.a("10000000000000000000".toCharArray(), 0, 20, true));
    }

    @Test
    public void parsesDoublesWithDefault() {
        assertEquals(2.5, pt.a(" 2.5 ", 0), 0);
        assertEquals(1.5, pt.a(null, 1.5), 0);
        assertEquals(1.5, pt.a("  ", 1.5), 0);
        assertEquals(1.5, pt.a("x", 1.5), 0);
        // The input lies just below Double.MIN_NORMAL and must round up to it.
        assertEquals(2.2250738585072014E-308, pt.c("2.2250738585072012e-308"), 0);
    }
}
