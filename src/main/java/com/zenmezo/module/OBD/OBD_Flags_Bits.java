/*
 * Groups three enums of device-side OBD state. Two carry explicit numeric codes and a lookup from
 * code to constant, while in OBDFlag the declaration order itself fixes the bit positions.
 * OBDModule uses OBDFlag, indexing the readings' bit-flag list by ordinal.
 */
package com.zenmezo.module.OBD;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the OBD flag bit positions and the device's action state codes.
 */
public class OBD_Flags_Bits {
	/**
	 * Detection states with codes 0 to 11; fromCode matches the stored code, not the ordinal.
	 */
	public enum OBDActionDetect {
		actionDetect_OBD_UNKNOWN(0), actionDetect_OBD_IDLE(1), actionDetect_OBD_Waiting(2), actionDetect_OBD_SelectingProtocol(
				3), actionDetect_OBD_Init(4), actionDetect_OBD_CAN_PreparingTestFrame(5), actionDetect_OBD_CAN_SendingTestFrame(
				6), actionDetect_OBD_CAN_WaitingForTestResponse(7), actionDetect_OBD_Detected(8), actionDetect_OBD_NonDetected(
				9), actionDetect_OBD_Cancelled(10), actionDetect_OBD_Error(11);

		private int code;

		private OBDActionDetect(int c) {
			code = c;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Built once at class load; the codes are unique, so every constant is reachable through
		 * fromCode.
		 */
		private static final Map<Integer, OBDActionDetect> detectByCode = new HashMap<Integer, OBDActionDetect>();
		static {
			for (OBDActionDetect detect : EnumSet
					.allOf(OBDActionDetect.class)) {
				detectByCode.put(detect.getCode(), detect);
			}
		}

		/**
		 * Yields null for codes outside 0 to 11.
		 */
		public static OBDActionDetect fromCode(int code) {
			return detectByCode.get(code);
		}
	}

	/**
	 * Main connection states with codes 0 to 25. The codes happen to equal declaration order, but
	 * lookups still use the stored code, so a constant keeps its code if moved.
	 */
	public enum OBDActionMain {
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

		private OBDActionMain(int c) {
			code = c;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Filled once at class load from every constant.
		 */
		private static final Map<Integer, OBDActionMain> mainByCode = new HashMap<Integer, OBDActionMain>();
		static {
			for (OBDActionMain main : EnumSet
					.allOf(OBDActionMain.class)) {
				mainByCode.put(main.getCode(), main);
			}
		}

		/**
		 * Returns null for any code outside 0 to 25.
		 */
		public static OBDActionMain fromCode(int code) {
			return mainByCode.get(code);
		}
	}

	/**
	 * The 32 constants cover bits 0 to 31, each constant's bit being its ordinal. For example,
	 * obdflg_isReadErrorsFinished is ordinal 12 and obdflg_isClearErrorsFinished is ordinal 24,
	 * the two bits OBDModule.handleReadings checks.
	 */
	public enum OBDFlag {
		obdflg_isAllowToUse, obdflg_isRequestToDetectProtocol, obdflg_isRequestToBreakDetectProtocol, obdflg_isRequestToConnect, obdflg_isRequestToDisconnect, obdflg_isSystemConnected, obdflg_isWaitingForTimeout, obdflg_isCanFlowControl, obdflg_isDataReadyTo, obdflg_isDataReadyFrom, obdflg_isFirstReading, obdflg_isSecondReading, obdflg_isReadErrorsFinished, obdflg_isRequestClearTroubleCodes, obdflg_isRequestReadTroubleCodes, obdflg_isRequestReadPendingTroubleCodes, obdflg_isRequestReadFreezeFrame, obdflg_isTroubleCodes, obdflg_isCheckEngine, obdflg_isFreezeFrame, obdflg_isInitInProgress, obdflg_isConnectionResumed, obdflg_isSendingInProgress, obdflg_isSendingRequest, obdflg_isClearErrorsFinished, obdflg_isReceivedByte, obdflg_isUnknownAction, obdflg_isUnknownProtocol, obdflg_isUnknownAddressing, obdflg_isUnknownIDorAddress, obdflg_isConnectionBroken, obdflg_isDelayConnect;
	}
}
