/*
 * Converts a one-byte tank-level reading to a value from 0 to 5 and back. It scales the unsigned
 * byte by 5/255.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

class AtdTankLevelCalculator implements ValueCalculator {
    private final Readings readings;

    AtdTankLevelCalculator(final Readings readings) {
        this.readings = readings;
    }

    public Number decodeVoltage(byte[] data) {
        return Calculators.unsignedByte(data[0]) / 255.0 * 5.0;
    }

    public void encodeVoltage(Number voltage, byte[] data) {
        // Encoding multiplies by 51 and the cast truncates. So 2.5 gives 127.5, which is stored as
        // 127 and decodes back to about 2.49.
        data[0] = (byte) (voltage.doubleValue() * 255.0 / 5.0);
    }

    @Override
    public void encode(Object voltage, byte[] data) {
        encodeVoltage((Number) voltage, data);
    }

    @Override
    public Object decode(byte[] data) {
        return decodeVoltage(data);
    }
}
