/*
 * Enumerates gas injector type codes 0 to 33, each equal to the constant's ordinal and, where the
 * name ends in a number, to that number. An integer code is turned back into a constant through a
 * map filled once at class load. GasInjectorHelper keys its injector data on these constants.
 */
package com.zenmezo.module.G4.Data.extras.gasInjectors;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TGasInjectorTypeCodeG4 {
    injUnknown(0),
    injMATRIX5ohm_1(1),
    injREG_2(2),
    injVALTEK3ohm_3(3),
    injAG_4(4),
    injZAVOLI_5(5),
    injMAGICJET_6(6),
    injMWMFOCUS_7(7),
    injTAURUS_8(8),
    injROMANO_9(9),
    injROMANOFAST_10(10),
    injMILANO3ohm_11(11),
    injRAIL3ohm_12(12),
    injVALTEK1ohm_13(13),
    injRAIL1ohm_14(14),
    injNXGAS3ohm_15(15),
    injNXGAS1ohm_16(16),
    injPLANIjet_17(17),
    injKEIHIN1ohm_18(18),
    injMATRIX3ohm_19(19),
    injKOLTEC3ohm_20(20),
    injRAIL_IG3E3_21(21),
    injRAIL_IG3E2_22(22),
    injRAIL2ohm_23(23),
    injVALTEK2ohm_24(24),
    injMATRIX2ohm_25(25),
    injHana1_9ohm_26(26),
    injValtek_T34_27(27),
    injMAGIC_FX_28(28),
    injMatrix_HS_29(29),
    injHana_1_3_ohm_30(30),
    injWGs_31(31),
    injBarracuda_32(32),
    injTomasettoIT01_33(33);

    /**
     * Filled by the static block during class initialization, before any fromCode call. It is a
     * raw map, so fromCode casts what it reads.
     */
    private static final Map codesByValue = new HashMap();

    static {
        for (TGasInjectorTypeCodeG4 gitc : EnumSet.allOf(TGasInjectorTypeCodeG4.class))
            codesByValue.put(gitc.getCode(), gitc);
    }
    private int code;

    private TGasInjectorTypeCodeG4(int code) {
        this.code = code;
    }

    /**
     * Never returns null: an unmapped code, for example 99, yields injUnknown, which keeps its own
     * code and which GasInjectorHelper resolves to its "Unknown" entry.
     */
    public static TGasInjectorTypeCodeG4 fromCode(int code) {
        TGasInjectorTypeCodeG4 result = (TGasInjectorTypeCodeG4)codesByValue.get(code);
        if (result == null) {
            result = injUnknown;
        }

        return result;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changing a code here does not update codesByValue, so fromCode still maps the old code to
     * this constant.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
