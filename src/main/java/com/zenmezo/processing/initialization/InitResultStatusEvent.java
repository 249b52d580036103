package com.zenmezo.processing.initialization;

import com.zenmezo.module.G4.InitResult;

/**
 * Posted once an init has run; carries the result of the first module that did not start.
 */
public class InitResultStatusEvent {

    private final InitResult initResult;

    public InitResultStatusEvent(InitResult initResult) {
        this.initResult = initResult;
    }

    public InitResult getInitResult() {
        return initResult;
    }

    public boolean isSuccess() {
        return initResult == InitResult.OK;
    }
}
