package com.zenmezo.module.OBD;

/**
 * Bit positions in the readings flag list, taken from each constant's ordinal, so the order must
 * match the device layout exactly.
 */
public enum OBD_Flags_Bits$OBDFlag {
	obdflg_isAllowToUse, obdflg_isRequestToDetectProtocol, obdflg_isRequestToBreakDetectProtocol, obdflg_isRequestToConnect, obdflg_isRequestToDisconnect, obdflg_isSystemConnected, obdflg_isWaitingForTimeout, obdflg_isCanFlowControl, obdflg_isDataReadyTo, obdflg_isDataReadyFrom, obdflg_isFirstReading, obdflg_isSecondReading, obdflg_isReadErrorsFinished, obdflg_isRequestClearTroubleCodes, obdflg_isRequestReadTroubleCodes, obdflg_isRequestReadPendingTroubleCodes, obdflg_isRequestReadFreezeFrame, obdflg_isTroubleCodes, obdflg_isCheckEngine, obdflg_isFreezeFrame, obdflg_isInitInProgress, obdflg_isConnectionResumed, obdflg_isSendingInProgress, obdflg_isSendingRequest, obdflg_isClearErrorsFinished, obdflg_isReceivedByte, obdflg_isUnknownAction, obdflg_isUnknownProtocol, obdflg_isUnknownAddressing, obdflg_isUnknownIDorAddress, obdflg_isConnectionBroken, obdflg_isDelayConnect;
}
