/*
 * Maps the two-bit action field of an error record to a constant that carries a label string
 * resource, with a fallback constant for any code outside the table.
 */
package com.zenmezo.BTconnection.deviceData.EepromErrors.extras;

import com.zenmezo.basic.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TEepromErrorAction{
    ERR_ACTION_UKNOWN(-1 , R.string.empty),
    ERR_ACTION_NONE ( 0  , R.string.eepromAction0),
    ERR_ACTION_SWITCH_TO_PETROL ( 1 , R.string.eepromAction1),
    ERR_ACTION_SWITCH_TO_PETROL_WITH_AUTORETURN ( 2 , R.string.eepromAction2);

    private final int labelResId;
    private static final Map actionsByCode = new HashMap();
    static {
        // Enum static initializers run after every constant is built, so each constant, the
        // fallback included under -1, is in the map.
        for(TEepromErrorAction errorAction : EnumSet.allOf(TEepromErrorAction.class))
            actionsByCode.put(errorAction.getCode(), errorAction);
    }

    private int code;
    TEepromErrorAction(int code, int messageResId) {
        this.code = code;
        this.labelResId = messageResId;
    }

    public static TEepromErrorAction fromCode(int code){
        // The decoder passes values 0 to 3, and 3 has no constant, so it gets the fallback. The
        // fallback's code is then set to 3 and stays 3 until another unmatched code replaces it,
        // and encode writes that value back.
        TEepromErrorAction action = (TEepromErrorAction)actionsByCode.get(code);
        if(action == null){
            action = ERR_ACTION_UKNOWN;
            action.setCode(code);
        }
        return action;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
