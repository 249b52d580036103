/*
 * Module that needs no setup: initialize always reports OK and isValid always returns true, and
 * nothing is sent to the device.
 */
package com.zenmezo.module.AIO;

import com.zenmezo.module.AbstractModule;
import com.zenmezo.module.G4.InitResult;

public class AIOModule extends AbstractModule {

    public AIOModule() {
    }

    @Override
    public InitResult initialize() {
        return InitResult.OK;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
