/*
 * Extends the base configuration with 32 more flag bits, an extra flag byte and five two-byte
 * values that follow the base 19 bytes. parse reads them and toStream writes them after the base
 * output, 34 bytes in all.
 */
package com.zenmezo.BTconnection.deviceData.ConfigurationObd;

import com.zenmezo.BTconnection.DataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ConfigurationObdVerD extends ConfigurationObd {

    private int extraFlags;
    private ArrayList extraValues;

    public ConfigurationObdVerD() {
        super();

        extraValues = new ArrayList<Integer>();
    }

    /**
     * Routes the factory's parse call to parseExtended, whose super.parse reaches the base parser
     * rather than this override.
     */
    @Override
    public ConfigurationObd parse(byte[] bytes) {
        return parseExtended(bytes);
    }

    public ConfigurationObdVerD parseExtended(byte[] bytes) {
        super.parse(bytes);

        int currentByte = super.getPosition();

        // Appends to the 64 base bits, so extended bits sit at indices 64 to 95 and setBit
        // positions up to 96 become valid.
        for (int i = 0; i < 4; i++) {
            for (int x = 0; x < 8; x++) {
                configBits.add(DataUtils.isBitSetMsb(bytes[currentByte], x));
            }
            currentByte++;
        }

        extraFlags = DataUtils.toUnsigned(bytes[currentByte]);
        currentByte++;

        for (int i = 0; i < 5; i++) {
            // Arguments are evaluated left to right, so the pair is bytes[c] and bytes[c+1]; with
            // the increment after, each pass advances two bytes, covering bytes 24 through 33.
            extraValues.add(DataUtils.combineBytes(bytes[currentByte], bytes[++currentByte]));
            currentByte++;
        }

        setPosition(currentByte);


        return this;
    }

    @Override
    public ByteArrayOutputStream toStream() throws IOException {
        ByteArrayOutputStream stream = super.toStream();

        for (int i = 0; i < 4; i++) {
            ArrayList<Boolean> bitSegment = new ArrayList<Boolean>();
            // extended bits follow the 64 base bits
            for (int x = 0; x < 8; x++)
                bitSegment.add((Boolean) configBits.get(64 + 8 * i + x));
            stream.write(DataUtils.bitsToByte(bitSegment));
        }

        stream.write(DataUtils.intToBytes(extraFlags, 1));

        // extraValues must hold at least five entries, which only parseExtended fills.
        for (int i = 0; i < 5; i++) {
            stream.write(DataUtils.intToBytes((Integer)extraValues.get(i), 2));
        }

        return stream;
    }

    public int getExtraFlags() {
        return extraFlags;
    }
}
