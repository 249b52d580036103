/*
 * Holds one OBD configuration record: parse unpacks a byte array into 64 flag bits and a run of
 * numeric settings, and toStream packs them back in the same order. Setters and setBit change
 * values in between. The layout is 8 flag bytes, then protocol, then pidGroupTwo, then one byte
 * split into flags and a code, then six one-byte settings and a two-byte limit, 19 bytes in all.
 * parse stores that end offset through setPosition so a subclass can continue reading from
 * getPosition, and createEvent wraps the model in an OBDConfigurationEvent.
 */
package com.zenmezo.BTconnection.deviceData.ConfigurationObd;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ConfigurationObd extends AbstractDeviceDataModel {
    /**
     * Flag bits, eight per byte in the order DataUtils.isBitSetMsb indexes them; index 8*i+x is
     * bit x of byte i, and toStream reads them back with the same index.
     */
    protected ArrayList configBits;

    private int protocol;
    private int pidGroupTwo;

    private int protocolFlags;
    private int protocolCode;

    private int timeout;
    private int interval;
    private int sampleRate;
    private int retryCount;
    private int delay;
    private int threshold;
    private int limit;

    public ConfigurationObd() {

    }

    /**
     * Replaces configBits with a new list on each call, so earlier bits are discarded; fewer than
     * 19 bytes throws ArrayIndexOutOfBoundsException.
     */
    protected ConfigurationObd parse(byte[] bytes) {
        configBits = new ArrayList<Boolean>();

        int currentByte = 0;
        for (int i = 0; i < 8; i++) {
            for (int x = 0; x < 8; x++) {
                configBits.add(DataUtils.isBitSetMsb(bytes[currentByte], x));
            }
            currentByte++;
        }

        protocol = DataUtils.toUnsigned(bytes[currentByte++]);
        pidGroupTwo = DataUtils.toUnsigned(bytes[currentByte++]);

        // The upper five bits go to protocolFlags and the lower three to protocolCode, both kept
        // in place: byte 0x2B gives 0x28 and 3, and toStream rebuilds 0x28 | 3 = 0x2B.
        protocolFlags = DataUtils.toUnsigned((byte)(bytes[currentByte] & 0xF8));
        protocolCode = DataUtils.toUnsigned((byte)(bytes[currentByte] & 7));
        currentByte++;

        timeout = DataUtils.toUnsigned(bytes[currentByte++]);
        interval = DataUtils.toUnsigned(bytes[currentByte++]);
        sampleRate = DataUtils.toUnsigned(bytes[currentByte++]);
        retryCount = DataUtils.toUnsigned(bytes[currentByte++]);
        delay = DataUtils.toUnsigned(bytes[currentByte++]);
        threshold = DataUtils.toUnsigned(bytes[currentByte++]);

        // limit spans bytes 17 and 18, so the end offset stored below is 19.
        limit = DataUtils.combineBytes(bytes[currentByte], bytes[currentByte + 1]);

        currentByte += 2;

        setPosition(currentByte);

        return this;
    }

    public void setPosition(int position) {
        this.offset = position;
    }

    /**
     * Takes a 1-based position: 37, 41, 53 and 57 move down one and 2 moves up one before the
     * index is reduced by one, so setBit(37, v) writes index 35 and setBit(2, v) writes index 2;
     * position 0, or a position above the list size, throws IndexOutOfBoundsException.
     */
    public void setBit(int bitPosition, boolean value) {
        if (bitPosition == 37 || bitPosition == 41)
            bitPosition--;
        if (bitPosition == 53 || bitPosition == 57)
            bitPosition--;
        if (bitPosition == 2)
            bitPosition++;
        configBits.set(bitPosition - 1, value);
    }

    @Override
    public DeviceDataEvent createEvent() {
        return buildEvent();
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public OBDConfigurationEvent buildEvent() {
        return new OBDConfigurationEvent(this);
    }

    public void setPidGroupTwo(int pidGroupTwo) {
        this.pidGroupTwo = pidGroupTwo;
    }

    public int getPosition() {
        return offset;
    }

    /**
     * Writes the fields back in parse order, one byte each except limit's two, giving the same
     * 19-byte layout; configBits must already hold at least 64 entries, so parse has to run first.
     */
    public ByteArrayOutputStream toStream() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        for (int i = 0; i < 8; i++) {
            ArrayList<Boolean> bitSegment = new ArrayList<Boolean>();
            for (int x = 0; x < 8; x++)
                bitSegment.add((Boolean) configBits.get(8 * i + x));
            stream.write(DataUtils.bitsToByte(bitSegment));
        }

        stream.write(DataUtils.intToBytes(protocol, 1));
        stream.write(DataUtils.intToBytes(pidGroupTwo, 1));

        stream.write(DataUtils.intToBytes(protocolFlags & 0xF8 | protocolCode, 1));

        stream.write(DataUtils.intToBytes(timeout, 1));
        stream.write(DataUtils.intToBytes(interval, 1));
        stream.write(DataUtils.intToBytes(sampleRate, 1));
        stream.write(DataUtils.intToBytes(retryCount, 1));
        stream.write(DataUtils.intToBytes(delay, 1));
        stream.write(DataUtils.intToBytes(threshold, 1));

        stream.write(DataUtils.intToBytes(limit, 2));

        return stream;
    }

    /**
     * Returns a copy one element longer: index 1 takes index 2's value and indices 36, 40, 52 and
     * 56 take the value one below them, then a false is inserted at the front so each original
     * index i moves to i+1. A bit written by setBit(37) lands at index 35, is copied to 36 and
     * ends up at index 37, matching the 1-based position.
     */
    public ArrayList remapBits() {
        ArrayList bits = new ArrayList<Boolean>();
        bits.addAll(configBits);

        bits.set(1, configBits.get(2));
        bits.set(36, configBits.get(35));
        bits.set(40, configBits.get(39));
        bits.set(52, configBits.get(51));
        bits.set(56, bits.get(55));
        bits.add(0, false);

        return bits;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getPidGroupTwo() {
        return pidGroupTwo;
    }

    public static class OBDConfigurationEvent extends DeviceDataEvent {
        public OBDConfigurationEvent(ConfigurationObd model) {
            super(model);
        }
    }
}
