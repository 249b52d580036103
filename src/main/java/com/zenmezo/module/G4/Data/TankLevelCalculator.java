/*
 * Maps the first byte of a raw tank-level value onto 0 to 5 and back, with the same scaling the
 * ATD tank-level calculator uses.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

class TankLevelCalculator implements ValueCalculator {
    private final Readings readings;

    TankLevelCalculator(final Readings readings) {
        this.readings = readings;
    }

    public Number decodeVoltage(byte[] data) {
        // The byte is read unsigned, so 0xFF gives 255 / 255 * 5 = 5.0 rather than a negative
        // value, and 0x00 gives 0.0.
        return Calculators.unsignedByte(data[0]) / 255.0 * 5.0;
    }

    public void encodeVoltage(Number voltage, byte[] data) {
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
