/*
 * Lists the steps of an auto-calibration run, each tied to an integer code, a full message string
 * resource and a short message string resource. A static map filled once when the class loads lets
 * fromCode turn a raw integer back into a constant, and any integer without a match yields
 * CS_UNKNOWN. Callers then read getMessageResId or getShortMessageId to get the text for that
 * step.
 */
package com.zenmezo.BTconnection.deviceData.Readings.extras;

import com.zenmezo.basic.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TAutoCalibrationState {
    CS_UNKNOWN (-1, R.string.empty),
    CS_INIT (0, R.string.cs_init),
    /**
     * Constants given a third argument share one short message resource, while those built with
     * two arguments reuse their full message as the short one.
     */
    CS_WAIT_FOR_COMPLETION_SWITCH_TO_PETROL (1, R.string.cs_wait_for_completion_switch_to_petrol, R.string.cs_short_msg),
    CS_CHECK_ERRORS (2, R.string.cs_check_errors, R.string.cs_short_msg),
    CS_CHECK_GAS_INJ_CONNECTION (3, R.string.cs_check_gas_inj_connection, R.string.cs_short_msg),
    CS_WAIT_FOR_CONDITIONS (4, R.string.cs_wait_for_conditions),
    CS_SET_POINT_ON_IDLE (5, R.string.cs_set_point_on_idle, R.string.cs_short_msg),
    CS_WAIT_STABILIZATION_TIME_ON_PETROL (6, R.string.cs_wait_stabilization_time_on_petrol, R.string.cs_short_msg),
    CS_WAIT_FOR_STABLE_TIME_ON_PETROL (7, R.string.cs_wait_for_stable_time_on_petrol, R.string.cs_short_msg),
    CS_SWITCH_TO_GAS (8, R.string.cs_switch_to_gas, R.string.cs_short_msg),
    CS_WAIT_FOR_COMPLETION_SWITCH_TO_GAS (9, R.string.cs_wait_for_completion_switch_to_gas, R.string.cs_short_msg),
    CS_WAIT_STABILIZATION_TIME_ON_GAS (10, R.string.cs_wait_stabilization_time_on_gas, R.string.cs_short_msg),
    CS_WAIT_FOR_STABLE_TIME_ON_GAS (11, R.string.cs_wait_for_stable_time_on_gas, R.string.cs_short_msg),
    CS_DO_MODEL_CORRECTION (12, R.string.cs_do_model_correction, R.string.cs_short_msg),
    CS_CHECK_NOZZLE_SIZE (13, R.string.cs_check_nozzle_size, R.string.cs_short_msg),
    CS_CHECK_COND_FOR_NEXT_STEP (14, R.string.cs_check_cond_for_next_step, R.string.cs_short_msg),
    CS_CHECK_PETROL_TIME_DIFF (15, R.string.cs_check_petrol_time_diff, R.string.cs_short_msg),
    CS_WAIT_FOR_COMPLETION_SWITCH_TO_PETROL_AFTER_MODEL_MODIFICATION (16, R.string.cs_wait_for_completion_switch_to_petrol_after_model_modification, R.string.cs_short_msg),
    CS_ABORT_CALIBRATION (17, R.string.cs_abort_calibration),
    CS_CALIBRATION_FINISHED (18, R.string.cs_calibration_finished),
    CS_ERROR (19, R.string.cs_error);

    private int code;
    private final int messageId;
    private final int shortMessageId;
    private static final Map stateByCode = new HashMap<>();

    static {
        // EnumSet.allOf walks the constants in declaration order, and all 21 codes from -1 to 19
        // are distinct, so each constant gets its own map key.
        for (TAutoCalibrationState autoCalibrationState : EnumSet.allOf(TAutoCalibrationState.class)) {
            stateByCode.put(autoCalibrationState.getCode(), autoCalibrationState);
        }
    }

    /**
     * Copies messageId into shortMessageId, so for CS_INIT or CS_ERROR getShortMessageId and
     * getMessageResId return the same id.
     */
    TAutoCalibrationState(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
        this.shortMessageId = messageId;
    }

    TAutoCalibrationState(int code, int messageId, int shortMessageId) {
        this.code = code;
        this.messageId = messageId;
        this.shortMessageId = shortMessageId;
    }

    /**
     * The cast is needed because the raw map returns Object; for example fromCode(8) gives
     * CS_SWITCH_TO_GAS, while fromCode(25) gives CS_UNKNOWN.
     */
    public static TAutoCalibrationState fromCode(int code) {
        TAutoCalibrationState autoCalibrationState = (TAutoCalibrationState) stateByCode.get(code);
        if (autoCalibrationState == null) {
            // Unknown codes fall back to CS_UNKNOWN, which keeps its own code -1
            autoCalibrationState = TAutoCalibrationState.CS_UNKNOWN;
        }
        return autoCalibrationState;
    }

    public int getMessageResId() {
        return messageId;
    }

    public int getShortMessageId() {
        return shortMessageId;
    }

    /**
     * The new value shows through getCode for this constant everywhere, but stateByCode keeps the
     * key it was given at class load, so fromCode still finds the constant by its first code.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {

        return code;
    }
}
