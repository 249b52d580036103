/*
 * Lists system states with codes -1 to 5 and turns them into display text. fromCode finds a
 * constant through a map built from all constants at class load, falling back to SS_UNKNOWN, and
 * getLabel then reads a localized string through the supplied Context.
 */
package com.zenmezo.BTconnection.deviceData.Readings.extras;

import android.content.Context;

import com.zenmezo.basic.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum  TSystemState {
    SS_UNKNOWN(-1),
    SS_OFF(0),
    SS_IGNITION(1),
    SS_MALFUNCTION(2),
    SS_RUN_PETROL(3),
    SS_RUN_WAIT(4),
    SS_RUN_GAS(5);

    private int code;
    private static final Map stateByCode = new HashMap<>();

    static {
        for (TSystemState systemState : EnumSet.allOf(TSystemState.class)) {
            stateByCode.put(systemState.getCode(), systemState);
        }
    }

    TSystemState(int code) {
        this.code = code;
    }

    /**
     * Unknown codes such as 9 return SS_UNKNOWN, whose code stays -1.
     */
    public static TSystemState fromCode(int code) {
        TSystemState systemState = (TSystemState) stateByCode.get(code);
        if (systemState == null) {
            // Unknown codes fall back to SS_UNKNOWN, which keeps its own code -1
            systemState = TSystemState.SS_UNKNOWN;
        }
        return systemState;
    }

    public int getCode() {
        return code;
    }

    /**
     * Every constant except SS_UNKNOWN calls context.getString, so context must be non-null for
     * them; SS_UNKNOWN takes the default branch and returns "---" without using context, while
     * SS_RUN_GAS, for example, reads R.string.t_system_state_gas.
     */
    public String getLabel(Context context) {
        String label;
        switch (this) {
            case SS_OFF:
                label = context.getString(R.string.t_system_state_off);
                break;
            case SS_IGNITION:
                label = context.getString(R.string.t_system_state_ignition);
                break;
            case SS_MALFUNCTION:
                label = context.getString(R.string.t_system_state_malfunction);
                break;
            case SS_RUN_PETROL:
                label = context.getString(R.string.t_system_state_petrol);
                break;
            case SS_RUN_WAIT:
                label = context.getString(R.string.t_system_state_wait);
                break;
            case SS_RUN_GAS:
                label = context.getString(R.string.t_system_state_gas);
                break;
                default: label = "---";
        }
        return label;
    }
    /**
     * Has no effect on getLabel, which switches on the constant itself, nor on the key under which
     * stateByCode holds the constant.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
