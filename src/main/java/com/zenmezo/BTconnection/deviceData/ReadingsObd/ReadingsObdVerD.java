package com.zenmezo.BTconnection.deviceData.ReadingsObd;

import com.zenmezo.BTconnection.DataUtils;

/**
 * Layout for version D and later: the base payload followed by 4 more flag bytes and 6 value
 * bytes.
 */
public class ReadingsObdVerD extends ReadingsObd {


    private int verdAirflow;
    private int verdLambda;
    private int verdTimingA;
    private int verdTrim1;
    private int verdTrim2;
    private int verdTrim3;
    private int verdTrim4;
    private int verdTrim5;
    private int verdTiming;


    @Override
    public ReadingsObd parse(byte[] payload) {
        return parseVerD(payload);
    }

    public ReadingsObdVerD parseVerD(byte[] payload) {
        super.parse(payload);
        // Continues at the offset left by the base parse, so the extension starts right after
        // absoluteLoad.
        int offset = super.getOffset();

        // 4 additional bytes of flag bits
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 8; j++) {
                // Appended after the base 64 bits, giving 96 entries in flagBits.
                flagBits.add(DataUtils.isBitSetMsb(payload[offset], j));
            }
            offset++;
        }

        // Extension bytes: 1 + 2 + 2 + 1 = 6, so the ver D payload must be 10 bytes longer than
        // the base one.
        verdAirflow = DataUtils.toUnsigned(payload[offset++]);
        verdLambda = DataUtils.combineBytes(payload[offset++], payload[offset++]);
        verdTimingA = DataUtils.combineBytes(payload[offset++], payload[offset++]);
        verdTiming = DataUtils.toUnsigned(payload[offset++]);
        setOffset(offset);
        return this;
    }

    /**
     * Reads a separate buffer from index 0, not from the stored offset; it needs at least 10
     * bytes. verdTrim1 is decoded but fillValues never places it.
     */
    public ReadingsObdVerD parseExtra(byte[] payload) {

        verdTrim1 = DataUtils.combineBytes(payload[0], payload[1]);
        verdTrim2 = DataUtils.combineBytes(payload[2], payload[3]);
        verdTrim3 = DataUtils.combineBytes(payload[4], payload[5]);
        verdTrim4 = DataUtils.combineBytes(payload[6], payload[7]);
        verdTrim5 = DataUtils.combineBytes(payload[8], payload[9]);

        return this;
    }

    @Override
    public void fillValues() {
        // The base list must be filled first because set() only replaces existing slots; it would
        // throw on a shorter list.
        super.fillValues();
        values.set(10, verdAirflow);
        values.set(34, verdLambda);
        values.set(35, verdTimingA);
        values.set(36, verdTrim2);
        values.set(37, verdTrim3);
        values.set(40, verdTrim4);
        values.set(41, verdTrim5);
        values.set(51, verdTiming);
    }
}
