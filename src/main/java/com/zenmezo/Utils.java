/*
 * Static helpers: the first index of a double in an array via Guava, -1 when absent, and equality
 * that counts two nulls as equal.
 */
package com.zenmezo;

import com.google.common.primitives.Doubles;

public class Utils {
    public static int indexOfDouble(double value, double[] array) {
        return Doubles.indexOf(array, value);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return (a == null ? b == null : a.equals(b));
    }
}
