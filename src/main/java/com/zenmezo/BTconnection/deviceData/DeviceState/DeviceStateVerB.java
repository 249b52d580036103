/*
 * Extends the base state with nine more bytes read after the base three: a status byte, an
 * application type code, a feature byte and two version triples, ending at offset 12. The
 * accessors derive OBD connection and premium availability from these bytes, and the version
 * strings are formatted from the triples.
 */
package com.zenmezo.BTconnection.deviceData.DeviceState;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.deviceData.Info.ApplicationType;

public class DeviceStateVerB extends DeviceState {

    int statusFlags;

    ApplicationType appType;

    int features;

    int versionAMajor;
    int versionAMinor;
    int versionARevision;

    int versionBMajor;
    int versionBMinor;
    int versionBRevision;

    @Override
    protected DeviceState parse(byte[] bytes) {
        return parseExtended(bytes);
    }

    /**
     * super.parse is DeviceState's parser, not the override above, so the base bytes are read once
     * before the extension.
     */
    protected DeviceStateVerB parseExtended(byte[] bytes) {
        super.parse(bytes);

        int currentByte = super.getPosition();

        statusFlags = DataUtils.toUnsigned(bytes[currentByte++]);
        appType = ApplicationType.fromCode(DataUtils.toUnsigned(bytes[currentByte++]));
        features = DataUtils.toUnsigned(bytes[currentByte++]);

        versionAMajor = DataUtils.toUnsigned(bytes[currentByte++]);
        versionAMinor = DataUtils.toUnsigned(bytes[currentByte++]);
        versionARevision = DataUtils.toUnsigned(bytes[currentByte++]);

        versionBMajor = DataUtils.toUnsigned(bytes[currentByte++]);
        versionBMinor = DataUtils.toUnsigned(bytes[currentByte++]);
        versionBRevision = DataUtils.toUnsigned(bytes[currentByte++]);

        setPosition(currentByte);

        return this;
    }

    /**
     * True when any bit of the argument is also set in features.
     */
    protected boolean hasFeature(int feature) {
        return (features & feature) > 0;
    }

    /**
     * Formats with a leading space: 2, 5 and 7 give " 2.5r7".
     */
    @Override
    public String getVersionA() {
        StringBuilder out = new StringBuilder();
        out.append(" ")
                .append(versionAMajor).append(".")
                .append(versionAMinor).append('r').append(versionARevision);
        return out.toString();
    }

    @Override
    public String getVersionB() {
        StringBuilder out = new StringBuilder();
        out.append(" ")
                .append(versionBMajor).append(".")
                .append(versionBMinor).append('r').append(versionBRevision);
        return out.toString();
    }

    public ApplicationType getAppType() {
        return appType;
    }

    public int getFeatures() {
        return features;
    }

    /**
     * Bit 0 of the status flags: an OBD adapter is connected to the controller.
     */
    public boolean isObdConnected() {
        return (statusFlags & 1) != 0;
    }

    /**
     * Needs a Pro or Pro Plus application type and bit 0 (mask 1) of features.
     */
    public boolean isPremiumFeatureEnabled() {
        return (isG4Pro() || isG4ProPlus()) && hasFeature(1);
    }

    protected boolean isG4Pro() {
        return appType == ApplicationType.APP_G4_PRO;
    }

    protected boolean isG4ProPlus() {
        return appType == ApplicationType.APP_G4_PRO_PLUS;
    }

}
