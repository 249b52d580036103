/*
 * Numeric codes for OBD actions, which OBDModule.buildCommand sends, with a lookup from a code
 * back to its constant.
 */
package com.zenmezo.module.OBD;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum OBD_ACTION {
	doACT_OBD_UNKNOWN(0), doACT_OBD_DETECT_PROTOCOL(1), doACT_OBD_CANCEL_DETECT_PROTOCOL(2), doACT_OBD_CONNECT(
			3), doACT_OBD_DISCONNECT(4), doACT_OBD_CLEAR_ERRORS(5), doACT_OBD_READ_TROUBLE_CODES(
			6), doACT_OBD_READ_PENDING_TROUBLE_CODES(7), doACT_OBD_READ_FREEZE_FRAME(8), doACT_OBD_READ_ALL_ERRORS(
			9), doACT_OBD_SIM_ENABLE(10), doACT_OBD_SIM_DISABLE(11), doACT_OBD_TestPIDs_INACTIVE(
			12), doACT_OBD_TestPIDs_ACTIVE(13), doACT_OBD_ACE_ClearCodesAndCounters(14);

	private int code;

	private OBD_ACTION(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Filled once at class load from all constants; codes are unique, so no entry overwrites
	 * another.
	 */
	private static final Map<Integer, OBD_ACTION> actionsByCode = new HashMap<Integer, OBD_ACTION>();
	static {
		for (OBD_ACTION action : EnumSet.allOf(OBD_ACTION.class)) {
			actionsByCode.put(action.getCode(), action);
		}
	}

	/**
	 * Returns null for any code outside 0 to 14.
	 */
	public static OBD_ACTION fromCode(int code) {
		return actionsByCode.get(code);
	}
}
