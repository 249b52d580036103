/*
 * Defines the device configuration as a set of typed variables and moves them to and from byte
 * sections labelled A to J. The constructor creates the variables, registers them through
 * addVariable, and attaches formatters, calculators, restrictions and section requirements taken
 * from the VersionManager. Each readSectionX takes its variables from a shared ByteArrayIterator
 * in a fixed order, and the matching writeSectionX emits the same variables in the same order, so
 * each pair of lists defines that section's byte layout. Option bytes travel as whole bytes, while
 * MaskedVariable views built over them expose single indexes. Getters hand the live variable
 * objects to callers.
 */
package com.zenmezo.module.G4.Data;

import android.content.Context;

import com.zenmezo.DataBinding.ByteArrayIterator;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.ByteVariable;
import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.DataBinding.Variables.Interfaces.VariableFormatter;
import com.zenmezo.DataBinding.Variables.MaskedVariable;
import com.zenmezo.DataBinding.Variables.ShortIntVariable;
import com.zenmezo.DataBinding.Variables.SmallIntVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.InjectionTimeVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.PressureVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.TempVariable;
import com.zenmezo.DataBinding.Variables.VariablesManager;
import com.zenmezo.DataBinding.Variables.WordVariable;
import com.zenmezo.KmeApplication;
import com.zenmezo.basic.R;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.module.G4.VersionManager;

import java.io.IOException;

import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * Extends BaseDeviceState; addVariable, versionManager, NO_VALUE and the section read and write
 * hooks overridden below come from its supertypes.
 */
public class Configuration extends BaseDeviceState {

	/**
	 * Eight per-injector correction variables filled by the constructor loop. The named fields
	 * injectorCorrection0 to injectorCorrection7 refer to these same objects, so readSectionB and
	 * writeSectionB act on this array's contents.
	 */
	final private SmallIntVariable[] injectorCorrections = new SmallIntVariable[8];
	/**
	 * Eight ignition sequence variables for indexes 0 to 7. readSectionC and writeSectionC walk
	 * this array in index order, so array order is the section C byte order.
	 */
	final private ByteVariable[] ignitionSequences = new ByteVariable[8];

	// значение байта в вольтах (0..255 -> 0..5 В)
	final private VariableFormatter voltageFormatter = new VariableFormatter() {
		@Override
		public String format(BaseVariable v) {
			// Worked numbers: 200 gives 3.92, 143 gives 2.80, 92 gives 1.80 and 40 gives 0.78. No
			// locale is passed, so the default locale picks the decimal separator.
			return String.format("%.2f", v.getInt() / 255.0 * 5.0);
		}
	};

	/**
	 * Read first in section A. Its formatter below turns the stored code into a fuel name.
	 */
	final private ByteVariable fuelType;
	final private ByteVariable gasInjectors;  // количество форсунок
	final private ByteVariable cylindersCount;  // количество цилиндров
	final private ByteVariable injectionSystem;  // тип системы впрыска

	final private ByteVariable rpmSource;
	final private ByteVariable ignitionSystem;
	final private ByteVariable camshaftRpmDivider;
	final private PressureVariable workingPressure;
	final private TempVariable switchingTemp;
	final private WordVariable switchingRpm;
	final private WordVariable switchingDelay;
	final private WordVariable valveOpenTime;
	final private WordVariable cylinderSwitchTime;
	final private ByteVariable fuelOverlapCycles;
	final private InjectionTimeVariable fuelOverlapTime;
	final private TempVariable injectorsHeatingTemp;
	final private DoubleVariable minimalPressure;
	final private DoubleVariable minimalPressureDelay;
	final private WordVariable petrolSeqReturnTime;
	final private DoubleVariable microInjectionTime;
	final private ByteVariable reducerTempSensor;
	final private ByteVariable pressureSensor;
	final private ByteVariable pressureSensorInputType;
	final private ByteVariable rpmAvgSamplesCount;
	final private DoubleVariable gasInjFullOpenTime;
	final private ByteVariable gasInjPwmFrequency;
	final private ByteVariable gasInjPwmDuty;
	final private ByteVariable gasLevelSensor;
	final private ByteVariable panelLedThreshold0;
	final private ByteVariable panelLedThreshold1;
	final private ByteVariable panelLedThreshold2;
	final private ByteVariable panelLedThreshold3;
	final private ByteVariable panelDarkAtdValue;
	final private ByteVariable panelBuzzerVolume;
	final private ByteVariable panelLowGasLevelIndicMethod;
	final private ByteVariable tankLevelInputType;
	final private ByteVariable driverPanelType;  // тип дополнительной панели управления
	final private WordVariable delayTankLevel;  // задержка обновления шкалы уровня газа на панели
	final private ByteVariable delayLightLevel;  // задержка обновления яркости панели

	/**
	 * Built two bytes wide with a divide-by-100 calculator, but section A carries only one of
	 * those bytes; readSectionA and writeSectionA handle it by hand.
	 */
	final private DoubleVariable nozzleSize;
	final private WordVariable enginePower;
	final private WordVariable engineCubicCapacity;
	/**
	 * Aliases of injectorCorrections[0] to [7], assigned right after the constructor loop so that
	 * section B can name each slot.
	 */
	final private SmallIntVariable injectorCorrection0;
	final private SmallIntVariable injectorCorrection1;
	final private SmallIntVariable injectorCorrection2;
	final private SmallIntVariable injectorCorrection3;
	final private SmallIntVariable injectorCorrection4;
	final private SmallIntVariable injectorCorrection5;
	final private SmallIntVariable injectorCorrection6;
	final private SmallIntVariable injectorCorrection7;

	final private ShortIntVariable bank2CorrMult;        // множитель коррекции на банк2
	final private DoubleVariable bank2CorrOffset;     // смещение коррекции на банк2

	final private DoubleVariable accelerationCorrect;
	final private WordVariable petrolAddRpmMin;
	final private WordVariable petrolAddRpmMax;
	final private DoubleVariable petrolAddTbMin;
	final private DoubleVariable petrolAddTbValue;
	final private DoubleVariable cutOffPressLettingOff;
	final private DoubleVariable cutOffEnrichTg;
	final private WordVariable cutOffEnrichRpm;
	final private SmallIntVariable injectionSystemCorr;
	final private DoubleVariable minInjectionTime;
	final private DoubleVariable maxInjectionTime;
	final private WordVariable autoRetRpmMin;
	final private WordVariable autoRetRpmMax;
	final private DoubleVariable autoRetTbMax;
	final private ByteVariable autoRetLoadTbMax;
	final private ByteVariable autoRetLoadEngineMax;
	final private DoubleVariable autoRetPcolMin;
	final private DoubleVariable autoRetTgasMin;
	final private ByteVariable autoRetTgasLoadType;
	final private ByteVariable autoRetTgasLoadValue;
	final private DoubleVariable autoRetTredMin;
	final private ByteVariable autoRetTredLoadType;
	final private ByteVariable autoRetTredLoadValue;
	final private WordVariable autoRetLongCutOffTime;
	final private WordVariable autoRetLongCutOffCylTime;
	final private ByteVariable accelerationAggressiveness;
	final private ByteVariable petrolAddPetrolTimeDiv;
	final private ByteVariable numberOfShiftedIgnitions;

