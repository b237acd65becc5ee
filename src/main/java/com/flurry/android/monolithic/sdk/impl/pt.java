/*
 * Parses decimal text into int, long and double values. Short input takes a fast digit-by-digit
 * path, and other input falls back to the standard parsers. The char-array parsers do no sign or
 * digit checks, and the range checks compare digits against the text of the long limits.
 */
package com.flurry.android.monolithic.sdk.impl;

public final class pt {
    /**
     * Holds 9223372036854775808, the magnitude of Long.MIN_VALUE without its minus sign; b holds
     * Long.MAX_VALUE, one less.
     */
    static final String a = Long.toString(Long.MIN_VALUE).substring(1);
    static final String b = Long.toString(Long.MAX_VALUE);

    // Parses up to nine decimal digits without sign or validity checks
    public static final int a(char[] digits, int offset, int length) {
        // Subtracting '0' gives the digit value, so "123" builds 1, 12, 123. Length must be 1
        // to 9, and nine digits stay within int.
        int value = digits[offset] - '0';
        int end = length + offset;
        int index = offset + 1;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        index++;
        if (index >= end) {
            return value;
        }
        value = value * 10 + (digits[index] - '0');
        return value;
    }

    public static final int a(String str) {
        int index = 1;
        int ch = str.charAt(0);
        int length = str.length();
        boolean negative = ch == '-';
        if (negative) {
            // A lone minus or more than nine digits goes to Integer.parseInt, which gives the
            // standard error or handles the larger value; nine digits or fewer always fit in int.
            if (length == 1 || length > 10) {
                return Integer.parseInt(str);
            }
            ch = str.charAt(1);
            index = 2;
        } else if (length > 9) {
            return Integer.parseInt(str);
        }
        if (ch > '9' || ch < '0') {
            return Integer.parseInt(str);
        }
        // For "-42" the loop builds 4 and then 42, and the sign makes it -42. Any non-digit hands
        // the whole string to Integer.parseInt.
        int value = ch - '0';
        while (index < length) {
            int digit = str.charAt(index);
            index++;
            if (digit > '9' || digit < '0') {
                return Integer.parseInt(str);
            }
            value = value * 10 + (digit - '0');
        }
        if (negative) {
            return -value;
        }
        return value;
    }

    public static final long b(char[] digits, int offset, int length) {
        // The last nine digits form the low part and the rest form the high part, so length must
        // be 10 to 18. For example, "12345678901" gives 12 * 1000000000 + 345678901. The cast to
        // long comes before the multiply, which would overflow as int.
        int highLength = length - 9;
        return (((long) a(digits, offset, highLength)) * 1000000000) + a(digits, offset + highLength, 9);
    }

    public static final long b(String str) {
        // Up to nine characters, sign included, take the int path; "-123456789" has ten and goes
        // to Long.parseLong.
        return str.length() <= 9 ? a(str) : Long.parseLong(str);
    }

    // Checks whether the unsigned digits fit into the long range
    public static final boolean a(char[] digits, int offset, int length, boolean negative) {
        boolean inRange = false;
        String limit = negative ? a : b;
        int limitLength = limit.length();
        // A shorter run always fits, and a longer one, including one padded with leading zeros,
        // never does. Equal lengths are compared digit by digit, so 9223372036854775808 fits only
        // when negative is true.
        if (length < limitLength) {
            return true;
        }
        if (length > limitLength) {
            return inRange;
        }
        int index = 0;
        while (index < limitLength) {
            int diff = digits[offset + index] - limit.charAt(index);
            if (diff != 0) {
                if (diff < 0) {
                    inRange = true;
                }
                return inRange;
            }
            index++;
        }
        return true;
    }

    public static final boolean a(String str, boolean negative) {
        String limit = negative ? a : b;
        int limitLength = limit.length();
        int length = str.length();
        if (length < limitLength) {
            return true;
        }
        if (length > limitLength) {
            return false;
        }
        int index = 0;
        while (index < limitLength) {
            int diff = str.charAt(index) - limit.charAt(index);
            if (diff != 0) {
                return diff < 0;
            } else {
                index++;
            }
        }
        return true;
    }

    public static double a(String str, double defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        String trim = str.trim();
        if (trim.length() == 0) {
            return defaultValue;
        }
        try {
            // Null, blank or unparseable text all give defaultValue; other text is trimmed before
            // parsing.
            return c(trim);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static final double c(String str) {
        // This exact spelling returns Double.MIN_NORMAL, the value it denotes, without calling
        // Double.parseDouble; other spellings of the same value still go to parseDouble.
        if ("2.2250738585072012e-308".equals(str)) {
            return Double.MIN_NORMAL;
        }
        return Double.parseDouble(str);
    }
}
