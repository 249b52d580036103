/*
 * Extends the base OBD readings with fields from a later payload format. parse runs the base
 * layout first and then keeps reading from the offset it left, while parseExtra decodes a separate
 * ten-byte payload. fillValues then places these values into table slots the base leaves at zero.
 */
package com.zenmezo.BTconnection.deviceData.ReadingsObd;

import com.zenmezo.BTconnection.DataUtils;

public class ReadingsObdVerD extends ReadingsObd {


    private int fuelPressure;
    private int fuelRailPressure;
    private int fuelRailGaugePressure;
    private int verdTrim1;
    private int oxygenLambdaB1;
    private int oxygenWideVoltageB1;
    private int oxygenLambdaB2;
    private int oxygenWideVoltageB2;
    private int barometricPressure;


    @Override
    public ReadingsObd parse(byte[] payload) {
        return parseVerD(payload);
    }

    /**
     * Reads 10 bytes after the base 62, so the payload needs at least 72 bytes; setOffset then
     * replaces 62 with 72. The extra 32 flag bits are appended to the base's 64, giving 96.
     */
    public ReadingsObdVerD parseVerD(byte[] payload) {
        super.parse(payload);
        int offset = super.getOffset();

        // 4 additional bytes of flag bits
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 8; j++) {
                flagBits.add(DataUtils.isBitSetMsb(payload[offset], j));
            }
            offset++;
        }

        fuelPressure = DataUtils.toUnsigned(payload[offset++]);
        fuelRailPressure = DataUtils.combineBytes(payload[offset++], payload[offset++]);
        fuelRailGaugePressure = DataUtils.combineBytes(payload[offset++], payload[offset++]);
        barometricPressure = DataUtils.toUnsigned(payload[offset++]);
        setOffset(offset);
        return this;
    }

    /**
     * Reads from index 0 of its own array rather than from the stored offset, and needs at least
     * 10 bytes. parse never calls it, so the lambda and wide-voltage fields stay 0 until it runs;
     * verdTrim1 is stored but never placed in values.
     */
    public ReadingsObdVerD parseExtra(byte[] payload) {

        verdTrim1 = DataUtils.combineBytes(payload[0], payload[1]);
        oxygenLambdaB1 = DataUtils.combineBytes(payload[2], payload[3]);
        oxygenWideVoltageB1 = DataUtils.combineBytes(payload[4], payload[5]);
        oxygenLambdaB2 = DataUtils.combineBytes(payload[6], payload[7]);
        oxygenWideVoltageB2 = DataUtils.combineBytes(payload[8], payload[9]);

        return this;
    }

    @Override
    public void fillValues() {
        // The base call must come first because set only replaces existing entries; on an empty
        // list it would throw IndexOutOfBoundsException.
        super.fillValues();
        values.set(10, fuelPressure);
        values.set(34, fuelRailPressure);
        values.set(35, fuelRailGaugePressure);
        values.set(36, oxygenLambdaB1);
        values.set(37, oxygenWideVoltageB1);
        values.set(40, oxygenLambdaB2);
        values.set(41, oxygenWideVoltageB2);
        values.set(51, barometricPressure);
    }
}
