/*
 * Runs Bluetooth module commands one intent at a time. Static factory methods and the public
 * action strings build intents, and getMessageCode maps each action to a code from 1 to 9.
 * onHandleIntent waits on the shared busy flag, then sends the action to ModuleManager or
 * BluetoothSocketHolder. Do-action and write-configuration work goes through the protected
 * executeAction and handleWriteConfiguration, which subclasses override to send commands another
 * way. Results reach the app as bus events (DoActionResultEvent, LoopResultEvent) and StateManager
 * flags rather than as return values.
 */
package com.zenmezo.BTconnection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.zenmezo.BTconnection.OttoEvents.DoActionResultEvent;
import com.zenmezo.LoopResultEvent;
import com.zenmezo.SingleActionIntentService;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.G4.AutosetupParams;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.Data.extras.gasInjectors.GasInjectorHelper;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TGasInjectorData;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TGasInjectorTypeCodeG4;
import com.zenmezo.module.ModuleManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class BTSingleActionIntentService extends SingleActionIntentService {
    public static final String ACTION_SEND_INIT = "sendInit";
    public static final String ACTION_SEND_LOOP = "sendLoop";
    public static final String ACTION_SEND_DO_ACTION = "sendDoAction";
    public static final String ACTION_WRITE_CONFIGURATION = "writeConfiguration";
    public static final String ACTION_KILL_SOCKET = "killSocketAction";

    /**
     * Read by getActionType and handleWriteConfiguration; they are protected so subclasses read
     * the same keys.
     */
    protected static final String EXTRA_REQUEST_ID = "extra_RequestID";
    protected static final String EXTRA_ACTION_TYPE = "extra_ActionType";

    /**
     * Static, so it is shared by every instance and subclass. Taken with compareAndSet, so only
     * one thread at a time passes the wait.
     */
    private static final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * These action strings are private, so other classes build their intents through the
     * create...Intent factories below.
     */
    private static final String ACTION_SEND_START_AUTOSETUP = "sendStartAutosetup";
    private static final String ACTION_SEND_CANCEL_AUTOSETUP = "sendCancelAutosetup";
    private static final String ACTION_SEND_FINISH_AUTOSETUP = "sendFinishAutosetup";
    private static final String ACTION_CHANGE_EEPROM = "changeEepromAction";



    /**
     * The default constructor names the worker after this class; the String constructor lets
     * subclasses pass their own name.
     */
    public BTSingleActionIntentService() {
        super(BTSingleActionIntentService.class.getSimpleName());
    }

    public BTSingleActionIntentService(String name) {
        super(name);
    }

    public static Intent createCancelAutosetupIntent(Context context) {
        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(ACTION_SEND_CANCEL_AUTOSETUP);
        return intent;
    }

    /**
     * Both flags travel as one boolean array under "autosetupOptions", and onHandleIntent passes
     * index 0 and then index 1 to ModuleManager.autosetup in that order.
     */
    public static Intent createStartAutosetupIntent(Context context, boolean firstOption, boolean secondOption) {

        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(ACTION_SEND_START_AUTOSETUP);
        intent.putExtra("autosetupOptions", new boolean[]{firstOption, secondOption});
        return intent;
    }


    /**
     * Maps the configured gas-injector int to a type code and lets GasInjectorHelper supply that
     * type's primary and secondary values. The Mazda option flag fills the fifth argument, and the
     * other two booleans are always false. The type code is narrowed to a byte, so only its low 8
     * bits are passed.
     */
    private AutosetupParams getAutosetupParams() {
        Configuration cfg = UiState.getInstance().getConfiguration();
        TGasInjectorTypeCodeG4 gasInjectorTypeCodeG4 = TGasInjectorTypeCodeG4.fromCode(cfg.getGasInjectors().getInt());
        TGasInjectorData injectorData = GasInjectorHelper.getInjectorData(gasInjectorTypeCodeG4);

        return new AutosetupParams((byte) gasInjectorTypeCodeG4.getCode(), injectorData.getPrimaryValue(), injectorData.getSecondaryValue(),
                                   false, cfg.getMazdaOption2().getBoolean(), false);
    }

    /**
     * getActionType throws when the action type extra is missing, so nothing runs for such an
     * intent. The result is posted only when the sender set extra_ActionNOTIFY to true; otherwise
     * it is dropped.
     */
    private void handleDoAction(Intent intent) {
        int actionType = getActionType(intent);
        boolean result = executeAction(actionType, intent.getBundleExtra("extra_ActionBundle"));
        if (intent.getBooleanExtra("extra_ActionNOTIFY", false)) {
            BusProvider.getBus().post(new DoActionResultEvent(actionType, result));
        }
    }

    /**
     * Both arrays go into the intent as given, and resetEepromErrors receives them as two separate
     * arrays.
     */
    public static Intent createChangeEepromIntent(Context context, int[] valuePositions, int[] enabledOptions) {
        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(ACTION_CHANGE_EEPROM);
        intent.putExtra("eepromPositions", valuePositions);
        intent.putExtra("changedActionValues", enabledOptions);
        return intent;
    }

    public static Intent createFinishAutosetupIntent(Context context) {
        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(ACTION_SEND_FINISH_AUTOSETUP);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // only one intent is handled at a time across all service instances
        while (!busy.compareAndSet(false, true)) {
            // Polls once a millisecond until the flag is free; an interrupt is only printed, and
            // the wait goes on.
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        // Actions are compared without regard to case. An action that matches none of them does
        // nothing here, though getMessageCode throws for it.
        try {
            if (ACTION_SEND_INIT.equalsIgnoreCase(intent.getAction())) {
                // The quiet disconnect drops any open socket without posting SocketKilledEvent or
                // resetting the loop and init managers, and only then is the module initialised
                // again.
                BluetoothSocketHolder.getInstance().disconnect(this, true);
                ModuleManager.getInstance().init();
            } else if (ACTION_SEND_LOOP.equalsIgnoreCase(intent.getAction())) {
                // 4 is the code getMessageCode gives ACTION_WRITE_CONFIGURATION. When hasMessage
                // reports one, the loop is skipped and LoopResultEvent(true) is posted, so
                // listeners still get an answer.
                if (!hasMessage(4)) {
                    ModuleManager.getInstance().runLoop(this);
                } else {
                    BusProvider.getBus().post(new LoopResultEvent(true));
                }
            } else if (ACTION_SEND_DO_ACTION.equalsIgnoreCase(intent.getAction())) {
                handleDoAction(intent);
            } else if (ACTION_WRITE_CONFIGURATION.equalsIgnoreCase(intent.getAction())) {
                handleWriteConfiguration(intent);
            } else if (ACTION_KILL_SOCKET.equalsIgnoreCase(intent.getAction())) {
                // Unlike init, this disconnect is not quiet: listeners get SocketKilledEvent, and
                // the loop and init state are reset before shutdown.
                BluetoothSocketHolder.getInstance().disconnect(this, false);
                shutdown();
            } else if (ACTION_SEND_START_AUTOSETUP.equalsIgnoreCase(intent.getAction())) {
                AutosetupParams params = getAutosetupParams();
                if (params != null) {
                    // The array comes from createStartAutosetupIntent. If an intent lacks it, the
                    // indexing throws.
                    boolean[] autosetupOptions = intent.getBooleanArrayExtra("autosetupOptions");

                    ModuleManager.getInstance().autosetup(autosetupOptions[0], autosetupOptions[1], params,
                                                          getApplicationContext());
                }
            } else if (ACTION_SEND_CANCEL_AUTOSETUP.equalsIgnoreCase(intent.getAction())) {
                ModuleManager.getInstance().cancelAutoSetup(getApplicationContext());
            } else if (ACTION_SEND_FINISH_AUTOSETUP.equalsIgnoreCase(intent.getAction())) {
                ModuleManager.getInstance().finishAutoSetup(getApplicationContext());
            } else if (ACTION_CHANGE_EEPROM.equalsIgnoreCase(intent.getAction())) {
                int[] valuePositions = intent.getIntArrayExtra("eepromPositions");
                int[] enabledOptions = intent.getIntArrayExtra("changedActionValues");
                ModuleManager.getInstance().resetEepromErrors(getApplicationContext(), valuePositions, enabledOptions);
            }
        } catch (Exception e) {
            // Clearing the flag before rethrowing keeps a failed action from leaving busy set;
            // otherwise every later intent would spin forever in the wait above.
            busy.set(false);
            throw e;
        }
        busy.set(false);
    }

    protected boolean executeAction(int actionType, Bundle actionData) {
        return ModuleManager.getInstance().handleG4Command(actionType, actionData);
    }

    @Override
    protected boolean shouldReplaceMessage(Message oldMessage) {
        // Returns true for every code except 3 (ACTION_SEND_DO_ACTION) and 9
        // (ACTION_CHANGE_EEPROM). For example, an old loop message (code 2) gives true, and an old
        // do-action message gives false.
        return oldMessage.what != 3
                && oldMessage.what != 9;
    }

    @Override
    protected int[] getCancelCodes() {
        // Lists all nine codes that getMessageCode can return.
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    /**
     * Opens a G4 session, then marks the state ready only if the request id equals the current
     * session counter. A missing id reads as 0. With the counter at 5, id 5 sets ready to true and
     * id 4 sets it to false.
     */
    protected void handleWriteConfiguration(Intent i) {


        ModuleManager.getInstance().openG4Session();
        long idRequest = i.getLongExtra(EXTRA_REQUEST_ID, 0);
        if (idRequest == StateManager.getInstance().sessionCounter.get()) {
            StateManager.getInstance().ready.set(true);
        } else {
            StateManager.getInstance().ready.set(false);
        }

    }

    protected final int getActionType(Intent intent) {
        // -1 is the default for a missing extra, so -1 can never be a real action type.
        int actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, -1);
        if (actionType == -1) {
            throw new RuntimeException("ACTION_SEND_DO_ACTION without code ");
        }
        return actionType;
    }

    // message codes follow the order of the supported actions, starting at 1
    @Override
    protected int getMessageCode(Intent intent) {
        // These numbers are also used by getCancelCodes, hasMessage(4) and shouldReplaceMessage,
        // so a change here must be matched there.
        final int messageCode;
        if (ACTION_SEND_INIT.equalsIgnoreCase(intent.getAction())) {
            messageCode = 1;
        } else if (ACTION_SEND_LOOP.equalsIgnoreCase(intent.getAction())) {
            messageCode = 2;
        } else if (ACTION_SEND_DO_ACTION.equalsIgnoreCase(intent.getAction())) {
            messageCode = 3;

        } else if (ACTION_WRITE_CONFIGURATION.equalsIgnoreCase(intent.getAction())) {
            messageCode = 4;

        } else if (ACTION_KILL_SOCKET.equalsIgnoreCase(intent.getAction())) {
            messageCode = 5;
        } else if (ACTION_SEND_START_AUTOSETUP.equalsIgnoreCase(intent.getAction())) {
            messageCode = 6;
        } else if (ACTION_SEND_CANCEL_AUTOSETUP.equalsIgnoreCase(intent.getAction())) {
            messageCode = 7;
        } else if (ACTION_SEND_FINISH_AUTOSETUP.equalsIgnoreCase(intent.getAction())) {
            messageCode = 8;
        } else if (ACTION_CHANGE_EEPROM.equalsIgnoreCase(intent.getAction())) {
            messageCode = 9;
        } else {
            // Unknown actions throw here, so every action string that onHandleIntent handles needs
            // a branch.
            throw new RuntimeException("Invalid action");
        }
        return messageCode;
    }
}
