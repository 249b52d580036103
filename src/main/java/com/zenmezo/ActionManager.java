package com.zenmezo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.BTSingleCommandObd;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TSystemState;

/**
 * Turns the screens' requests into service intents: controller actions and configuration writes
 * go to BTSingleActionIntentService, OBD commands and the OBD configuration to BTSingleCommandObd.
 */
public class ActionManager {

    /**
     * Created on first use; the synchronized getter keeps concurrent first calls from making two
     * managers.
     */
    private static ActionManager instance = null;

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * With notify set, the service posts a DoActionResultEvent carrying the action code.
     */
    public void doAction(Context context, int actionType, boolean notify, Bundle actionData) {
        // With notify false, no DoActionResultEvent comes back for this action.
        context.startService(createActionIntent(context, BTSingleActionIntentService.class, actionType, notify,
                                                actionData));
    }

    public void runAction(Context context, int actionType) {
        // Always asks for the result event and never sends a data bundle.
        doAction(context, actionType, true, null);
    }

    /**
     * Asks the controller to go to gas once its conditions are met.
     */
    public void executeAutoAction(Context context) {
        runAction(context, G4_ACTION.doACT_APP_toGasWithConditions.getCode());
    }

    /**
     * The driver's switch: on gas, or waiting for it, the controller goes back to petrol; otherwise
     * it goes to gas once its conditions are met.
     */
    public void performSwitch(Context context) {
        // Decided from the last readings in UiState, so it may lag the controller by one reading.
        TSystemState state = TSystemState.fromCode(UiState.getInstance().getReadings().getSystemState().getInt());
        if (state == TSystemState.SS_RUN_GAS || state == TSystemState.SS_RUN_WAIT) {
            runAction(context, G4_ACTION.doACT_APP_toPetrolSequentially.getCode());
        } else {
            executeAutoAction(context);
        }
    }

    /**
     * OBD codes overlap the controller's action codes, so no result event is asked for.
     */
    public void runObdCommand(Context context, int actionType) {
        // The OBD service gets the same action string and extras as the controller service; only
        // the target class differs.
        context.startService(createActionIntent(context, BTSingleCommandObd.class, actionType, false, null));
    }

    public void writeConfiguration(Context context) {
        context.startService(createWriteIntent(context, BTSingleActionIntentService.class));
    }

    public void writeConfigurationObd(Context context) {
        context.startService(createWriteIntent(context, BTSingleCommandObd.class));
    }

    private Intent createActionIntent(Context context, Class service, int actionType, boolean notify,
                                      Bundle actionData) {
        Intent intent = new Intent(context, service);
        intent.setAction(BTSingleActionIntentService.ACTION_SEND_DO_ACTION);
        intent.putExtra("extra_ActionType", actionType);
        intent.putExtra("extra_ActionNOTIFY", notify);
        // A null bundle is stored as a null extra.
        intent.putExtra("extra_ActionBundle", actionData);
        return intent;
    }

    /**
     * The request carries the session it was made in; the service compares it with the current
     * one.
     */
    private Intent createWriteIntent(Context context, Class service) {
        Intent intent = new Intent(context, service);
        intent.setAction(BTSingleActionIntentService.ACTION_WRITE_CONFIGURATION);
        // The counter is read when the intent is built, not when the service handles it, so a
        // session change in between is detectable.
        intent.putExtra("extra_RequestID", StateManager.getInstance().sessionCounter.get());
        return intent;
    }
}