	final private ByteVariable pollPetrolReadingsFilter;
	final private DoubleVariable coldVagMaxTred;
	final private WordVariable coldVagMaxRpm;
	final private DoubleVariable coldVagMaxGasTime;
	final private InjectionTimeVariable coldVagGasTimeOffset;
	final private DoubleVariable accelTbRpmCorrect;
	final private ByteVariable accelTbRpmAggressiv;
	final private ByteVariable accelTbRpmPeriod;
	final private ByteVariable fuelTypeOptionA;
	final private ByteVariable fuelTypeOptionB;
	final private ByteVariable fuelTypeOptionC;
	final private ByteVariable fuelTypeOptionD;
	final private ByteVariable fuelTypeOptionE;
	final private ByteVariable fuelTypeOptionF;
	final private ByteVariable fuelTypeOptionG;
	final private DoubleVariable accelTbInjsPercent1;
	final private DoubleVariable accelTbInjsPercent2;
	final private DoubleVariable accelTbInjsPercent3;
	final private ByteVariable fuelTypeOptionP;
	final private DoubleVariable accelTbInjsPercentCutOff;
	final private ByteVariable fuelTypeOptionH;
	/**
	 * Whole byte read and written in section A. The panel MaskedVariables built over it use
	 * indexes 0 to 7.
	 */
	final private ByteVariable panelOptionsByte;
	/**
	 * Read and written in section E after panelLowGasLevelIndicMethod. The MaskedVariables built
	 * over it use indexes 0, 1 and 7.
	 */
	final private ByteVariable panelOptions2Byte;
	final private ByteVariable fuelTypeOptionI;
	/**
	 * Section A byte under masterOption2, which uses index 2.
	 */
	final private ByteVariable masterOptionsByte;
	final private ByteVariable fuelTypeOptionJ;
	/**
	 * Section A byte under mazdaOption2 to mazdaOption6, which use indexes 2 to 6.
	 */
	final private ByteVariable mazdaOptionsByte;
	final private ByteVariable fuelTypeOptionK;
	/**
	 * Read in section F between accelTbRpmPeriod and fuelTypeOptionA.
	 */
	final private ByteVariable accelTbOptionByte;
	final private ByteVariable injsPercentOptionA;
	final private ByteVariable injsPercentOptionB;
	/**
	 * No section method here reads or writes any of these masked fields. Only the option byte each
	 * one is built on appears in a section.
	 */
	final private MaskedVariable panelBlinkingErrorCodes;
	final private MaskedVariable panelLedStateColor;
	final private MaskedVariable panelBlinkingTempToGasSwitching;
	final private MaskedVariable panelGasReserveSoundAtStart;
	final private MaskedVariable panelBuzzerEnabled;
	final private MaskedVariable panelHideSwitchingToPetrol;
	final private MaskedVariable panelSignalizingDrivingOnPetrol;
	final private MaskedVariable panelLedStateColorDisabled;
	final private MaskedVariable panelAutoSwitchToSilenMalf;
	final private MaskedVariable panelSignalingSwitchingToGas;
	final private MaskedVariable disableCntTankLvlDelay;

	final private MaskedVariable mazdaOption2;
	final private MaskedVariable mazdaOption3;
	final private MaskedVariable mazdaOption4;
	final private MaskedVariable mazdaOption5;
	final private MaskedVariable mazdaOption6;
	final private MaskedVariable masterOption2;

	final private MaskedVariable disableTankLevelDelay;  // отключение задержки шкалы уровня газа на панели


