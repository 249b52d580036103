/*
 * Carries the outcome of a device action: the integer action code and whether it succeeded, both
 * fixed when the event is constructed.
 */
package com.zenmezo.BTconnection.OttoEvents;

public class DoActionResultEvent {

    int actionCode;
    boolean success;

    public DoActionResultEvent(int actionCode, boolean success) {
        this.actionCode = actionCode;
        this.success = success;
    }

    public int getActionCode() {
        return actionCode;
    }

    public boolean getSuccess() {
        return success;
    }
}
