/*
 * Serves OBD devices with the parent's queueing, busy lock and action dispatch. It sends do-action
 * commands through ModuleManager.dispatchCommand, and on write configuration it reads the OBD
 * configuration instead of opening a G4 session.
 */
package com.zenmezo.BTconnection;

import android.content.Intent;
import android.os.Bundle;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.StateManager;
import com.zenmezo.module.ModuleManager;

public class BTSingleCommandObd extends BTSingleActionIntentService {

    public BTSingleCommandObd() {
        super(BTSingleCommandObd.class.getSimpleName());
    }

    public BTSingleCommandObd(String name) {
        super(name);
    }


    @Override
    protected boolean executeAction(int actionType, Bundle actionData) {
        return ModuleManager.getInstance().dispatchCommand(actionType, actionData);
    }

    @Override
    protected void handleWriteConfiguration(Intent i) {

        // The configuration is read before the id check but is stored in StateManager only when
        // the request id matches the session counter and it is not null. A null configuration with
        // a matching id still sets ready to true.
        ConfigurationObd configuration = ModuleManager.getInstance().getObdConfiguration();
        long idRequest = i.getLongExtra(EXTRA_REQUEST_ID, 0);
        if (idRequest == StateManager.getInstance().sessionCounter.get()) {
            StateManager.getInstance().ready.set(true);
            if (configuration != null) {
                StateManager.getInstance().setConfigurationObd(configuration);
            }
        } else {
            StateManager.getInstance().ready.set(false);
        }
    }
}