	/**
	 * Creates each variable with its name, a group string (snAppConfig, snAppPanel, snAppNozzle,
	 * snAppBank or snAppStrategies) and its other constructor arguments, then sets formatters,
	 * calculators, restrictions and requirements. The group does not decide byte layout:
	 * gasLevelSensor, for example, is in snAppPanel but travels in section A. Order matters near
	 * the end, because the masked variables need their option bytes already built and the
	 * injectorCorrectionN aliases need the loop to have run.
	 */
	public Configuration(VersionManager vm){
		super(vm);

		fuelType = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		// Codes 1 and 2 map to fuel names. Any other code, for example 3, renders as "? [3]", so
		// an unexpected value still shows its number.
		fuelType.setFormatter(new VariableFormatter() {
			@Override
			public String format(BaseVariable v) {
				switch (v.getInt()) {
					case 1: return "LPG";
					case 2: return "CNG";
				}
				return String.format("? [%d]", v.getInt());
			}
		});
		gasInjectors = (ByteVariable)addVariable(new ByteVariable("configGasInjectors", "snAppConfig", 2));
		cylindersCount = (ByteVariable)addVariable(new ByteVariable("configCylindersCount", "snAppConfig", 4));
		injectionSystem = (ByteVariable)addVariable(new ByteVariable("configInjectionSystem", "snAppConfig", 1));

		rpmSource = (ByteVariable)addVariable(new ByteVariable("configRpmSource", "snAppConfig", 1));
		ignitionSystem = (ByteVariable)addVariable(new ByteVariable("configIgnitionSystem", "snAppConfig", 1));
		camshaftRpmDivider = (ByteVariable)addVariable(new ByteVariable("configCamshaftRpmDivider", "snAppConfig", 1));
		// For each plain, non-masked variable given a requirement in this constructor, the letter
		// names the section whose methods read and write it. Here camshaftRpmDivider is read in
		// readSectionD. Keep the letter and the section in step when a variable moves.
		camshaftRpmDivider.setRequirement(versionManager.getSectionRequirement('D'));
		workingPressure = (PressureVariable)addVariable(new PressureVariable("workingPressure", "snAppConfig", 1.0D));
		switchingTemp = (TempVariable)addVariable(new TempVariable("configSwitchingTemp", "snAppConfig", 35.0D));
		switchingRpm = (WordVariable)addVariable(new WordVariable("configSwitchingRpm", "snAppConfig", R.string.var_unit_rpm, 400));
		switchingDelay = (WordVariable)addVariable(new WordVariable("configSwitchingDelay", "snAppConfig", R.string.var_unit_second, 10));
		valveOpenTime = (WordVariable)addVariable(new WordVariable("configValveOpenTime", "snAppConfig", R.string.var_unit_millisecond, 2000));
		cylinderSwitchTime = (WordVariable)addVariable(new WordVariable("configCylinderSwitchTime", "snAppConfig", R.string.var_unit_millisecond, 500));
		fuelOverlapCycles = (ByteVariable)addVariable(new ByteVariable("configFuelOverlapCycles", "snAppConfig", 0xFF));
		fuelOverlapCycles.setRestricted();
		fuelOverlapTime = (InjectionTimeVariable)addVariable(new InjectionTimeVariable("configFuelOverlapTime", "snAppConfig", 3.0D));
		fuelOverlapTime.setRestricted();
		injectorsHeatingTemp = (TempVariable)addVariable(new TempVariable("configInjectorsHeatingTemp", "snAppConfig", 15.0D));
		injectorsHeatingTemp.setRestricted();
		minimalPressure = (DoubleVariable)addVariable(new PressureVariable("configMinimalPressure", "snAppConfig", 0.5D));
		// One-byte DoubleVariable in milliseconds. Through the calculator below, its byte counts
		// steps of 100 ms.
		minimalPressureDelay = (DoubleVariable)addVariable(new DoubleVariable("configMinimalPressureDelay", "snAppConfig", 1, R.string.var_unit_millisecond, 400.0D));
		minimalPressureDelay.setCalculator(new ValueCalculator() {
			public Number decodeValue(byte[] v) {
				// Each stored unit is 100 ms, so byte 4 decodes to 400.0, the value given at
				// construction. A Java byte is signed, so the factor applied here runs from -128
				// to 127.
				return 100.0d * v[0];
			}
			// Math.round moves the value to the nearest 100 ms step before wrapping. 1250 gives
			// 13, which decodes back as 1300.0. 30000 gives 300 % 256 = 44, which decodes as
			// 4400.0.
			public void encodeValue(Number v, byte[] r) {
				// The inverse of decodeValue: the value in steps of 100 ms, wrapped modulo 256 into
				// one byte. For example, 400.0 gives 4.
				r[0] = (byte)(Math.round(v.doubleValue() / 100.0d) % 256);
			}
			// The Object-based methods cast to Number and forward, so a non-Number value fails
			// here with ClassCastException.
			@Override
			public void encode(Object v, byte[] r) {
				encodeValue((Number) v, r);
			}
			@Override
			public Object decode(byte[] v) {
				return decodeValue(v);
			}
		});
		petrolSeqReturnTime = (WordVariable)addVariable(new WordVariable("configPetrolSeqReturnTime", "snAppConfig", R.string.var_unit_millisecond, 65535));
		// Two bytes wide and uses InjectionTimeVariable's shared calculator, so it encodes like
		// the InjectionTimeVariable fields while keeping its own size and unit resource.
		microInjectionTime = (DoubleVariable)addVariable(new DoubleVariable("configMicroInjectionTime", "snAppConfig", 2, R.string.var_unit_second, 1.1D));
		microInjectionTime.setCalculator(InjectionTimeVariable.injectionTimeCalculator);
		microInjectionTime.setRestricted();
		reducerTempSensor = (ByteVariable)addVariable(new ByteVariable("configReducerTempSensor", "snAppConfig", 1));
		pressureSensor = (ByteVariable)addVariable(new ByteVariable("configPressureSensor", "snAppConfig", 2));
		// Carries section J's requirement and is read in readSectionJ between coldVagMaxGasTime
		// and rpmAvgSamplesCount.
		pressureSensorInputType = (ByteVariable)addVariable(new ByteVariable("configPressureSensorInputType", "snAppConfig", 0xFF));
		pressureSensorInputType.setRequirement(versionManager.getSectionRequirement('J'));
		pressureSensorInputType.setFormatter(new VariableFormatter() {
			// Joins the label, a space, the range with one decimal in the VariablesManager locale,
			// and the voltage unit. Code 4, for example, yields the lambda string, then "0.8 - 1.6
			// " and the unit, with the locale choosing the decimal separator.
			private String formatDoubleRange(Context ctx, int resId, double min, double max) {
				String unit = ctx.getString(R.string.var_unit_voltage);
				return ctx.getString(resId) + " " + String.format(VariablesManager.getInstance().getLocale(), "%.1f - %.1f ", min, max) + unit;
			}
			// Integer form of the same layout. Code 3 passes min 5 and max 0, so its text reads "5
			// - 0 "; the bounds print in the order given, not sorted.
			private String formatIntRange(Context ctx, int resId, int min, int max) {
				String unit = ctx.getString(R.string.var_unit_voltage);
				return ctx.getString(resId) + " " + String.format(VariablesManager.getInstance().getLocale(), "%d - %d ", min, max) + unit;
			}
			@Override
			public String format(BaseVariable v) {
				// Strings are looked up from the application context on every call. Codes outside
				// 1 to 5, including 0, render as the off-state text.
				Context ctx = KmeApplication.getAppContext();
				switch (v.getInt()) {
					case 1: return formatIntRange(ctx, R.string.lambda, 0, 1);
					case 2: return formatIntRange(ctx, R.string.lambda, 0, 5);
					case 3: return formatIntRange(ctx, R.string.lambda, 5, 0);
					case 4: return formatDoubleRange(ctx, R.string.lambda, 0.8, 1.6);
					case 5: return formatIntRange(ctx, R.string.analog, 0, 5);
					default: return ctx.getString(R.string.t_system_state_off);
				}
			}
		});
		// Section J, read right after pressureSensorInputType.
		rpmAvgSamplesCount = (ByteVariable)addVariable(new ByteVariable("configRpmAvgSamplesCount", "snAppConfig", 4));
		rpmAvgSamplesCount.setRequirement(versionManager.getSectionRequirement('J'));

		// Read in section A right after gasInjectors, ahead of the two PWM bytes.
		gasInjFullOpenTime = (DoubleVariable)addVariable(new InjectionTimeVariable("configGasInjFullOpenTime", "snAppConfig", 1.0d));
		gasInjPwmFrequency = (ByteVariable)addVariable(new ByteVariable("configGasInjPwmFrequency", "snAppConfig", 1));
		gasInjPwmDuty = (ByteVariable)addVariable(new ByteVariable("configGasInjPwmDuty", "snAppConfig", 1));
		// Grouped under snAppPanel, yet it travels in section A between microInjectionTime and
		// reducerTempSensor.
		gasLevelSensor = (ByteVariable)addVariable(new ByteVariable("configGasLevelSensor", "snAppPanel", 2));
		// The four thresholds are built with 200, 143, 92 and 40 and share voltageFormatter; they
		// travel together in section A just before panelDarkAtdValue.
		panelLedThreshold0 = (ByteVariable)addVariable(new ByteVariable("panelLedThreshold0", "snAppPanel", 1, R.string.var_unit_voltage, 200));
		panelLedThreshold0.setFormatter(voltageFormatter);
		panelLedThreshold1 = (ByteVariable)addVariable(new ByteVariable("panelLedThreshold1", "snAppPanel", 1, R.string.var_unit_voltage, 143));
		panelLedThreshold1.setFormatter(voltageFormatter);
		panelLedThreshold2 = (ByteVariable)addVariable(new ByteVariable("panelLedThreshold2", "snAppPanel", 1, R.string.var_unit_voltage, 92));
		panelLedThreshold2.setFormatter(voltageFormatter);
		panelLedThreshold3 = (ByteVariable)addVariable(new ByteVariable("panelLedThreshold3", "snAppPanel", 1, R.string.var_unit_voltage, 40));
		panelLedThreshold3.setFormatter(voltageFormatter);
		panelDarkAtdValue = (ByteVariable)addVariable(new ByteVariable("panelDarkAtdValue", "snAppPanel", 210));
		panelBuzzerVolume = (ByteVariable)addVariable(new ByteVariable("panelBuzzerVolume", "snAppPanel", 20));
		panelLowGasLevelIndicMethod = (ByteVariable)addVariable(new ByteVariable("panelLowGasLevelIndicMethod", "snAppPanel", 1));
		panelLowGasLevelIndicMethod.setRequirement(versionManager.getSectionRequirement('E'));
		tankLevelInputType = (ByteVariable)addVariable(new ByteVariable("tankLevelInputType", "snAppPanel", 1));
		driverPanelType = (ByteVariable)addVariable(new ByteVariable("DriverPanelType", "snAppPanel", 1));
		driverPanelType.setRequirement(versionManager.getSectionRequirement('I'));
		// Both panel delays carry section J's requirement and are read together in readSectionJ,
		// tank level first.
		delayTankLevel = (WordVariable)addVariable(new WordVariable("configDelayTankLevel", "snAppPanel", R.string.var_unit_empty, 800));
		delayTankLevel.setRequirement(versionManager.getSectionRequirement('J'));
		delayLightLevel = (ByteVariable)addVariable(new ByteVariable("configDelayLightLevel", "snAppPanel", 6));
		delayLightLevel.setRequirement(versionManager.getSectionRequirement('J'));

		// readSectionA stores the single transferred byte at index 1 and a 0 at index 0.
		// writeSectionA sends only index 1, so only a value whose index 0 byte is 0 round-trips
		// through the device unchanged.
		nozzleSize = (DoubleVariable)addVariable(new DoubleVariable("configNozzleSize", "snAppNozzle", 2, R.string.var_unit_empty, 1.5d));
		nozzleSize.setCalculator(Calculators.doubleDiv100Calculator);
		enginePower = (WordVariable)addVariable(new WordVariable("configEnginePower", "snAppNozzle", 0));
		engineCubicCapacity = (WordVariable)addVariable(new WordVariable("configEngineCubicCapacity", "snAppNozzle", R.string.var_unit_empty, 0));
		// Names run from configInjectorCorrection0 to configInjectorCorrection7. Each gets section
		// B's requirement, matching readSectionB.
		for (int i=0; i<8; i++) {
			injectorCorrections[i] = (SmallIntVariable) addVariable(new SmallIntVariable("configInjectorCorrection"+Integer.toString(i), "snAppBank"));
			injectorCorrections[i].setRequirement(versionManager.getSectionRequirement('B'));
		}
		// These assignments must follow the loop. Placed earlier, they would copy null array slots
		// into the final fields.
		injectorCorrection0 = injectorCorrections[0];
		injectorCorrection1 = injectorCorrections[1];
		injectorCorrection2 = injectorCorrections[2];
		injectorCorrection3 = injectorCorrections[3];
		injectorCorrection4 = injectorCorrections[4];
		injectorCorrection5 = injectorCorrections[5];
		injectorCorrection6 = injectorCorrections[6];
		injectorCorrection7 = injectorCorrections[7];

		// Both bank2 values are read in section B after numberOfShiftedIgnitions and carry no
		// requirement of their own.
		bank2CorrMult = (ShortIntVariable)addVariable(new ShortIntVariable("configBank2CorrMult", "snAppBank"));
		bank2CorrOffset = (DoubleVariable)addVariable(new DoubleVariable("configBank2CorrOffset", "snAppBank", 2));
		bank2CorrOffset.setCalculator(Calculators.doubleTimeSmallTicksRoundedCalculator);

		// One-byte percentage through the signed-byte calculator, which accelTbRpmCorrect and the
		// accelTbInjsPercent variables share.
		accelerationCorrect = (DoubleVariable)addVariable(new DoubleVariable("configAccelerationCorrect", "snAppStrategies", 1, R.string.var_unit_percent, 0.0D));
		accelerationCorrect.setCalculator(Calculators.doubleSignedByteCalculator);
		petrolAddRpmMin = (WordVariable)addVariable(new WordVariable("configPetrolAddRpmMin", "snAppStrategies", R.string.var_unit_rpm, 65535));
		petrolAddRpmMax = (WordVariable)addVariable(new WordVariable("configPetrolAddRpmMax", "snAppStrategies", R.string.var_unit_rpm, 8000));
		petrolAddTbMin = (DoubleVariable)addVariable(new InjectionTimeVariable("configPetrolAddTbMin", "snAppStrategies", 7.0D));
		petrolAddTbValue = (DoubleVariable)addVariable(new InjectionTimeVariable("configPetrolAddTbValue", "snAppStrategies", 2.0D));
		cutOffPressLettingOff = (DoubleVariable)addVariable(new PressureVariable("configCutOffPressLettingOff", "snAppStrategies", 2.5D));
		cutOffPressLettingOff.setRestricted();
		// Built with NO_VALUE, as minInjectionTime and autoRetPcolMin are.
		cutOffEnrichTg = (DoubleVariable)addVariable(new InjectionTimeVariable("configCutOffEnrichTg", "snAppStrategies", NO_VALUE));
		cutOffEnrichTg.setRestricted();
		cutOffEnrichRpm = (WordVariable)addVariable(new WordVariable("configCutOffEnrichRpm", "snAppStrategies", R.string.var_unit_rpm, 1000));
		injectionSystemCorr = (SmallIntVariable)addVariable(new SmallIntVariable("configInjectionSystemCorr", "snAppStrategies", R.string.var_unit_percent, 0));
		minInjectionTime = (DoubleVariable)addVariable(new InjectionTimeVariable("configMinInjectionTime", "snAppStrategies", NO_VALUE));
		minInjectionTime.setRestricted();
		maxInjectionTime = (DoubleVariable)addVariable(new InjectionTimeVariable("configMaxInjectionTime", "snAppStrategies", 35.0D));
		maxInjectionTime.setRestricted();
		autoRetRpmMin = (WordVariable)addVariable(new WordVariable("configAutoRetRpmMin", "snAppStrategies"));
		autoRetRpmMax = (WordVariable)addVariable(new WordVariable("configAutoRetRpmMax", "snAppStrategies"));
		autoRetTbMax = (DoubleVariable)addVariable(new InjectionTimeVariable("configAutoRetTbMax", "snAppStrategies"));
		autoRetLoadTbMax = (ByteVariable)addVariable(new ByteVariable("configAutoRetLoadTbMax", "snAppStrategies", 1));
		autoRetLoadEngineMax = (ByteVariable)addVariable(new ByteVariable("configAutoRetLoadEngineMax", "snAppStrategies", 1));
		autoRetPcolMin = (DoubleVariable)addVariable(new DoubleVariable("configAutoRetPcolMin", "snAppStrategies", 1, R.string.var_unit_bar, NO_VALUE));
		// 0xFF означает отсутствие значения
		autoRetPcolMin.setCalculator(new ValueCalculator() {

			// Byte 0xFF, which is -1 as a Java byte, decodes to NO_VALUE. Any other byte passes
			// through Calculators.unsignedByte and is divided by 100.
			public Number decodeValue(byte[] buf) {
				return buf[0] == -1 ? NO_VALUE : Double.valueOf(Calculators.unsignedByte(buf[0]) / 100.0D);
			}

			public void encodeValue(Number v, byte[] r) {
				// The equals check only matches when the incoming Number is the NO_VALUE object's
				// type and value. Every other value is scaled by 100, rounded and reduced modulo
				// 256. For example, 1.50 encodes as 150.
				if (v.equals(NO_VALUE)) {
					// This is the marker decodeValue turns back into NO_VALUE. A real value of
					// 2.55 also encodes to 255, which is 0xFF, and so reads back as NO_VALUE.
					r[0] = (byte)0xFF;
				} else {
					r[0] = (byte)(Math.round(100.0D * v.doubleValue()) % 256);
				}
			}

			// Same forwarding as the minimalPressureDelay calculator: the value is cast to Number
			// before encoding.
			@Override
			public void encode(Object v, byte[] r) {
				encodeValue((Number) v, r);
			}

			@Override
			public Object decode(byte[] buf) {
				return decodeValue(buf);
			}
		});
		autoRetTgasMin = (DoubleVariable)addVariable(new InjectionTimeVariable("configAutoRetTgasMin", "snAppStrategies"));
		autoRetTgasLoadType = (ByteVariable)addVariable(new ByteVariable("configAutoRetTgasLoadType", "snAppStrategies", 1));
		autoRetTgasLoadValue = (ByteVariable)addVariable(new ByteVariable("configAutoRetTgasLoadValue", "snAppStrategies", 1));
		autoRetTredMin = (DoubleVariable)addVariable(new TempVariable("configAutoRetTredMin", "snAppStrategies"));
		autoRetTredLoadType = (ByteVariable)addVariable(new ByteVariable("configAutoRetTredLoadType", "snAppStrategies", 1));
		autoRetTredLoadValue = (ByteVariable)addVariable(new ByteVariable("configAutoRetTredLoadValue", "snAppStrategies", 1));
		autoRetLongCutOffTime = (WordVariable)addVariable(new WordVariable("configAutoRetLongCutOffTime", "snAppStrategies"));
		autoRetLongCutOffCylTime = (WordVariable)addVariable(new WordVariable("configAutoRetLongCutOffCylTime", "snAppStrategies"));
		accelerationAggressiveness = (ByteVariable)addVariable(new ByteVariable("configAccelerationAggressiveness", "snAppStrategies", 1));
		petrolAddPetrolTimeDiv = (ByteVariable)addVariable(new ByteVariable("configPetrolAddPetrolTimeDiv", "snAppStrategies", 1));

		// Section B requirement; read after the eight injector corrections and before
		// bank2CorrMult.
		numberOfShiftedIgnitions = (ByteVariable) addVariable(new ByteVariable("configNumberOfShiftedIgnitions", "snAppStrategies", 1));
		numberOfShiftedIgnitions.setRequirement(versionManager.getSectionRequirement('B'));

		// Names run from configIgnitionSequence0 to configIgnitionSequence7, each with section C's
		// requirement, matching readSectionC.
		for (int i=0; i<8; i++) {
			ignitionSequences[i] = (ByteVariable)addVariable(new ByteVariable("configIgnitionSequence"+i, "snAppStrategies", 1));
			ignitionSequences[i].setRequirement(versionManager.getSectionRequirement('C'));
		}

		// Section D requirement; readSectionD reads it before camshaftRpmDivider, even though the
		// divider was created earlier.
		pollPetrolReadingsFilter = (ByteVariable) addVariable(new ByteVariable("configPollPetrolReadingsFilter", "snAppStrategies", 1));
		pollPetrolReadingsFilter.setRequirement(versionManager.getSectionRequirement('D'));
		// The four cold-start values carry section J's requirement. In readSectionJ the first
		// three are read together, and coldVagGasTimeOffset is read last.
		coldVagMaxTred = (DoubleVariable) addVariable(new TempVariable("configColdVagMaxTred", "snAppStrategies"));
		coldVagMaxTred.setRequirement(versionManager.getSectionRequirement('J'));
		coldVagMaxRpm = (WordVariable) addVariable(new WordVariable("configColdVagMaxRpm", "snAppStrategies"));
		coldVagMaxRpm.setRequirement(versionManager.getSectionRequirement('J'));
		coldVagMaxGasTime = (DoubleVariable) addVariable(new InjectionTimeVariable("configColdVagMaxGasTime", "snAppStrategies"));
		coldVagMaxGasTime.setRequirement(versionManager.getSectionRequirement('J'));
		coldVagGasTimeOffset = (InjectionTimeVariable) addVariable(new InjectionTimeVariable("configColdVagGasTimeOffset", "snAppStrategies"));
		coldVagGasTimeOffset.setRequirement(versionManager.getSectionRequirement('J'));
		// The three accelTbRpm values belong to section F and are read there right after
		// tankLevelInputType.
		accelTbRpmCorrect = (DoubleVariable)addVariable(new DoubleVariable("accelTbRpmCorrect", "snAppConfig", 1));
		accelTbRpmCorrect.setCalculator(Calculators.doubleSignedByteCalculator);
		accelTbRpmCorrect.setRequirement(versionManager.getSectionRequirement('F'));
		accelTbRpmAggressiv = (ByteVariable)addVariable(new ByteVariable("accelTbRpmAggressiv", "snAppConfig", 1));
		accelTbRpmAggressiv.setRequirement(versionManager.getSectionRequirement('F'));
		accelTbRpmPeriod = (ByteVariable)addVariable(new ByteVariable("accelTbRpmPeriod", "snAppConfig", 1));
		accelTbRpmPeriod.setRequirement(versionManager.getSectionRequirement('F'));
		// fuelTypeOptionA to C carry section F's requirement and are the last three values
		// readSectionF reads, in A, B, C order.
		fuelTypeOptionA = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionA.setRequirement(versionManager.getSectionRequirement('F'));
		fuelTypeOptionB = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionB.setRequirement(versionManager.getSectionRequirement('F'));
		fuelTypeOptionC = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionC.setRequirement(versionManager.getSectionRequirement('F'));
		fuelTypeOptionD = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionD.setRequirement(versionManager.getSectionRequirement('I'));
		fuelTypeOptionE = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionE.setRequirement(versionManager.getSectionRequirement('I'));
		fuelTypeOptionF = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionF.setRequirement(versionManager.getSectionRequirement('I'));
		fuelTypeOptionG = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionG.setRequirement(versionManager.getSectionRequirement('I'));
		// The three percentages and the cut-off percentage use the signed-byte calculator and
		// belong to section I.
		accelTbInjsPercent1 = (DoubleVariable)addVariable(new DoubleVariable("accelTbInjsPercent1", "snAppConfig", 1));
		accelTbInjsPercent1.setCalculator(Calculators.doubleSignedByteCalculator);
		accelTbInjsPercent1.setRequirement(versionManager.getSectionRequirement('I'));
		accelTbInjsPercent2 = (DoubleVariable)addVariable(new DoubleVariable("accelTbInjsPercent2", "snAppConfig", 1));
		accelTbInjsPercent2.setCalculator(Calculators.doubleSignedByteCalculator);
		accelTbInjsPercent2.setRequirement(versionManager.getSectionRequirement('I'));
		accelTbInjsPercent3 = (DoubleVariable)addVariable(new DoubleVariable("accelTbInjsPercent3", "snAppConfig", 1));
		accelTbInjsPercent3.setCalculator(Calculators.doubleSignedByteCalculator);
		accelTbInjsPercent3.setRequirement(versionManager.getSectionRequirement('I'));
		fuelTypeOptionP = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionP.setRequirement(versionManager.getSectionRequirement('I'));
		accelTbInjsPercentCutOff = (DoubleVariable)addVariable(new DoubleVariable("accelTbInjsPercentCutOff", "snAppConfig", 1));
		accelTbInjsPercentCutOff.setCalculator(Calculators.doubleSignedByteCalculator);
		accelTbInjsPercentCutOff.setRequirement(versionManager.getSectionRequirement('I'));
		// fuelTypeOptionH, panelOptionsByte and panelOptions2Byte get no requirement. The first
		// two travel in section A and the third in section E.
		fuelTypeOptionH = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		panelOptionsByte = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		panelOptions2Byte = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionI = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionI.setRequirement(versionManager.getSectionRequirement('J'));
		// masterOptionsByte and mazdaOptionsByte get no requirement and travel in section A after
		// panelOptionsByte.
		masterOptionsByte = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionJ = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionJ.setRequirement(versionManager.getSectionRequirement('J'));
		mazdaOptionsByte = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionK = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		fuelTypeOptionK.setRequirement(versionManager.getSectionRequirement('J'));
		// Section F requirement, matching readSectionF.
		accelTbOptionByte = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		accelTbOptionByte.setRequirement(versionManager.getSectionRequirement('F'));
		// Both carry section I's requirement and are the last two values readSectionI reads.
		injsPercentOptionA = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		injsPercentOptionA.setRequirement(versionManager.getSectionRequirement('I'));
		injsPercentOptionB = (ByteVariable)addVariable(new ByteVariable("configFuelType", "snAppConfig", 1));
		injsPercentOptionB.setRequirement(versionManager.getSectionRequirement('I'));

		// The masked variables must be created after the option bytes they take as arguments.
		// Moved above them, they would receive null.
		panelBlinkingErrorCodes = (MaskedVariable)addVariable(new MaskedVariable("optionPanelBlinkingErrorCodes", "snAppPanel", panelOptionsByte, 0));
		panelLedStateColor = (MaskedVariable)addVariable(new MaskedVariable("optionPanelLedStateColor", "snAppPanel", panelOptionsByte, 1));
		panelBlinkingTempToGasSwitching = (MaskedVariable)addVariable(new MaskedVariable("optionPanelBlinkingTempToGasSwitching", "snAppPanel", panelOptionsByte, 2));
		panelGasReserveSoundAtStart = (MaskedVariable)addVariable(new MaskedVariable("optionPanelGasReserveSoundAtStart", "snAppPanel", panelOptionsByte, 3));
		panelBuzzerEnabled = (MaskedVariable)addVariable(new MaskedVariable("optionPanelBuzzerEnabled", "snAppPanel", panelOptionsByte, 4));
		panelHideSwitchingToPetrol = (MaskedVariable)addVariable(new MaskedVariable("optionPanelHideSwitchingToPetrol", "snAppPanel", panelOptionsByte, 5));
		panelSignalizingDrivingOnPetrol = (MaskedVariable)addVariable(new MaskedVariable("optionPanelSignalizingDrivingOnPetrol", "snAppPanel", panelOptionsByte, 6));
		panelLedStateColorDisabled = (MaskedVariable)addVariable(new MaskedVariable("optionPanelLedStateColorDisabled", "snAppPanel", panelOptionsByte, 7));
		// The two masked options over panelOptions2Byte at indexes 0 and 1 carry section E's
		// requirement, the section that reads that byte.
		panelAutoSwitchToSilenMalf = (MaskedVariable)addVariable(new MaskedVariable("optionPanelAutoSwitchToSilenMalf", "snAppPanel", panelOptions2Byte, 0));
		panelAutoSwitchToSilenMalf.setRequirement(versionManager.getSectionRequirement('E'));
		panelSignalingSwitchingToGas = (MaskedVariable)addVariable(new MaskedVariable("optionPanelSignalingSwitchingToGas", "snAppPanel", panelOptions2Byte, 1));
		panelSignalingSwitchingToGas.setRequirement(versionManager.getSectionRequirement('E'));
		disableCntTankLvlDelay = (MaskedVariable)addVariable(new MaskedVariable("optionDisableCntTankLvlDelay", "snAppPanel", panelOptionsByte, 7));
		disableCntTankLvlDelay.setRequirement(versionManager.getSectionRequirement('J'));

		// Indexes 2 to 6 of mazdaOptionsByte. They are grouped under snAppStrategies, while the
		// byte itself sits in snAppConfig and section A.
		mazdaOption2 = (MaskedVariable)addVariable(new MaskedVariable("optionMazda", "snAppStrategies", mazdaOptionsByte, 2));
		mazdaOption3 = (MaskedVariable)addVariable(new MaskedVariable("optionMazda", "snAppStrategies", mazdaOptionsByte, 3));
		mazdaOption4 = (MaskedVariable)addVariable(new MaskedVariable("optionMazda", "snAppStrategies", mazdaOptionsByte, 4));
		mazdaOption5 = (MaskedVariable)addVariable(new MaskedVariable("optionMazda", "snAppStrategies", mazdaOptionsByte, 5));
		mazdaOption6 = (MaskedVariable)addVariable(new MaskedVariable("optionMazda", "snAppStrategies", mazdaOptionsByte, 6));

		// Index 2 of masterOptionsByte.
		masterOption2 = (MaskedVariable)addVariable(new MaskedVariable("optionMaster", "snAppConfig", masterOptionsByte, 2));
		// Index 7 of panelOptions2Byte, with section J's requirement.
		disableTankLevelDelay = (MaskedVariable)addVariable(new MaskedVariable("optionDisableTankLevelDelay", "snAppPanel", panelOptions2Byte, 7));
		disableTankLevelDelay.setRequirement(versionManager.getSectionRequirement('J'));
	}

