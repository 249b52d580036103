/*
 * Holds two fixed lookup tables built once in the static initializer: one from injector type to
 * its data (a label, a control type and two numbers), and one from control type to a parameter
 * set. getInjectorData reads the first table. getParamControl chains both, so injector types that
 * share a control type get the same parameter object. Every TGasInjectorTypeCodeG4 constant has a
 * data entry and every TInjControlType constant has a parameter entry, so for any non-null type
 * the chain ends in a non-null result. Nothing in this class writes to either map after
 * initialization.
 */
package com.zenmezo.module.G4.Data.extras.gasInjectors;

import java.util.HashMap;

public class GasInjectorHelper {

    /**
     * Keyed by TGasInjectorTypeCodeG4 constants; raw HashMap, so reads return Object and
     * getInjectorData casts.
     */
    private static HashMap dataByType = new HashMap();
    /**
     * Keyed by TInjControlType. It is assigned inside the static block after dataByType is filled,
     * and both tables are complete before any static method of the class can run.
     */
    private static HashMap paramsByControl;

    static {
        // injUnknown has its own entry, so the fallback value of TGasInjectorTypeCodeG4.fromCode
        // still resolves to data and parameters here.
        dataByType.put(TGasInjectorTypeCodeG4.injUnknown,
                new TGasInjectorData("Unknown", TInjControlType.ictDefualtMatrix, 1.1, 1.5));
        dataByType.put(TGasInjectorTypeCodeG4.injMATRIX5ohm_1,
                new TGasInjectorData("MATRIX (5ohms)", TInjControlType.ictMATRIX_5R, 0.3, 1.5));
        dataByType.put(TGasInjectorTypeCodeG4.injREG_2,
                new TGasInjectorData("REG", TInjControlType.ictREG, 0.9, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injVALTEK3ohm_3,
                new TGasInjectorData("VALTEK (3ohms)", TInjControlType.ictVALTEK_3R, 1.7, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injAG_4,
                new TGasInjectorData("AG (12ohms)", TInjControlType.ictFullOpen, 1.1, 2.5));
        // ZAVOLI, ROMANO, ROMANO-FAST, MILANO (3ohms) and NXGAS (3ohms) all use ictDefualtValtek,
        // so they share one parameter set.
        dataByType.put(TGasInjectorTypeCodeG4.injZAVOLI_5,
                new TGasInjectorData("ZAVOLI", TInjControlType.ictDefualtValtek, 1.5, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injMAGICJET_6,
                new TGasInjectorData("MAGIC JET", TInjControlType.ictMAGIC_JET, 1.0, 2.2));
        // MWM-FOCUS reuses ictREG with the same two numbers as REG, but it is a separate data
        // object.
        dataByType.put(TGasInjectorTypeCodeG4.injMWMFOCUS_7,
                new TGasInjectorData("MWM-FOCUS", TInjControlType.ictREG, 0.9, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injTAURUS_8,
                new TGasInjectorData("TAURUS", TInjControlType.ictTAURUS, 0.7, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injROMANO_9,
                new TGasInjectorData("ROMANO", TInjControlType.ictDefualtValtek, 1.5, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injROMANOFAST_10,
                new TGasInjectorData("ROMANO-FAST", TInjControlType.ictDefualtValtek, 1.5, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injMILANO3ohm_11,
                new TGasInjectorData("MILANO (3ohms)", TInjControlType.ictDefualtValtek, 1.7, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injRAIL3ohm_12,
                new TGasInjectorData("RAIL IG1,IG2 (3ohms)", TInjControlType.ictRAIL_3R, 1.5, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injVALTEK1ohm_13,
                new TGasInjectorData("VALTEK (1ohm)", TInjControlType.ictVALTEK_1R, 0.8, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injRAIL1ohm_14,
                new TGasInjectorData("RAIL IG1,IG2 (1ohm)", TInjControlType.ictRAIL_1R, 0.8, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injNXGAS3ohm_15,
                new TGasInjectorData("NXGAS (3ohms)", TInjControlType.ictDefualtValtek, 1.5, 2.5));
        // NXGAS (1ohm) maps to ictDefualtMatrix, as do Unknown and KOLTEC, rather than to a
        // control type of its own.
        dataByType.put(TGasInjectorTypeCodeG4.injNXGAS1ohm_16,
                new TGasInjectorData("NXGAS (1ohm)", TInjControlType.ictDefualtMatrix, 0.8, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injPLANIjet_17,
                new TGasInjectorData("PLANI jet", TInjControlType.ictPLANI_JET, 0.8, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injKEIHIN1ohm_18,
                new TGasInjectorData("KEIHIN (1ohm)", TInjControlType.ictKEIHIN, 0.8, 1.5));
        dataByType.put(TGasInjectorTypeCodeG4.injMATRIX3ohm_19,
                new TGasInjectorData("MATRIX (3ohms)", TInjControlType.ictMATRIX_3R, 0.3, 1.5));
        dataByType.put(TGasInjectorTypeCodeG4.injKOLTEC3ohm_20,
                new TGasInjectorData("KOLTEC", TInjControlType.ictDefualtMatrix, 1.1, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injRAIL_IG3E3_21,
                new TGasInjectorData("RAIL HORIZON IG3(E3)", TInjControlType.ictRAIL_IG3E3, 1.1, 2.2));
        dataByType.put(TGasInjectorTypeCodeG4.injRAIL_IG3E2_22,
                new TGasInjectorData("RAIL HORIZON IG3(E2)", TInjControlType.ictRAIL_IG3E2, 1.1, 2.2));
        dataByType.put(TGasInjectorTypeCodeG4.injRAIL2ohm_23,
                new TGasInjectorData("RAIL IG1,IG2 (2ohms)", TInjControlType.ictRAIL_2R, 0.9, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injVALTEK2ohm_24,
                new TGasInjectorData("VALTEK (2ohms)", TInjControlType.ictVALTEK_2R, 0.9, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injMATRIX2ohm_25,
                new TGasInjectorData("MATRIX (2ohms)", TInjControlType.ictMATRIX_2R, 0.3, 1.5));
        dataByType.put(TGasInjectorTypeCodeG4.injHana1_9ohm_26,
                new TGasInjectorData("HANA (1.9ohms)", TInjControlType.ictHana_1_9R, 1.1, 2.2));
        dataByType.put(TGasInjectorTypeCodeG4.injValtek_T34_27,
                new TGasInjectorData("VALTEK TYPE34", TInjControlType.ictValtek_T34, 1.1, 2.5));
        dataByType.put(TGasInjectorTypeCodeG4.injMAGIC_FX_28,
                new TGasInjectorData("MAGIC FX", TInjControlType.ictMAGIC_FX, 0.8, 2.2));
        dataByType.put(TGasInjectorTypeCodeG4.injMatrix_HS_29,
                new TGasInjectorData("MATRIX HS", TInjControlType.ictMATRIX_HS, 0.8, 1.5));
        dataByType.put(TGasInjectorTypeCodeG4.injHana_1_3_ohm_30,
                new TGasInjectorData("HANA (1.3ohms)", TInjControlType.ictHana_1_3R, 1.1, 2.2));
        dataByType.put(TGasInjectorTypeCodeG4.injWGs_31,
                new TGasInjectorData("WGS", TInjControlType.ictWGs, 1.2, 1.3));
        dataByType.put(TGasInjectorTypeCodeG4.injBarracuda_32,
                new TGasInjectorData("BARRACUDA", TInjControlType.ictBarracuda, 1.3, 2.5));
        // TOMASETTO IT01 reuses ictRAIL_3R, so getParamControl returns the same parameter object
        // as for RAIL IG1,IG2 (3ohms).
        dataByType.put(TGasInjectorTypeCodeG4.injTomasettoIT01_33,
                new TGasInjectorData("TOMASETTO IT01", TInjControlType.ictRAIL_3R, 1.5, 2.5));

        // Exactly one entry for each of the 26 TInjControlType constants, so the second lookup in
        // getParamControl finds a value for any control type stored above. Control types with
        // equal numbers, such as MATRIX_5R and MATRIX_3R, still get separate objects.
        paramsByControl =  new HashMap();
        paramsByControl.put(TInjControlType.ictDefualtMatrix, new TInjParamControlG4(3.0, 63, 25));
        paramsByControl.put(TInjControlType.ictDefualtValtek, new TInjParamControlG4(5.0, 125, 50));
        paramsByControl.put(TInjControlType.ictREG, new TInjParamControlG4(3.3, 125, 38));
        // ictFullOpen is the only entry with zero in the last two arguments, and AG (12ohms) is
        // the only injector type mapped to it.
        paramsByControl.put(TInjControlType.ictFullOpen, new TInjParamControlG4(50.0, 0, 0));
        paramsByControl.put(TInjControlType.ictRAIL_IG3E3, new TInjParamControlG4(3.5, 125, 38));
        paramsByControl.put(TInjControlType.ictRAIL_IG3E2, new TInjParamControlG4(2.9, 125, 25));
        paramsByControl.put(TInjControlType.ictRAIL_3R, new TInjParamControlG4(5.1, 125, 31));
        paramsByControl.put(TInjControlType.ictRAIL_2R, new TInjParamControlG4(4.1, 125, 23));
        paramsByControl.put(TInjControlType.ictRAIL_1R, new TInjParamControlG4(3.5, 125, 19));
        paramsByControl.put(TInjControlType.ictVALTEK_3R, new TInjParamControlG4(4.4, 125, 38));
        paramsByControl.put(TInjControlType.ictVALTEK_2R, new TInjParamControlG4(3.5, 125, 31));
        paramsByControl.put(TInjControlType.ictVALTEK_1R, new TInjParamControlG4(3.2, 125, 19));
        paramsByControl.put(TInjControlType.ictMAGIC_JET, new TInjParamControlG4(3.7, 125, 25));
        paramsByControl.put(TInjControlType.ictMATRIX_5R, new TInjParamControlG4(2.0, 63, 16));
        paramsByControl.put(TInjControlType.ictMATRIX_2R, new TInjParamControlG4(2.6, 63, 12));
        paramsByControl.put(TInjControlType.ictTAURUS, new TInjParamControlG4(2.5, 125, 24));
        paramsByControl.put(TInjControlType.ictPLANI_JET, new TInjParamControlG4(2.4, 125, 24));
        paramsByControl.put(TInjControlType.ictKEIHIN, new TInjParamControlG4(3.0, 125, 19));
        paramsByControl.put(TInjControlType.ictMATRIX_3R, new TInjParamControlG4(2.0, 63, 16));
        paramsByControl.put(TInjControlType.ictValtek_T34, new TInjParamControlG4(3.1, 125, 38));
        paramsByControl.put(TInjControlType.ictMAGIC_FX, new TInjParamControlG4(3.7, 125, 25));
        paramsByControl.put(TInjControlType.ictMATRIX_HS, new TInjParamControlG4(2.6, 114, 30));
        paramsByControl.put(TInjControlType.ictHana_1_3R, new TInjParamControlG4(3.0, 125, 31));
        paramsByControl.put(TInjControlType.ictHana_1_9R, new TInjParamControlG4(3.0, 125, 38));
        paramsByControl.put(TInjControlType.ictWGs, new TInjParamControlG4(2.0, 125, 38));
        paramsByControl.put(TInjControlType.ictBarracuda, new TInjParamControlG4(4.5, 125, 28));
    }

    /**
     * Returns the instance stored in dataByType, so every call for one type yields the same
     * object. A null type gives null because no null key is ever stored.
     */
    public static TGasInjectorData getInjectorData(TGasInjectorTypeCodeG4 injectorType) {
        return (TGasInjectorData)dataByType.get(injectorType);
    }

    /**
     * Two-step lookup: injector type to its control type, then control type to its parameters. A
     * null injectorType throws NullPointerException, because getInjectorData returns null for it and
     * controlType is then read from null.
     */
    public static TInjParamControlG4 getParamControl(TGasInjectorTypeCodeG4 injectorType) {
        // Example: injZAVOLI_5 gives data with ictDefualtValtek, which leads to the parameter
        // entry built with 5.0, 125 and 50.
        TGasInjectorData injectorData = getInjectorData(injectorType);
        return (TInjParamControlG4)paramsByControl.get(injectorData.controlType);
    }
}
