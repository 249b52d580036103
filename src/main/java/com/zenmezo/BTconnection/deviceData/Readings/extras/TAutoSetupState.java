/*
 * Lists auto-setup steps with codes -1 to 9, each with a full and a short message string resource.
 * stateByCode, filled once at class load from every constant, lets fromCode map an integer back to
 * a constant, with ASSTATE_UNKNOWN for codes it does not hold. The code has no setter, so the map
 * keys always match getCode.
 */
package com.zenmezo.BTconnection.deviceData.Readings.extras;

import com.zenmezo.basic.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TAutoSetupState {
    ASSTATE_UNKNOWN (-1, R.string.asstate_unknown),
    ASSTATE_INIT (0, R.string.asstate_init),
    /**
     * Constants given a third argument show the shared autoconfig short message; the rest reuse
     * their full message as their short text.
     */
    ASSTATE_INJECTORS_COUNT (1, R.string.asstate_injectors_count, R.string.asstate_short_msg_autoconfig),
    ASSTATE_CHECK_T_RED (2, R.string.asstate_check_t_red),
    ASSTATE_CHECK_RPM (3, R.string.asstate_check_rpm, R.string.asstate_short_msg_autoconfig),
    ASSTATE_WAIT_FOR_IDLE (4, R.string.asstate_wait_for_idle, R.string.asstate_short_msg_autoconfig),
    ASSTATE_INJECTION_SYSTEM_TYPE (5, R.string.asstate_injection_system_type, R.string.asstate_short_msg_autoconfig),
    ASSTATE_AUTOCALIBRATION_INIT (6, R.string.asstate_autocalibration_init),
    ASSTATE_AUTOCALIBRATION (7, R.string.asstate_autocalibration),
    ASSTATE_FINISHED (8, R.string.asstate_finished),
    ASSTATE_ABORT (9, R.string.asstate_abort);

    private int code;
    private int messageId;
    private int shortMessageId;
    private static final Map stateByCode = new HashMap<>();

    static {
        for (TAutoSetupState autoSetupState : EnumSet.allOf(TAutoSetupState.class)) {
            stateByCode.put(autoSetupState.getCode(), autoSetupState);
        }
    }

    /**
     * The two-argument form sets shortMessageId equal to messageId.
     */
    TAutoSetupState (int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
        this.shortMessageId = messageId;
    }

    TAutoSetupState (int code, int messageId, int shortMessageId) {
        this.code = code;
        this.messageId = messageId;
        this.shortMessageId = shortMessageId;
    }

    /**
     * For example fromCode(3) gives ASSTATE_CHECK_RPM, while fromCode(10) misses the map and gives
     * ASSTATE_UNKNOWN, whose code is -1.
     */
    public static TAutoSetupState fromCode(int code) {
        TAutoSetupState autoSetupState = (TAutoSetupState) stateByCode.get(code);
        if (autoSetupState == null) {
            autoSetupState = TAutoSetupState.ASSTATE_UNKNOWN;
        }
        return autoSetupState;
    }

    public int getMessageResId() {
        return messageId;
    }

    public int getShortMessageId() {
        return shortMessageId;
    }

    public int getCode() {

        return code;
    }
}