	/**
	 * Each getter returns the registered variable object itself, so a value changed through it is
	 * what the next write of that variable's section emits.
	 */
	public ByteVariable getGasInjPwmFrequency() {
		return gasInjPwmFrequency;
	}
	public ByteVariable getGasInjPwmDuty() {
		return gasInjPwmDuty;
	}
	public ByteVariable getGasLevelSensor() {
		return gasLevelSensor;
	}
	public ByteVariable getPanelLedThreshold0() {
		return panelLedThreshold0;
	}
	public ByteVariable getPanelLedThreshold1() {
		return panelLedThreshold1;
	}
	public ByteVariable getPanelLedThreshold2() {
		return panelLedThreshold2;
	}
	public ByteVariable getPanelLedThreshold3() {
		return panelLedThreshold3;
	}
	public ByteVariable getPanelDarkAtdValue() {
		return panelDarkAtdValue;
	}
	public ByteVariable getPanelBuzzerVolume() {
		return panelBuzzerVolume;
	}
	public ByteVariable getPanelLowGasLevelIndicMethod() {
		return panelLowGasLevelIndicMethod;
	}
	public ByteVariable getDriverPanelType() {
		return driverPanelType;
	}

	/**
	 * The masked getters hand out views over panelOptionsByte and panelOptions2Byte rather than
	 * separate bytes.
	 */
	public MaskedVariable getPanelBlinkingErrorCodes() {
		return panelBlinkingErrorCodes;
	}

