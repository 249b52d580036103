package com.zenmezo.module.OBD;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Main connection states, with fixed codes 0 to 25; codes 6 to 14 are the disconnecting steps and
 * 15 to 23 the matching disconnected results, in the same order.
 */
public enum OBD_Flags_Bits$OBDActionMain {
	actionMain_OBD_UNKNOWN(0), actionMain_OBD_IDLE(1), actionMain_OBD_ConnectingAfterRequest(
			2), actionMain_OBD_ConnectingAfterTimeout(3), actionMain_OBD_ConnectedAfterRequest(
			4), actionMain_OBD_ConnectedAfterTimeout(5), actionMain_OBD_DisconnectingAfterRequest(
			6), actionMain_OBD_DisconnectingAfterSendingTimeout(
			7), actionMain_OBD_DisconnectingAfterReceivingTimeout(
			8), actionMain_OBD_DisconnectingAfterPCTimeout(
			9), actionMain_OBD_DisconnectingAfter_UnknAddr(
			10), actionMain_OBD_DisconnectingAfter_UnknProt(
			11), actionMain_OBD_DisconnectingAfter_UnknIDorAddr(
			12), actionMain_OBD_DisconnectingAfter_UnknAction(
			13), actionMain_OBD_DisconnectingAfter_ERROR(
			14), actionMain_OBD_DisconnectedAfterRequest(
			15), actionMain_OBD_DisconnectedAfterSendingTimeout(
			16), actionMain_OBD_DisconnectedAfterReceivingTimeout(
			17), actionMain_OBD_DisconnectedAfterPCTimeout(
			18), actionMain_OBD_DisconnectedAfter_UnknAddr(
			19), actionMain_OBD_DisconnectedAfter_UnknProt(
			20), actionMain_OBD_DisconnectedAfter_UnknIDorAddr(
			21), actionMain_OBD_DisconnectedAfter_UnknAction(
			22), actionMain_OBD_DisconnectedAfter_ERROR(
			23), actionMain_OBD_DetectProtocol(24), actionMain_OBD_DelayConnect(
			25);

	private int code;

	private OBD_Flags_Bits$OBDActionMain(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}

	private static final Map<Integer, OBD_Flags_Bits$OBDActionMain> mainByCode = new HashMap<Integer, OBD_Flags_Bits$OBDActionMain>();
	static {
		for (OBD_Flags_Bits$OBDActionMain main : EnumSet
				.allOf(OBD_Flags_Bits$OBDActionMain.class)) {
			mainByCode.put(main.getCode(), main);
		}
	}

	/**
	 * Lookup by numeric code from a map built when the enum loads; any code outside 0 to 25 gives
	 * null rather than throwing.
	 */
	public static OBD_Flags_Bits$OBDActionMain fromCode(int code) {
		return mainByCode.get(code);
	}
}
