/*
 * Decodes the basic device state record, three bytes of major version, minor version and revision.
 * It records the end offset so subclasses can keep reading from getPosition. The base type reports
 * empty version strings, which subclasses override, and its events are TestAppInfoEvent instances
 * wrapping the model.
 */
package com.zenmezo.BTconnection.deviceData.DeviceState;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class DeviceState extends AbstractDeviceDataModel {
    private int majorVersion;
    private int minorVersion;
    private int revision;

    /**
     * Byte 1, read here as minorVersion, is the same byte TestDeviceStateFactory uses to choose
     * the subclass.
     */
    protected DeviceState parse(byte[] bytes) {
        int currentByte = 0;

        majorVersion = DataUtils.toUnsigned(bytes[currentByte++]);
        minorVersion = DataUtils.toUnsigned(bytes[currentByte++]);
        revision = DataUtils.toUnsigned(bytes[currentByte++]);

        setPosition(currentByte);

        return this;
    }

    public void setPosition(int position) {
        this.offset = position;
    }

    @Override
    public DeviceDataEvent createEvent() {
        return new TestAppInfoEvent(this);
    }

    public int getPosition() {
        return offset;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public String getVersionA() {
        return "";
    }

    public String getVersionB() {
        return "";
    }

    public static class TestAppInfoEvent extends DeviceDataEvent {
        public TestAppInfoEvent(DeviceState model) {
            super(model);
        }
    }
}