	public MaskedVariable getPanelLedStateColor() {
		return panelLedStateColor;
	}

	public MaskedVariable getPanelBlinkingTempToGasSwitching() {
		return panelBlinkingTempToGasSwitching;
	}

	public MaskedVariable getPanelGasReserveSoundAtStart() {
		return panelGasReserveSoundAtStart;
	}

	public MaskedVariable getPanelBuzzerEnabled() {
		return panelBuzzerEnabled;
	}

	public MaskedVariable getPanelHideSwitchingToPetrol() {
		return panelHideSwitchingToPetrol;
	}

	public MaskedVariable getPanelSignalizingDrivingOnPetrol() {
		return panelSignalizingDrivingOnPetrol;
	}

	public MaskedVariable getPanelLedStateColorDisabled() {
		return panelLedStateColorDisabled;
	}

	public MaskedVariable getPanelAutoSwitchToSilenMalf() {
		return panelAutoSwitchToSilenMalf;
	}

	public MaskedVariable getPanelSignalingSwitchingToGas() {
		return panelSignalingSwitchingToGas;
	}

	/**
	 * Masked view at index 2 of masterOptionsByte.
	 */
	public MaskedVariable getMasterOption2() { return masterOption2; }

	/**
	 * Views over indexes 2 to 6 of mazdaOptionsByte. Getter order here does not follow index
	 * order.
	 */
	public MaskedVariable getMazdaOption2() { return mazdaOption2; }
	public MaskedVariable getMazdaOption3() { return mazdaOption3; }
	public MaskedVariable getMazdaOption5() { return mazdaOption5; }
	public MaskedVariable getMazdaOption4() { return mazdaOption4; }
	public MaskedVariable getMazdaOption6() { return mazdaOption6; }

