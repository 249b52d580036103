/*
 * Stub module: initialize always returns OK and isValid always returns true, and nothing is sent
 * or checked.
 */
package com.zenmezo.module.Adapter;

import com.zenmezo.module.AbstractModule;
import com.zenmezo.module.G4.InitResult;

public class AdapterModule extends AbstractModule {

    public AdapterModule() {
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
