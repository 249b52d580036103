/*
 * Holds the device's live readings as data-binding variables, each registered with the base state
 * in the constructor. The readSection methods then fill them from a ByteArrayIterator. Each
 * section method reads its fields in a fixed order, so the call order inside a method is the
 * expected layout of that section's data. Several byte variables also serve as bit sources for
 * MaskedVariable flags. Helper classes in this package decode the tank levels, format work times
 * and the pressure input, and refresh the malfunction colour schema when that flag changes.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.ByteArrayIterator;
import com.zenmezo.DataBinding.Variables.ByteVariable;
import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.IntVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.VariableFormatter;
import com.zenmezo.DataBinding.Variables.MaskedVariable;
import com.zenmezo.DataBinding.Variables.SmallIntVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.InjectionTimeVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.PressureVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.TempVariable;
import com.zenmezo.DataBinding.Variables.WordVariable;
import com.zenmezo.basic.R;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.module.G4.VersionManager;

public class Readings extends BaseDeviceState {

    /**
     * Eight per-cylinder slots, filled in the constructor loop. readSectionA reads all eight
     * before any gas time, and getPetrolInjectionTimes hands out this same array.
     */
    private final InjectionTimeVariable[] petrolInjectionTimes = new InjectionTimeVariable[8];

    /**
     * Gas counterpart of petrolInjectionTimes, read in readSectionA straight after the eight
     * petrol entries.
     */
    private final InjectionTimeVariable[] gasInjectionTimes = new InjectionTimeVariable[8];

    /**
     * Eight entries each. readSectionI reads all of debugCnt1 and then all of debugCnt2, even
     * though the constructor creates them in pairs.
     */
    private final ByteVariable[] debugCnt1 = new ByteVariable[8];
    private final ByteVariable[] debugCnt2 = new ByteVariable[8];

    /**
     * Built during field initialization, which runs after super and before the constructor body.
     * This one instance formats both work-time variables.
     */
    private final VariableFormatter timeFormatter = new TimeFormatter(this);

    /**
     * The first value this class reads in section A after the sixteen injection times.
     */
    private final WordVariable rpm;

    /**
     * Read in section A right after rpm and before avgTgTime.
     */
    private final InjectionTimeVariable avgTbTime;

    private final InjectionTimeVariable avgTgTime;

    /**
     * The three pressures are read one after another in section A, in the order pcol, psys, pred.
     */
    private final PressureVariable pcolPressure;

    private final PressureVariable psysPressure;

    private final PressureVariable predPressure;

    /**
     * Both temperatures get short_real_format in the constructor and follow the pressures in
     * section A.
     */
    private final TempVariable tredTemp;

    private final TempVariable tgasTemp;

    private final ByteVariable loadTb;

    private final ByteVariable loadTg;

    /**
     * Its raw data passes through Calculators.doubleDiv100Calculator and it is labelled with the
     * voltage unit resource.
     */
    private final DoubleVariable supplyVoltage;

    /**
     * Decoded from the first byte by TankLevelCalculator, so decoded values lie between 0 and 5.
     * getGasLevel returns this variable.
     */
    private final DoubleVariable tankLevel;

    /**
     * Returned by getDarkLevel.
     */
    private final ByteVariable lightLevelSensor;

    /**
     * Bits 0 to 6 of this byte feed the seven panel LED flags created at the end of the
     * constructor.
     */
    private final ByteVariable panelOutputs;

    private final ByteVariable systemState;

    private final ByteVariable systemWorkType;

    private final ByteVariable emulatorLatch;

    private final ByteVariable emulatorTransistorPort;

    private final ByteVariable emulatorRelayPort;

    private final ByteVariable valvePin;

    /**
     * Both work times are IntVariables shown by timeFormatter, which treats the integer as a count
     * of seconds.
     */
    private final IntVariable workTimeOnPetrol;

    private final IntVariable workTimeOnGas;

    private final ByteVariable actualErrorsCount;

    private final ByteVariable eepromErrorCount;

    /**
     * loadTbC through loadTbAc, wordLoadTb, tempLoadTb, tempLoadTbB and smallLoadTb form one run
     * in section A, and their declaration order matches the read order.
     */
    private final ByteVariable loadTbC;

    private final ByteVariable loadTbD;

    private final ByteVariable loadTbE;

    private final ByteVariable loadTbF;

    private final ByteVariable loadTbG;

    private final ByteVariable loadTbH;

    /**
     * Read between loadTbH and loadTbJ. Changing its variable type may change how much data it
     * takes and shift every later field of the run.
     */
    private final WordVariable wordLoadTb;

    private final ByteVariable loadTbJ;

    /**
     * Returned by getAutoSetupStatus.
     */
    private final ByteVariable loadTbK;

    private final ByteVariable loadTbL;

    /**
     * Source byte for the configChanged, modelChanged, autoVerifyChanged and errorsChanged flags.
     * It is the eleventh value of the run in section A.
     */
    private final ByteVariable changeFlags;

    private final ByteVariable loadTbN;

    private final ByteVariable loadTbO;

    private final ByteVariable loadTbP;

    private final ByteVariable loadTbQ;

    private final ByteVariable loadTbR;

    private final ByteVariable loadTbS;

    private final ByteVariable loadTbT;

    private final ByteVariable loadTbU;

    private final ByteVariable loadTbV;

    private final ByteVariable loadTbW;

    private final ByteVariable loadTbX;

    private final ByteVariable loadTbY;

    /**
     * Source byte for deviceLocked and malfunction, read right after loadTbY in section A.
     */
    private final ByteVariable lockAndMalfunctionFlags;

    private final ByteVariable loadTbAa;

    private final ByteVariable loadTbAb;

    private final ByteVariable loadTbAc;

    /**
     * Uses short_real_format like the other section A temperatures. tempLoadTbB, read next, gets
     * no format resource.
     */
    private final TempVariable tempLoadTb;

    private final TempVariable tempLoadTbB;

    private final SmallIntVariable smallLoadTb;

    /**
     * The four correction values share one name and the percent unit. They are read back to back
     * after smallLoadTb.
     */
    private final SmallIntVariable tgasCorrVal1;

    private final SmallIntVariable tgasCorrVal2;

    private final SmallIntVariable tgasCorrVal3;

    private final SmallIntVariable tgasCorrVal4;

    /**
     * The last three section A values are this mask, engineLoad and transistorEmulatorOnOffMask,
     * in that order.
     */
    private final ByteVariable emulatorsOnOffMask;

    private final ByteVariable engineLoad;

    private final ByteVariable transistorEmulatorOnOffMask;

    /**
     * readSectionB reads this word and then the two map corrections.
     */
    private final WordVariable leftInspectionDistance;

    private final SmallIntVariable mapCorrBank1;

    private final SmallIntVariable mapCorrBank2;

    /**
     * readSectionC reads the two adaptation corrections, then tredCorr, then bitsInfoToSoft2.
     */
    private final SmallIntVariable odbAdaptCorrB1;

    private final SmallIntVariable odbAdaptCorrB2;

    private final SmallIntVariable tredCorr;

    private final ByteVariable bitsInfoToSoft2;

    /**
     * The one value this class adds to section E, read after the base class's own section E reads.
     */
    private final ByteVariable systemStateHelper1;

    /**
     * Section F, after the base reads: this byte, cylinderIsCarAccelTb, rpmInt and
     * learnFromButtonCounter, in that order.
     */
    private final ByteVariable autoVerificationState;

    private final ByteVariable cylinderIsCarAccelTb;

    private final DoubleVariable rpmInt;

    private final ByteVariable learnFromButtonCounter;

    /**
     * readSectionG reads the three cyl1 timing values in declaration order after the base reads.
     */
    private final InjectionTimeVariable cyl1AddingPetrolStartTime;

    private final InjectionTimeVariable cyl1AddingPetrolModelCalcDelay;

    private final InjectionTimeVariable cyl1AddPetrolTimeForModel;

    private final ByteVariable cylinderIsCarAccelTbInjs;

    private final ByteVariable wasPetrolInLastTimes;

    /**
     * Declared as DoubleVariable but created as a TempVariable in the constructor.
     */
    private final DoubleVariable calcSwitchTemp;

    /**
     * Converted by Calculators.doubleDiv1000Calculator and displayed through
     * PressureInputFormatter, which shows --- unless the configured sensor input type is 1 to 5.
     */
    private final DoubleVariable pressureSensorInputValue;

    /**
     * Decoded by AtdTankLevelCalculator, which maps the first byte onto 0 to 5 with the same
     * scaling as TankLevelCalculator.
     */
    private final DoubleVariable tankLevelAtd;

    private final ByteVariable lightLevelAtd;

    private final ByteVariable bitsInfoToSoft3;

    private final ByteVariable systemStateFlags;

    /**
     * Bit 5 feeds panelRgbSwitchLedActive.
     */
    private final ByteVariable panelRgbHelper1;

    /**
     * Bits 0 to 5 feed the six panelRgbLedR colour flags.
     */
    private final ByteVariable panelRgbHelper2;

    private final ByteVariable panelRgbLedSwitchNotify;

    private final ByteVariable panelRgbLedSwitchNotifyColor;

    /**
     * None of the masked flags from here down is passed to readRawData in any section. Each takes
     * its state from a bit of a source byte.
     */
    private final MaskedVariable panelLed4;

    private final MaskedVariable panelLedR;

    private final MaskedVariable panelLed1;

    private final MaskedVariable panelLed2;

    private final MaskedVariable panelLed3;

    private final MaskedVariable panelLedStateColor;

    private final MaskedVariable panelLedState;

    private final MaskedVariable deviceLocked;

    /**
     * The only variable here with an extra change listener, which refreshes the panel malfunction
     * colour schema.
     */
    private final MaskedVariable malfunction;

    private final MaskedVariable configChanged;

    private final MaskedVariable modelChanged;

    private final MaskedVariable autoVerifyChanged;

    private final MaskedVariable errorsChanged;

    private final MaskedVariable panelRgbSwitchLedActive;

    private final MaskedVariable panelRgbLedRUseG1Color;

    private final MaskedVariable panelRgbLedRLevelUseRColor;

    private final MaskedVariable panelRgbLedRLevelUseG1Color;

    private final MaskedVariable panelRgbLedRLevelUseG2Color;

    private final MaskedVariable panelRgbLedRLevelUseG3Color;

    private final MaskedVariable panelRgbLedRLevelUseG4Color;

    /**
     * Each addVariable result is cast back to the concrete type created on the same line and
     * stored in a final field. Every field is therefore assigned exactly once, here.
     */
    public Readings(VersionManager man) {
        // super(man) must run first. versionManager, used below with the letter codes, is not
        // declared in this class.
        super(man);

        // Petrol and gas times are created in pairs here, but readSectionA reads all petrol slots
        // before any gas slot. The data layout follows the read loops, not this one.
        for (int i = 0; i < 8; i++) {
            petrolInjectionTimes[i] =
                    (InjectionTimeVariable) addVariable(
                            new InjectionTimeVariable("RealTimePetrol_" + i,
                                    "snAppReadings"));
            gasInjectionTimes[i] = (InjectionTimeVariable) addVariable(
                    new InjectionTimeVariable("RealTimeGas_" + i, "snAppReadings"));
        }

        rpm = (WordVariable) addVariable(new WordVariable("RealRpm", "snAppReadings"));

        avgTbTime = (InjectionTimeVariable) addVariable(new InjectionTimeVariable("realAvgTb", "snAppReadings"));

        avgTgTime = (InjectionTimeVariable) addVariable(new InjectionTimeVariable("realAvgTg", "snAppReadings"));

        pcolPressure = (PressureVariable) addVariable(new PressureVariable("realPcol", "snAppReadings"));

        psysPressure = (PressureVariable) addVariable(new PressureVariable("realPsys", "snAppReadings"));

        predPressure = (PressureVariable) addVariable(new PressureVariable("realPred", "snAppReadings"));

        tredTemp = (TempVariable) addVariable(new TempVariable("realTred", "snAppReadings"));
        // The two section A temperatures both switch to short_real_format.
        tredTemp.setFormatResId(R.string.short_real_format);

        tgasTemp = (TempVariable) addVariable(new TempVariable("realTgas", "snAppReadings"));
        tgasTemp.setFormatResId(R.string.short_real_format);

        loadTb = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));

        loadTg = (ByteVariable) addVariable(new ByteVariable("realLoadTg", "snAppReadings"));

        supplyVoltage = (DoubleVariable) addVariable(new DoubleVariable("realSupplyVoltage", "snAppReadings", 2, R.string.var_unit_voltage));
        // The calculator and format resource are set right after registration, before any section
        // is read.
        supplyVoltage.setCalculator(Calculators.doubleDiv100Calculator);
        supplyVoltage.setFormatResId(R.string.short_real_format);

        tankLevel = (DoubleVariable) addVariable(new DoubleVariable("realTankLevel", "snAppReadings", 1, R.string.var_unit_voltage));
        // Gives the tank level its one-byte 0 to 5 scale. The calculator only stores this Readings
        // reference.
        tankLevel.setCalculator(new TankLevelCalculator(this));

        lightLevelSensor = (ByteVariable) addVariable(new ByteVariable("realLightLevelSensor", "snAppReadings"));

        panelOutputs = (ByteVariable) addVariable(new ByteVariable("realPanelOutputs", "snAppReadings"));

        systemState = (ByteVariable) addVariable(new ByteVariable("realSystemState", "snAppReadings"));

        systemWorkType = (ByteVariable) addVariable(new ByteVariable("systemWorkType", "snAppReadings"));

        emulatorLatch = (ByteVariable) addVariable(new ByteVariable("emulatorLatach", "snAppReadings"));

        emulatorTransistorPort = (ByteVariable) addVariable(new ByteVariable("emulatorTransistorPort", "snAppReadings"));

        emulatorRelayPort = (ByteVariable) addVariable(new ByteVariable("emulatorRelayPort", "snAppReadings"));

        valvePin = (ByteVariable) addVariable(new ByteVariable("valvePin", "snAppReadings"));

        workTimeOnPetrol = (IntVariable) addVariable(new IntVariable("workTimeOnPetrol", "snAppReadings"));

        workTimeOnGas = (IntVariable) addVariable(new IntVariable("workTimeOnGas", "snAppReadings"));

        // One formatter instance serves both variables, since format reads everything it needs
        // from the variable passed in.
        workTimeOnPetrol.setFormatter(timeFormatter);
        workTimeOnGas.setFormatter(timeFormatter);

        actualErrorsCount = (ByteVariable) addVariable(new ByteVariable("actualErrorsCount", "snAppReadings"));

        eepromErrorCount = (ByteVariable) addVariable(new ByteVariable("eepromErrorCount", "snAppReadings"));

        // Every variable in this run is registered under the name realLoadTb and is told apart
        // only by its field. The registration order matches the read order in readSectionA.
        loadTbC = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbD = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbE = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbF = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbG = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbH = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        wordLoadTb = (WordVariable) addVariable(new WordVariable("realLoadTb", "snAppReadings"));
        loadTbJ = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbK = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbL = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        changeFlags = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbN = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbO = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbP = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbQ = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbR = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbS = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbT = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbU = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbV = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbW = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbX = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbY = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        lockAndMalfunctionFlags = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbAa = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbAb = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));
        loadTbAc = (ByteVariable) addVariable(new ByteVariable("realLoadTb", "snAppReadings"));

        // tempLoadTb gets the short format, while tempLoadTbB, created next, keeps whatever its
        // own constructor sets.
        tempLoadTb = (TempVariable) addVariable(new TempVariable("realLoadTb", "snAppReadings"));
        tempLoadTb.setFormatResId(R.string.short_real_format);
        tempLoadTbB = (TempVariable) addVariable(new TempVariable("realLoadTb", "snAppReadings"));
        smallLoadTb = (SmallIntVariable) addVariable(new SmallIntVariable("realLoadTb", "snAppReadings"));

        // Four correction values share one name and the percent unit. They differ only by field
        // and read position.
        tgasCorrVal1 = (SmallIntVariable) addVariable(new SmallIntVariable("actualTgasCorrVal", "snAppReadings", R.string.var_unit_percent));
        tgasCorrVal2 = (SmallIntVariable) addVariable(new SmallIntVariable("actualTgasCorrVal", "snAppReadings", R.string.var_unit_percent));
        tgasCorrVal3 = (SmallIntVariable) addVariable(new SmallIntVariable("actualTgasCorrVal", "snAppReadings", R.string.var_unit_percent));
        tgasCorrVal4 = (SmallIntVariable) addVariable(new SmallIntVariable("actualTgasCorrVal", "snAppReadings", R.string.var_unit_percent));

        emulatorsOnOffMask = (ByteVariable) addVariable(new ByteVariable("emulatorsOnOffMask", "snAppReadings"));

        engineLoad = (ByteVariable) addVariable(new ByteVariable("engineLoad", "snAppReadings", R.string.var_unit_percent));

        transistorEmulatorOnOffMask = (ByteVariable) addVariable(new ByteVariable("transistorEmulatorOnOffMask", "snAppReadings"));

        leftInspectionDistance = (WordVariable) addVariable(new WordVariable("leftInspectionDistance", "snAppReadings"));

        // From here on, variables are tagged with versionManager.forCode and a letter. The letter
        // always matches the readSection method that fills the variable, B here, while section A
        // variables get no such tag.
        leftInspectionDistance.setValue(versionManager.forCode('B'));

        mapCorrBank1 = (SmallIntVariable) addVariable(new SmallIntVariable("actualMapCorrsBank1Val", "snAppReadings", R.string.var_unit_percent));

        mapCorrBank1.setValue(versionManager.forCode('B'));

        mapCorrBank2 = (SmallIntVariable) addVariable(new SmallIntVariable("actualMapCorrsBank2Val", "snAppReadings", R.string.var_unit_percent));

        mapCorrBank2.setValue(versionManager.forCode('B'));

        odbAdaptCorrB1 = (SmallIntVariable) addVariable(new SmallIntVariable("actualODBAdaptCorrValB1", "snAppReadings", R.string.var_unit_percent));

        // The C tag starts the group that readSectionC reads.
        odbAdaptCorrB1.setValue(versionManager.forCode('C'));

        odbAdaptCorrB2 = (SmallIntVariable) addVariable(new SmallIntVariable("actualODBAdaptCorrValB2", "snAppReadings", R.string.var_unit_percent));

        odbAdaptCorrB2.setValue(versionManager.forCode('C'));

        tredCorr = (SmallIntVariable) addVariable(new SmallIntVariable("actualTredCorrVal", "snAppReadings", R.string.var_unit_percent));

        tredCorr.setValue(versionManager.forCode('C'));

        bitsInfoToSoft2 = (ByteVariable) addVariable(new ByteVariable("bitsInfoToSoft2", "snAppReadings"));

        bitsInfoToSoft2.setValue(versionManager.forCode('C'));

        systemStateHelper1 = (ByteVariable) addVariable(new ByteVariable("systemStateHelper1", "snAppReadings"));

        // E tag, matching readSectionE.
        systemStateHelper1.setValue(versionManager.forCode('E'));

        autoVerificationState = (ByteVariable) addVariable(new ByteVariable("autoVerificationState", "snAppReadings"));

        // F tag for the four section F values.
        autoVerificationState.setValue(versionManager.forCode('F'));

        cylinderIsCarAccelTb = (ByteVariable) addVariable(new ByteVariable("cylinderIsCarAccelTb", "snAppReadings"));

        cylinderIsCarAccelTb.setValue(versionManager.forCode('F'));

        rpmInt = (DoubleVariable) addVariable(new DoubleVariable("realRmpInt", "snAppReadings", 2));

        rpmInt.setValue(versionManager.forCode('F'));

        learnFromButtonCounter = (ByteVariable) addVariable(new ByteVariable("learnFromButtonCounter", "snAppReadings"));

        learnFromButtonCounter.setValue(versionManager.forCode('F'));

        cyl1AddingPetrolStartTime = (InjectionTimeVariable) addVariable(new InjectionTimeVariable("realCyl1AddingPetrolStartTime", "snAppReadings"));

        // G tag for the three section G timing values.
        cyl1AddingPetrolStartTime.setValue(versionManager.forCode('G'));

        cyl1AddingPetrolModelCalcDelay = (InjectionTimeVariable) addVariable(new InjectionTimeVariable("realCyl1AddingPetrolModelCalcDelay", "snAppReadings"));

        cyl1AddingPetrolModelCalcDelay.setValue(versionManager.forCode('G'));

        cyl1AddPetrolTimeForModel = (InjectionTimeVariable) addVariable(new InjectionTimeVariable("realCyl1AddPetrolTimeForModelCalculation", "snAppReadings"));

        cyl1AddPetrolTimeForModel.setValue(versionManager.forCode('G'));

        cylinderIsCarAccelTbInjs = (ByteVariable) addVariable(new ByteVariable("realCylinderIsCarAccelTbInjs", "snAppReadings"));

        cylinderIsCarAccelTbInjs.setValue(versionManager.forCode('I'));

        for (int i = 0; i < 8; i++) {
            debugCnt1[i] = (ByteVariable) addVariable(new ByteVariable("DebugCnt1_" + i, "snAppReadings"));
            debugCnt1[i].setValue(versionManager.forCode('I'));
            debugCnt2[i] = (ByteVariable) addVariable(new ByteVariable("DebugCnt2_" + i, "snAppReadings"));
            debugCnt2[i].setValue(versionManager.forCode('I'));
        }

        wasPetrolInLastTimes = (ByteVariable) addVariable(new ByteVariable("realWasPetrolInLastTimes", "snAppReadings"));

        wasPetrolInLastTimes.setValue(versionManager.forCode('I'));

        // A TempVariable kept in a DoubleVariable field, so only DoubleVariable members are
        // reachable through the field without a cast.
        calcSwitchTemp = (DoubleVariable) addVariable(new TempVariable("realCalcSwitchTemp", "snAppReadings"));

        calcSwitchTemp.setValue(versionManager.forCode('I'));

        // The J tag, the calculator and the formatter are set in turn. The formatter replaces the
        // plain display with PressureInputFormatter's check of the configured sensor input type.
        pressureSensorInputValue = (DoubleVariable) addVariable(new DoubleVariable("realPressureSensorInputValue", "snAppReadings", 2, R.string.var_unit_voltage));
        pressureSensorInputValue.setValue(versionManager.forCode('J'));
        pressureSensorInputValue.setCalculator(Calculators.doubleDiv1000Calculator);
        pressureSensorInputValue.setFormatter(new PressureInputFormatter(this));

        // Same 0 to 5 byte scale as tankLevel, but through its own AtdTankLevelCalculator
        // instance.
        tankLevelAtd = (DoubleVariable) addVariable(new DoubleVariable("realTankLevelATD", "snAppReadings", 1, R.string.var_unit_voltage));
        tankLevelAtd.setValue(versionManager.forCode('J'));
        tankLevelAtd.setCalculator(new AtdTankLevelCalculator(this));

        lightLevelAtd = (ByteVariable) addVariable(new ByteVariable("realLightLevelATD", "snAppReadings"));
        lightLevelAtd.setValue(versionManager.forCode('J'));

        bitsInfoToSoft3 = (ByteVariable) addVariable(new ByteVariable("realBitsInfoToSoft3", "snAppReadings"));
        bitsInfoToSoft3.setValue(versionManager.forCode('J'));

        systemStateFlags = (ByteVariable) addVariable(new ByteVariable("realSystemStateFlags", "snAppReadings"));

        systemStateFlags.setValue(versionManager.forCode('J'));

        panelRgbHelper1 = (ByteVariable) addVariable(new ByteVariable("realPanelrgbHelper1", "snAppReadings"));

        panelRgbHelper1.setValue(versionManager.forCode('J'));

        panelRgbHelper2 = (ByteVariable) addVariable(new ByteVariable("realPanelrgbHelper2", "snAppReadings"));

        panelRgbHelper2.setValue(versionManager.forCode('J'));

        panelRgbLedSwitchNotify = (ByteVariable) addVariable(new ByteVariable("realPanelRgbLedSwitchNotify", "snAppReadings"));

        panelRgbLedSwitchNotify.setValue(versionManager.forCode('J'));

        panelRgbLedSwitchNotifyColor = (ByteVariable) addVariable(new ByteVariable("realPanelRgbLedSwitchNotifyColor", "snAppReadings"));

        panelRgbLedSwitchNotifyColor.setValue(versionManager.forCode('J'));

        // Masked flags must come after their source byte fields are assigned, because reading a
        // final field before assignment in a constructor does not compile. Here bit 0 feeds
        // panelLed4, bit 1 panelLedR, bit 2 panelLed1, bit 3 panelLed2 and bit 4 panelLed3. These
        // five pass an extra true that the flags at bits 5 and 6 omit.
        panelLed4 = (MaskedVariable) addVariable(new MaskedVariable("isPanelLed4", "snAppReadings", panelOutputs, 0, true));

        panelLedR = (MaskedVariable) addVariable(new MaskedVariable("isPanelLedR", "snAppReadings", panelOutputs, 1, true));

        panelLed1 = (MaskedVariable) addVariable(new MaskedVariable("isPanelLed1", "snAppReadings", panelOutputs, 2, true));

        panelLed2 = (MaskedVariable) addVariable(new MaskedVariable("isPanelLed2", "snAppReadings", panelOutputs, 3, true));

        panelLed3 = (MaskedVariable) addVariable(new MaskedVariable("isPanelLed3", "snAppReadings", panelOutputs, 4, true));

        panelLedStateColor = (MaskedVariable) addVariable(new MaskedVariable("isPanelLedStateColor", "snAppReadings", panelOutputs, 5));

        panelLedState = (MaskedVariable) addVariable(new MaskedVariable("isPanelLedState", "snAppReadings", panelOutputs, 6));

        // The lock flag and the malfunction flag are bits 0 and 4 of lockAndMalfunctionFlags.
        deviceLocked = (MaskedVariable) addVariable(new MaskedVariable("isDeviceLocked", "snAppReadings", lockAndMalfunctionFlags, 0));

        malfunction = (MaskedVariable) addVariable(new MaskedVariable("isMalfunction", "snAppReadings", lockAndMalfunctionFlags, 4));
        // Only this flag gets an extra change listener. It refreshes the malfunction colour schema
        // and ignores which variable fired.
        malfunction.setExtraChangeListener(new MalfunctionChangeListener(this));

        // The change flags are bits 2, 4, 5 and 6 of changeFlags.
        configChanged = (MaskedVariable) addVariable(new MaskedVariable("configChanged", "snAppReadings", changeFlags, 6));

        // Bit numbers do not follow declaration order: modelChanged is bit 2, while configChanged
        // above is bit 6.
        modelChanged = (MaskedVariable) addVariable(new MaskedVariable("modelChanged", "snAppReadings", changeFlags, 2));

        autoVerifyChanged = (MaskedVariable) addVariable(new MaskedVariable("autoVerifyChanged", "snAppReadings", changeFlags, 4));

        errorsChanged = (MaskedVariable) addVariable(new MaskedVariable("errorsChanged", "snAppReadings", changeFlags, 5));

        // The RGB flags use bit 5 of panelRgbHelper1 and bits 0 to 5 of panelRgbHelper2, and
        // readSectionJ fills both bytes.
        panelRgbSwitchLedActive = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbSwitchLedActive", "snAppReadings", panelRgbHelper1, 5));

        panelRgbLedRUseG1Color = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbLedRUseG1Color", "snAppReadings", panelRgbHelper2, 0));

        panelRgbLedRLevelUseRColor = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbLedRLevelUseRColor", "snAppReadings", panelRgbHelper2, 1));

        panelRgbLedRLevelUseG1Color = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbLedRLevelUseG1Color", "snAppReadings", panelRgbHelper2, 2));

        panelRgbLedRLevelUseG2Color = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbLedRLevelUseG2Color", "snAppReadings", panelRgbHelper2, 3));

        panelRgbLedRLevelUseG3Color = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbLedRLevelUseG3Color", "snAppReadings", panelRgbHelper2, 4));

        panelRgbLedRLevelUseG4Color = (MaskedVariable) addVariable(new MaskedVariable("realIsPanelRgbLedRLevelUseG4Color", "snAppReadings", panelRgbHelper2, 5));
    }

    /**
     * Getters return the variable held by this object, not a snapshot, so callers see each later
     * readSectionA update through it.
     */
    public ByteVariable getEngineLoad() {
        return engineLoad;
    }

    /**
     * Filled only by readSectionB in this class.
     */
    public WordVariable getLeftInspectionDistance() {
        return leftInspectionDistance;
    }

    /**
     * Its display goes through PressureInputFormatter, so callers reading the formatted text may
     * get --- for unsupported sensor types.
     */
    public DoubleVariable getPressureSensorInputValue() {
        return pressureSensorInputValue;
    }

    /**
     * Exposes the source byte behind the six panelRgbLedR colour flags returned by the getters
     * below.
     */
    public ByteVariable getPanelRgbHelper2() {
        return panelRgbHelper2;
    }

    /**
     * Each panel LED getter returns a flag taken from a bit of panelOutputs, not a separately read
     * value.
     */
    public MaskedVariable getPanelLedR() {
        return panelLedR;
    }

    public MaskedVariable getPanelLed1() {
        return panelLed1;
    }

    public MaskedVariable getPanelLed2() {
        return panelLed2;
    }

    public MaskedVariable getPanelLed3() {
        return panelLed3;
    }

    public MaskedVariable getPanelLed4() {
        return panelLed4;
    }

    public MaskedVariable getPanelLedState() {
        return panelLedState;
    }

    /**
     * The colour-flag getters all take their state from bits 0 to 5 of panelRgbHelper2, filled in
     * section J.
     */
    public MaskedVariable getPanelRgbLedRUseG1Color() {
        return panelRgbLedRUseG1Color;
    }

    public MaskedVariable getPanelRgbLedRLevelUseRColor() {
        return panelRgbLedRLevelUseRColor;
    }

    public MaskedVariable getPanelRgbLedRLevelUseG1Color() {
        return panelRgbLedRLevelUseG1Color;
    }

    public MaskedVariable getPanelRgbLedRLevelUseG2Color() {
        return panelRgbLedRLevelUseG2Color;
    }

    public MaskedVariable getPanelRgbLedRLevelUseG3Color() {
        return panelRgbLedRLevelUseG3Color;
    }

    public MaskedVariable getPanelRgbLedRLevelUseG4Color() {
        return panelRgbLedRLevelUseG4Color;
    }

    public MaskedVariable getPanelRgbSwitchLedActive() {
        return panelRgbSwitchLedActive;
    }

    /**
     * The change-flag getters take their state from bits of changeFlags, which section A fills.
     */
    public MaskedVariable getConfigChanged() {
        return configChanged;
    }

    public MaskedVariable getModelChanged() {
        return modelChanged;
    }

    public MaskedVariable getErrorsChanged() {
        return errorsChanged;
    }

    /**
     * The flag returned here carries the MalfunctionChangeListener.
     */
    public MaskedVariable getMalfunction() {
        return malfunction;
    }

    public MaskedVariable getPanelLedStateColor() {
        return panelLedStateColor;
    }

    /**
     * Reads this class's section A fields after the base class's fields. Each readRawData takes
     * its data from the shared iterator, so the call order here is the order the values are
     * expected in. Moving, adding or dropping a call changes what every later field receives.
     */
    @Override
    public void readSectionA(ByteArrayIterator it) {
        // The base class reads first, so its section A values come before these in the data.
        super.readSectionA(it);

        // All eight petrol times first, then all eight gas times.
        for (int i = 0; i < 8; i++) {
            petrolInjectionTimes[i].readRawData(it);
        }

        for (int i = 0; i < 8; i++) {
            gasInjectionTimes[i].readRawData(it);
        }

        rpm.readRawData(it);

        avgTbTime.readRawData(it);

        avgTgTime.readRawData(it);

        pcolPressure.readRawData(it);

        psysPressure.readRawData(it);

        predPressure.readRawData(it);

        tredTemp.readRawData(it);

        tgasTemp.readRawData(it);

        loadTb.readRawData(it);

        loadTg.readRawData(it);

        supplyVoltage.readRawData(it);

        tankLevel.readRawData(it);

        lightLevelSensor.readRawData(it);

        // The seven panel LED flags take their state from this byte.
        panelOutputs.readRawData(it);

        systemState.readRawData(it);

        systemWorkType.readRawData(it);

        emulatorLatch.readRawData(it);

        emulatorTransistorPort.readRawData(it);

        emulatorRelayPort.readRawData(it);

        valvePin.readRawData(it);

        // Each work time is an IntVariable shown as days:hours:minutes:seconds by timeFormatter.
        workTimeOnPetrol.readRawData(it);

        workTimeOnGas.readRawData(it);

        actualErrorsCount.readRawData(it);

        eepromErrorCount.readRawData(it);

        // changeFlags and lockAndMalfunctionFlags in this run feed the change, lock and malfunction
        // flags.
        loadTbC.readRawData(it);
        loadTbD.readRawData(it);
        loadTbE.readRawData(it);
        loadTbF.readRawData(it);
        loadTbG.readRawData(it);
        loadTbH.readRawData(it);
        wordLoadTb.readRawData(it);
        loadTbJ.readRawData(it);
        loadTbK.readRawData(it);
        loadTbL.readRawData(it);
        // The change flags take their bits from this byte.
        changeFlags.readRawData(it);
        loadTbN.readRawData(it);
        loadTbO.readRawData(it);
        loadTbP.readRawData(it);
        loadTbQ.readRawData(it);
        loadTbR.readRawData(it);
        loadTbS.readRawData(it);
        loadTbT.readRawData(it);
        loadTbU.readRawData(it);
        loadTbV.readRawData(it);
        loadTbW.readRawData(it);
        loadTbX.readRawData(it);
        loadTbY.readRawData(it);
        // deviceLocked and malfunction take their bits from this byte.
        lockAndMalfunctionFlags.readRawData(it);
        loadTbAa.readRawData(it);
        loadTbAb.readRawData(it);
        loadTbAc.readRawData(it);
        tempLoadTb.readRawData(it);
        tempLoadTbB.readRawData(it);
        smallLoadTb.readRawData(it);

        tgasCorrVal1.readRawData(it);
        tgasCorrVal2.readRawData(it);
        tgasCorrVal3.readRawData(it);
        tgasCorrVal4.readRawData(it);

        emulatorsOnOffMask.readRawData(it);

        engineLoad.readRawData(it);

        // Last value of section A.
        transistorEmulatorOnOffMask.readRawData(it);
    }

    /**
     * Unlike the overrides for A and E to J, this one does not call the base method, so these
     * reads start at the iterator's current position.
     */
    @Override
    public void readSectionB(ByteArrayIterator it) {
        leftInspectionDistance.readRawData(it);

        mapCorrBank1.readRawData(it);

        mapCorrBank2.readRawData(it);
    }

    /**
     * Also skips the base method, so the four section C values are read from the iterator's
     * current position.
     */
    @Override
    public void readSectionC(ByteArrayIterator it) {
        odbAdaptCorrB1.readRawData(it);

        odbAdaptCorrB2.readRawData(it);

        tredCorr.readRawData(it);

        bitsInfoToSoft2.readRawData(it);
    }

    /**
     * Returns the array held by this object, not a copy, so callers see the same eight variables
     * that readSectionA fills.
     */
    public InjectionTimeVariable[] getPetrolInjectionTimes() {
        return petrolInjectionTimes;
    }

    public InjectionTimeVariable[] getGasInjectionTimes() {
        return gasInjectionTimes;
    }

    public WordVariable getRpm() {
        return rpm;
    }

    /**
     * Calls the base first, then reads the single systemStateHelper1 value.
     */
    @Override
    public void readSectionE(ByteArrayIterator it) {
        super.readSectionE(it);

        systemStateHelper1.readRawData(it);
    }

    public InjectionTimeVariable getAvgTbTime() {
        return avgTbTime;
    }

    /**
     * Base reads first, then the four section F values in declaration order.
     */
    @Override
    public void readSectionF(ByteArrayIterator it) {
        super.readSectionF(it);

        autoVerificationState.readRawData(it);

        cylinderIsCarAccelTb.readRawData(it);

        rpmInt.readRawData(it);

        learnFromButtonCounter.readRawData(it);
    }

    public InjectionTimeVariable getAvgTgTime() {
        return avgTgTime;
    }

    /**
     * Base reads first, then the three cyl1 timing values.
     */
    @Override
    public void readSectionG(ByteArrayIterator it) {
        super.readSectionG(it);
        cyl1AddingPetrolStartTime.readRawData(it);
        cyl1AddingPetrolModelCalcDelay.readRawData(it);
        cyl1AddPetrolTimeForModel.readRawData(it);
    }

    public PressureVariable getPcolPressure() {
        return pcolPressure;
    }

    public PressureVariable getPsysPressure() {
        return psysPressure;
    }

    /**
     * Base reads first. calcSwitchTemp comes last, read through its TempVariable instance.
     */
    @Override
    public void readSectionI(ByteArrayIterator it) {
        super.readSectionI(it);

        cylinderIsCarAccelTbInjs.readRawData(it);

        for (int i = 0; i < 8; i++) {
            debugCnt1[i].readRawData(it);
        }

        for (int i = 0; i < 8; i++) {
            debugCnt2[i].readRawData(it);
        }

        wasPetrolInLastTimes.readRawData(it);

        calcSwitchTemp.readRawData(it);
    }

    public TempVariable getTredTemp() {
        return tredTemp;
    }

    /**
     * Base reads first. panelRgbHelper1 and panelRgbHelper2, read here, are the sources of the
     * eight RGB masked flags.
     */
    @Override
    public void readSectionJ(ByteArrayIterator it) {
        super.readSectionJ(it);

        pressureSensorInputValue.readRawData(it);

        tankLevelAtd.readRawData(it);

        lightLevelAtd.readRawData(it);

        bitsInfoToSoft3.readRawData(it);

        systemStateFlags.readRawData(it);

        panelRgbHelper1.readRawData(it);

        panelRgbHelper2.readRawData(it);

        panelRgbLedSwitchNotify.readRawData(it);

        panelRgbLedSwitchNotifyColor.readRawData(it);
    }

    public TempVariable getTgasTemp() {
        return tgasTemp;
    }

    public ByteVariable getLoadTb() {
        return loadTb;
    }

    public ByteVariable getLoadTg() {
        return loadTg;
    }

    public DoubleVariable getSupplyVoltage() {
        return supplyVoltage;
    }

    /**
     * The name differs from the field: this returns tankLevel, decoded by TankLevelCalculator.
     */
    public DoubleVariable getGasLevel() {
        return tankLevel;
    }

    /**
     * Returns lightLevelSensor under a different name.
     */
    public ByteVariable getDarkLevel() {
        return lightLevelSensor;
    }

    public ByteVariable getSystemState() {
        return systemState;
    }

    public ByteVariable getSystemWorkType() {
        return systemWorkType;
    }

    public IntVariable getWorkTimeOnPetrol() {
        return workTimeOnPetrol;
    }

    public IntVariable getWorkTimeOnGas() {
        return workTimeOnGas;
    }

    public ByteVariable getEepromErrorCount() {
        return eepromErrorCount;
    }

    public ByteVariable getLoadTbG() {
        return loadTbG;
    }

    public ByteVariable getLoadTbH() {
        return loadTbH;
    }

    /**
     * Returns loadTbK, the ninth value of the run in section A.
     */
    public ByteVariable getAutoSetupStatus() {
        return loadTbK;
    }

    /**
     * The word read seventh in that run, between loadTbH and loadTbJ.
     */
    public WordVariable getWordLoadTb() {
        return wordLoadTb;
    }

    public ByteVariable getLoadTbJ() {
        return loadTbJ;
    }

    public TempVariable getTempLoadTb() {
        return tempLoadTb;
    }

}