	@Override
	protected void readSectionA(ByteArrayIterator buf) {
		fuelType.read(buf);
		gasInjectors.read(buf);
		gasInjFullOpenTime.read(buf);
		gasInjPwmFrequency.read(buf);
		gasInjPwmDuty.read(buf);
		cylindersCount.read(buf);
		injectionSystem.read(buf);
		injectionSystemCorr.read(buf);
		rpmSource.read(buf);
		ignitionSystem.read(buf);
		workingPressure.read(buf);
		switchingTemp.read(buf);
		switchingRpm.read(buf);
		switchingDelay.read(buf);
		valveOpenTime.read(buf);
		cylinderSwitchTime.read(buf);
		fuelOverlapCycles.read(buf);
		fuelOverlapTime.read(buf);
		injectorsHeatingTemp.read(buf);
		minimalPressure.read(buf);
		minimalPressureDelay.read(buf);
		petrolSeqReturnTime.read(buf);
		microInjectionTime.read(buf);
		gasLevelSensor.read(buf);
		reducerTempSensor.read(buf);
		pressureSensor.read(buf);
		panelLedThreshold0.read(buf);
		panelLedThreshold1.read(buf);
		panelLedThreshold2.read(buf);
		panelLedThreshold3.read(buf);
		panelDarkAtdValue.read(buf);
		// размер форсунки передаётся одним байтом
		nozzleSize.setBytes(new byte[] { 0, buf.next() });
		enginePower.read(buf);
		engineCubicCapacity.read(buf);
		accelerationCorrect.read(buf);
		petrolAddRpmMin.read(buf);
		petrolAddRpmMax.read(buf);
		petrolAddTbMin.read(buf);
		petrolAddTbValue.read(buf);
		cutOffPressLettingOff.read(buf);
		cutOffEnrichTg.read(buf);
		cutOffEnrichRpm.read(buf);
		minInjectionTime.read(buf);
		maxInjectionTime.read(buf);
		autoRetRpmMin.read(buf);
		autoRetRpmMax.read(buf);
		autoRetTbMax.read(buf);
		autoRetLoadTbMax.read(buf);
		autoRetLoadEngineMax.read(buf);
		autoRetPcolMin.read(buf);
		autoRetTgasMin.read(buf);
		autoRetTgasLoadType.read(buf);
		autoRetTgasLoadValue.read(buf);
		autoRetTredMin.read(buf);
		autoRetTredLoadType.read(buf);
		autoRetTredLoadValue.read(buf);
		autoRetLongCutOffTime.read(buf);
		autoRetLongCutOffCylTime.read(buf);
		// These are the only places where fuelTypeOptionH, panelOptionsByte, masterOptionsByte and
		// mazdaOptionsByte are read.
		fuelTypeOptionH.read(buf);
		panelOptionsByte.read(buf);
		masterOptionsByte.read(buf);
		mazdaOptionsByte.read(buf);
		accelerationAggressiveness.read(buf);
		petrolAddPetrolTimeDiv.read(buf);
		// Last field of section A; writeSectionA also ends with it.
		panelBuzzerVolume.read(buf);
	}

