package com.zenmezo.module.OBD;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Detection states reported by the device, with fixed numeric codes from 0 to 11.
 */
public enum OBD_Flags_Bits$OBDActionDetect {
	actionDetect_OBD_UNKNOWN(0), actionDetect_OBD_IDLE(1), actionDetect_OBD_Waiting(2), actionDetect_OBD_SelectingProtocol(
			3), actionDetect_OBD_Init(4), actionDetect_OBD_CAN_PreparingTestFrame(5), actionDetect_OBD_CAN_SendingTestFrame(
			6), actionDetect_OBD_CAN_WaitingForTestResponse(7), actionDetect_OBD_Detected(8), actionDetect_OBD_NonDetected(
			9), actionDetect_OBD_Cancelled(10), actionDetect_OBD_Error(11);

	private int code;

	private OBD_Flags_Bits$OBDActionDetect(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}

	private static final Map<Integer, OBD_Flags_Bits$OBDActionDetect> detectByCode = new HashMap<Integer, OBD_Flags_Bits$OBDActionDetect>();
	static {
		for (OBD_Flags_Bits$OBDActionDetect detect : EnumSet
				.allOf(OBD_Flags_Bits$OBDActionDetect.class)) {
			detectByCode.put(detect.getCode(), detect);
		}
	}

	/**
	 * Looks up a state by its numeric code, returning null for anything outside 0 to 11 so callers
	 * must check before use.
	 */
	public static OBD_Flags_Bits$OBDActionDetect fromCode(int code) {
		return detectByCode.get(code);
	}
}
