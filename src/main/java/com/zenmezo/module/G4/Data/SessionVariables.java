/*
 * Holds the session values the device sends in section A and exposes three of them. The
 * constructor creates the eleven byte variables directly. readSectionA then fills them from the
 * iterator one after another, so their order there fixes which bytes of the section land in which
 * field.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.ByteArrayIterator;
import com.zenmezo.DataBinding.Variables.ByteVariable;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.module.G4.VersionManager;

public class SessionVariables extends BaseDeviceState {

    private final ByteVariable productFamilyName;
    private final ByteVariable minInterestingPcol;
    private final ByteVariable maxInterestingPcol;
    private final ByteVariable pcolClassStep;
    private final ByteVariable pcolClassCount;
    private final ByteVariable minInterestingRpm;
    private final ByteVariable maxInterestingRpm;
    private final ByteVariable rpmClassStep;
    private final ByteVariable rpmClassCount;
    private final ByteVariable autoSetupMaxStep;
    private final ByteVariable calibrationMaxStep;

    public SessionVariables(VersionManager version) {
        super(version);
        // The only field created with a third constructor argument, 4; the other ten use the
        // two-argument form.
        productFamilyName = new ByteVariable("appProductFamilyName", "snAppSession", 4);
        minInterestingPcol = new ByteVariable("sessionMinInterestingPcol", "snAppSession");
        maxInterestingPcol = new ByteVariable("sessionMaxInterestingPcol", "snAppSession");
        pcolClassStep = new ByteVariable("sessionPcolClassStep", "snAppSession");
        pcolClassCount = new ByteVariable("sessionPcolClassCount", "snAppSession");
        minInterestingRpm = new ByteVariable("sessionMinInterestingRpm", "snAppSession");
        maxInterestingRpm = new ByteVariable("sessionMaxInterestingRpm", "snAppSession");
        rpmClassStep = new ByteVariable("sessionRpmClassStep", "snAppSession");
        rpmClassCount = new ByteVariable("sessionRpmClassCount", "snAppSession");
        autoSetupMaxStep = new ByteVariable("sessionAutoSetupMaxStep", "snAppSession");
        calibrationMaxStep = new ByteVariable("sessionCalibrationMaxStep", "snAppSession");
    }

    /**
     * The read order must match the section layout; moving a line shifts every field after it.
     * This class overrides only the read side, so these values flow from the device to the app.
     */
    @Override
    public void readSectionA(ByteArrayIterator iterator) {
        productFamilyName.readRawData(iterator);
        minInterestingPcol.readRawData(iterator);
        maxInterestingPcol.readRawData(iterator);
        pcolClassStep.readRawData(iterator);
        pcolClassCount.readRawData(iterator);
        minInterestingRpm.readRawData(iterator);
        maxInterestingRpm.readRawData(iterator);
        rpmClassStep.readRawData(iterator);
        rpmClassCount.readRawData(iterator);
        autoSetupMaxStep.readRawData(iterator);
        calibrationMaxStep.readRawData(iterator);
    }

    /**
     * Only three fields have getters; the other eight are filled on read but stay private.
     */
    public ByteVariable getProductFamilyName() {
        return productFamilyName;
    }

    public ByteVariable getAutoSetupMaxStep() {
        return autoSetupMaxStep;
    }

    public ByteVariable getCalibrationMaxStep() {
        return calibrationMaxStep;
    }
}
