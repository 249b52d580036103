/*
 * Turns an integer count of seconds into a zero-padded days:hours:minutes:seconds string, used for
 * the work-time readings.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.VariableFormatter;

class TimeFormatter implements VariableFormatter {
    private final Readings readings;

    TimeFormatter(final Readings readings) {
        this.readings = readings;
    }

    @Override
    public String format(BaseVariable bv) {
        int secondsVal = bv.getInt();

        // Days are not wrapped, and %02d only sets a minimum width. For example, 90061 seconds
        // gives days 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1 and seconds 1, printed as
        // 01:01:01:01.
        int days = (secondsVal / 3600 / 24);

        int hours = (secondsVal / 3600) % 24;
        int minutes = (secondsVal / 60) % 60;
        int seconds = (secondsVal) % 60;

        StringBuilder sb = new StringBuilder();

        sb.append(String.format("%02d", days))
                .append(":").append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes))
                .append(":").append(String.format("%02d", seconds));

        return sb.toString();
    }

}
