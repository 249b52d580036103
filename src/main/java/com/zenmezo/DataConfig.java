package com.zenmezo;

/**
 * Scale of the controller's time values: 187 ticks make one millisecond, so a raw 374 is 2 ms.
 */
public class DataConfig {

    /**
     * Divide a raw value by this to get milliseconds; multiply to go back.
     */
    public static final double configScale = 187.0;
}
