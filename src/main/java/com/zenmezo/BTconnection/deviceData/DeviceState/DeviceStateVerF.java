/*
 * Adds one extra flag byte after the VerB layout, ending at offset 13.
 */
package com.zenmezo.BTconnection.deviceData.DeviceState;

import com.zenmezo.BTconnection.DataUtils;

public class DeviceStateVerF extends DeviceStateVerB {

    int extraFlags;

    @Override
    protected DeviceState parse(byte[] bytes) {
        return parseLatest(bytes);
    }

    /**
     * Both entry points are redirected to parseLatest, which calls super.parseExtended explicitly
     * to reach the VerB parser; a plain parseExtended call there would dispatch back to this
     * override and recurse.
     */
    @Override
    protected DeviceStateVerB parseExtended(byte[] bytes) {
        return parseLatest(bytes);
    }

    protected DeviceStateVerF parseLatest(byte[] bytes) {
        super.parseExtended(bytes);

        int currentByte = super.getPosition();

        extraFlags = DataUtils.toUnsigned(bytes[currentByte]);

        currentByte++;

        setPosition(currentByte);

        return this;
    }
}
