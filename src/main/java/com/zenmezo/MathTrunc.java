package com.zenmezo;

/**
 * Whole-number part of a value, dropping the fraction toward zero: 2.9 gives 2 and -2.9 gives -2.
 */
public class MathTrunc {

    public static int truncate(double value) {
        // Out-of-range values clamp to Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
        return (int) value;
    }
}