	@Override
	protected void writeSectionA(ByteArrayOutputStream buf) {
		try {
			buf.write(fuelType.getBytes());
			buf.write(gasInjectors.getBytes());
			buf.write(gasInjFullOpenTime.getBytes());
			buf.write(gasInjPwmFrequency.getBytes());
			buf.write(gasInjPwmDuty.getBytes());
			buf.write(cylindersCount.getBytes());
			buf.write(injectionSystem.getBytes());
			buf.write(injectionSystemCorr.getBytes());
			buf.write(rpmSource.getBytes());
			buf.write(ignitionSystem.getBytes());
			buf.write(workingPressure.getBytes());
			buf.write(switchingTemp.getBytes());
			buf.write(switchingRpm.getBytes());
			buf.write(switchingDelay.getBytes());
			buf.write(valveOpenTime.getBytes());
			buf.write(cylinderSwitchTime.getBytes());
			buf.write(fuelOverlapCycles.getBytes());
			buf.write(fuelOverlapTime.getBytes());
			buf.write(injectorsHeatingTemp.getBytes());
			buf.write(minimalPressure.getBytes());
			buf.write(minimalPressureDelay.getBytes());
			buf.write(petrolSeqReturnTime.getBytes());
			buf.write(microInjectionTime.getBytes());
			buf.write(gasLevelSensor.getBytes());
			buf.write(reducerTempSensor.getBytes());
			buf.write(pressureSensor.getBytes());
			buf.write(panelLedThreshold0.getBytes());
			buf.write(panelLedThreshold1.getBytes());
			buf.write(panelLedThreshold2.getBytes());
			buf.write(panelLedThreshold3.getBytes());
			buf.write(panelDarkAtdValue.getBytes());
			// The nozzle size goes out as one byte, the one readSectionA stores at index 1.
			buf.write(nozzleSize.getBytes()[1]);
			buf.write(enginePower.getBytes());
			buf.write(engineCubicCapacity.getBytes());
			buf.write(accelerationCorrect.getBytes());
			buf.write(petrolAddRpmMin.getBytes());
			buf.write(petrolAddRpmMax.getBytes());
			buf.write(petrolAddTbMin.getBytes());
			buf.write(petrolAddTbValue.getBytes());
			buf.write(cutOffPressLettingOff.getBytes());
			buf.write(cutOffEnrichTg.getBytes());
			buf.write(cutOffEnrichRpm.getBytes());
			buf.write(minInjectionTime.getBytes());
			buf.write(maxInjectionTime.getBytes());
			buf.write(autoRetRpmMin.getBytes());
			buf.write(autoRetRpmMax.getBytes());
			buf.write(autoRetTbMax.getBytes());
			buf.write(autoRetLoadTbMax.getBytes());
			buf.write(autoRetLoadEngineMax.getBytes());
			buf.write(autoRetPcolMin.getBytes());
			buf.write(autoRetTgasMin.getBytes());
			buf.write(autoRetTgasLoadType.getBytes());
			buf.write(autoRetTgasLoadValue.getBytes());
			buf.write(autoRetTredMin.getBytes());
			buf.write(autoRetTredLoadType.getBytes());
			buf.write(autoRetTredLoadValue.getBytes());
			buf.write(autoRetLongCutOffTime.getBytes());
			buf.write(autoRetLongCutOffCylTime.getBytes());
			buf.write(fuelTypeOptionH.getBytes());
			buf.write(panelOptionsByte.getBytes());
			buf.write(masterOptionsByte.getBytes());
			buf.write(mazdaOptionsByte.getBytes());
			buf.write(accelerationAggressiveness.getBytes());
			buf.write(petrolAddPetrolTimeDiv.getBytes());
			buf.write(panelBuzzerVolume.getBytes());
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readSectionB(ByteArrayIterator buf) {
		injectorCorrection0.read(buf);
		injectorCorrection1.read(buf);
		injectorCorrection2.read(buf);
		injectorCorrection3.read(buf);
		injectorCorrection4.read(buf);
		injectorCorrection5.read(buf);
		injectorCorrection6.read(buf);
		injectorCorrection7.read(buf);
		numberOfShiftedIgnitions.read(buf);
		bank2CorrMult.read(buf);
		bank2CorrOffset.read(buf);
	}

	@Override
	protected void writeSectionB(ByteArrayOutputStream buf) {
		try {
			buf.write(injectorCorrection0.getBytes());
			buf.write(injectorCorrection1.getBytes());
			buf.write(injectorCorrection2.getBytes());
			buf.write(injectorCorrection3.getBytes());
			buf.write(injectorCorrection4.getBytes());
			buf.write(injectorCorrection5.getBytes());
			buf.write(injectorCorrection6.getBytes());
			buf.write(injectorCorrection7.getBytes());
			buf.write(numberOfShiftedIgnitions.getBytes());
			buf.write(bank2CorrMult.getBytes());
			buf.write(bank2CorrOffset.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ByteVariable getFuelType() {
		return fuelType;
	}


	@Override
	protected void readSectionC(ByteArrayIterator buf) {
		for (ByteVariable s: ignitionSequences) {
			s.read(buf);
		}
	}

	@Override
	protected void writeSectionC(ByteArrayOutputStream buf) {
		try {
			for (ByteVariable s: ignitionSequences) {
				buf.write(s.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ByteVariable getGasInjectors() {
		return gasInjectors;
	}

	@Override
	protected void readSectionD(ByteArrayIterator buf) {
		pollPetrolReadingsFilter.read(buf);
		camshaftRpmDivider.read(buf);
	}

	@Override
	protected void writeSectionD(ByteArrayOutputStream buf) {
		try {
			buf.write(pollPetrolReadingsFilter.getBytes());
			buf.write(camshaftRpmDivider.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ByteVariable getCylindersCount() {
		return cylindersCount;
	}

	@Override
	protected void readSectionE(ByteArrayIterator buf) {
		panelLowGasLevelIndicMethod.read(buf);
		panelOptions2Byte.read(buf);
	}

	@Override
	protected void writeSectionE(ByteArrayOutputStream buf) {
		try {
			buf.write(panelLowGasLevelIndicMethod.getBytes());
			buf.write(panelOptions2Byte.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ByteVariable getInjectionSystem() {
		return injectionSystem;
	}

	@Override
	protected void readSectionF(ByteArrayIterator buf) {
		tankLevelInputType.read(buf);
		accelTbRpmCorrect.read(buf);
		accelTbRpmAggressiv.read(buf);
		accelTbRpmPeriod.read(buf);
		accelTbOptionByte.read(buf);
		fuelTypeOptionA.read(buf);
		fuelTypeOptionB.read(buf);
		fuelTypeOptionC.read(buf);
	}

	@Override
	protected void writeSectionF(ByteArrayOutputStream buf) {
		try {
			buf.write(tankLevelInputType.getBytes());
			buf.write(accelTbRpmCorrect.getBytes());
			buf.write(accelTbRpmAggressiv.getBytes());
			buf.write(accelTbRpmPeriod.getBytes());
			buf.write(accelTbOptionByte.getBytes());
			buf.write(fuelTypeOptionA.getBytes());
			buf.write(fuelTypeOptionB.getBytes());
			buf.write(fuelTypeOptionC.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ByteVariable getRpmSource() {
		return rpmSource;
	}

	@Override
	protected void writeSectionG(ByteArrayOutputStream buf) {
		super.writeSectionG(buf);
	}

	public ByteVariable getIgnitionSystem() {
		return ignitionSystem;
	}

	@Override
	protected void writeSectionH(ByteArrayOutputStream buf) {
		super.writeSectionH(buf);
	}

	public ByteVariable getCamshaftRpmDivider() {
		return camshaftRpmDivider;
	}

	@Override
	protected void readSectionI(ByteArrayIterator buf) {
		driverPanelType.read(buf);
		fuelTypeOptionD.read(buf);
		fuelTypeOptionE.read(buf);
		fuelTypeOptionF.read(buf);
		fuelTypeOptionG.read(buf);
		accelTbInjsPercent1.read(buf);
		accelTbInjsPercent2.read(buf);
		accelTbInjsPercent3.read(buf);
		fuelTypeOptionP.read(buf);
		accelTbInjsPercentCutOff.read(buf);
		injsPercentOptionA.read(buf);
		injsPercentOptionB.read(buf);
	}

	@Override
	protected void writeSectionI(ByteArrayOutputStream buf) {
		try {
			buf.write(driverPanelType.getBytes());
			buf.write(fuelTypeOptionD.getBytes());
			buf.write(fuelTypeOptionE.getBytes());
			buf.write(fuelTypeOptionF.getBytes());
			buf.write(fuelTypeOptionG.getBytes());
			buf.write(accelTbInjsPercent1.getBytes());
			buf.write(accelTbInjsPercent2.getBytes());
			buf.write(accelTbInjsPercent3.getBytes());
			buf.write(fuelTypeOptionP.getBytes());
			buf.write(accelTbInjsPercentCutOff.getBytes());
			buf.write(injsPercentOptionA.getBytes());
			buf.write(injsPercentOptionB.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public PressureVariable getWorkingPressure() {
		return workingPressure;
	}

	@Override
	protected void readSectionJ(ByteArrayIterator buf) {
		fuelTypeOptionJ.read(buf);
		fuelTypeOptionK.read(buf);
		coldVagMaxTred.read(buf);
		coldVagMaxRpm.read(buf);
		coldVagMaxGasTime.read(buf);
		pressureSensorInputType.read(buf);
		rpmAvgSamplesCount.read(buf);
		delayTankLevel.read(buf);
		delayLightLevel.read(buf);
		fuelTypeOptionI.read(buf);
		coldVagGasTimeOffset.read(buf);
	}

	@Override
	protected void writeSectionJ(ByteArrayOutputStream buf) {
		try {
			buf.write(fuelTypeOptionJ.getBytes());
			buf.write(fuelTypeOptionK.getBytes());
			buf.write(coldVagMaxTred.getBytes());
			buf.write(coldVagMaxRpm.getBytes());
			buf.write(coldVagMaxGasTime.getBytes());
			buf.write(pressureSensorInputType.getBytes());
			buf.write(rpmAvgSamplesCount.getBytes());
			buf.write(delayTankLevel.getBytes());
			buf.write(delayLightLevel.getBytes());
			buf.write(fuelTypeOptionI.getBytes());
			buf.write(coldVagGasTimeOffset.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public TempVariable getSwitchingTemp() {
		return switchingTemp;
	}

	public WordVariable getSwitchingRpm() {
		return switchingRpm;
	}

	public WordVariable getSwitchingDelay() {
		return switchingDelay;
	}

	public WordVariable getValveOpenTime() {
		return valveOpenTime;
	}

	public WordVariable getCylinderSwitchTime() {
		return cylinderSwitchTime;
	}

	/**
	 * fuelOverlapCycles, fuelOverlapTime and injectorsHeatingTemp were marked restricted in the
	 * constructor. These getters return them as they are.
	 */
	public ByteVariable getFuelOverlapCycles() {
		return fuelOverlapCycles;
	}

	public InjectionTimeVariable getFuelOverlapTime() {
		return fuelOverlapTime;
	}

	public TempVariable getInjectorsHeatingTemp() {
		return injectorsHeatingTemp;
	}

	public DoubleVariable getMinimalPressure() {
		return minimalPressure;
	}

	/**
	 * Returns the variable whose byte counts 100 ms steps through the constructor's custom
	 * calculator.
	 */
	public DoubleVariable getMinimalPressureDelay() {
		return minimalPressureDelay;
	}

	public WordVariable getPetrolSeqReturnTime() {
		return petrolSeqReturnTime;
	}

	/**
	 * Returns the two-byte variable that uses InjectionTimeVariable's shared calculator.
	 */
	public DoubleVariable getMicroInjectionTime() {
		return microInjectionTime;
	}

	public ByteVariable getReducerTempSensor() {
		return reducerTempSensor;
	}

	public ByteVariable getPressureSensor() {
		return pressureSensor;
	}

	/**
	 * Its text comes from the constructor's formatter, which labels codes 1 to 5 and shows the off
	 * state for any other code.
	 */
	public ByteVariable getPressureSensorInputType() {
		return pressureSensorInputType;
	}

	/**
	 * Built as an InjectionTimeVariable but returned through its DoubleVariable field type.
	 */
	public DoubleVariable getGasInjFullOpenTime() {
		return gasInjFullOpenTime;
	}
}
