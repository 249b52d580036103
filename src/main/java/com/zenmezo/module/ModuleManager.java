/*
 * Process-wide singleton that owns the top-level module list and runs the connection lifecycle.
 * init starts each module in order, falls back to a bootloader start when the G4 module fails, and
 * posts the result on the event bus. runLoop verifies every module on each pass, posts whether the
 * device is connected, and asks the init manager to initialize again when it is not. Most other
 * methods find the first G4 module in the list and forward one operation to it, marking it not
 * ready when the operation fails.
 */
package com.zenmezo.module;

import android.content.Context;
import android.os.Bundle;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.LoopResultEvent;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.G4.AutosetupParams;
import com.zenmezo.module.G4.G4Module;
import com.zenmezo.module.G4.InitResult;
import com.zenmezo.module.OBD.OBDModule;
import com.zenmezo.processing.initialization.InitManager;
import com.zenmezo.processing.initialization.InitResultStatusEvent;

import java.util.ArrayList;
import java.util.Collection;

public class ModuleManager {
    private static ModuleManager instance = null;
    /**
     * Raw collection of AbstractModule instances; init fills it with one G4 module whenever it is
     * empty.
     */
    Collection modules = new ArrayList();

    /**
     * synchronized, so two threads calling this first cannot create two managers.
     */
    public static synchronized ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    private void addG4Module() {
        modules.add(ModuleFactory.create(ModuleFactory.MODULE_TYPE.G4, null));
    }

    private InitResult initBootLoader() {
        // The bootloader module is started but not added to the list, so runLoop never verifies
        // it.
        return ModuleFactory.create(ModuleFactory.MODULE_TYPE.BOOTLOADER, null).start();
    }

    public boolean cancelAutoSetup(Context context) {
        for (Object moduleObject : modules) {
            // Only the first G4 module is considered; the break below ends the search even when it
            // is not ready.
            if ((moduleObject instanceof G4Module)){
                G4Module module = (G4Module) moduleObject;
                if (module.isReady()) {
                    // Returns true only when the module was ready and stopping succeeded; a failed
                    // stop marks it not ready.
                    if(module.stopAutoSetup(context)){
                        return true;
                    } else {
                        module.setReady(false);
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Returns true when the list holds no G4 module, and false when the first G4 module is not
     * ready or its session fails to open.
     */
    public boolean openG4Session() {
        for (Object moduleObject : modules) {
            if ((moduleObject instanceof G4Module)){
                G4Module module = (G4Module) moduleObject;
                if (module.isReady()) {
                    if(module.openSession()){
                        return true;
                    } else {
                        module.setReady(false);
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * This runs even when the module is not ready, unlike the other G4 operations, and a failure
     * marks it not ready.
     */
    public boolean finishAutoSetup(Context context) {
        for (Object moduleObject : modules) {
            if ((moduleObject instanceof G4Module)){
                G4Module module = (G4Module) moduleObject;
                if (module.finishAutoSetup(context)) {
                    return true;
                } else {
                    module.setReady(false);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Resets the first ready G4 module; a G4 module that is not ready is skipped and the search
     * goes on to later ones.
     */
    public void resetG4() {
        for (Object moduleObject : modules) {
            if ((moduleObject instanceof G4Module)){
                G4Module module = (G4Module) moduleObject;
                if (module.isReady()) {
                    module.reset();
                    break;
                }
            }
        }
    }

    /**
     * The first G4 module reloads errors and freeze frames on its next poll.
     */
    public void requestErrors() {
        for (Object moduleObject : modules) {
            if (moduleObject instanceof G4Module) {
                ((G4Module) moduleObject).requestErrors();
                break;
            }
        }
    }

    /**
     * The handler's result also becomes the ready flag, so a command that returns false marks the
     * module not ready; returns false when the first G4 module is not ready or there is none.
     */
    public boolean handleG4Command(int command, Bundle args) {
        for (Object moduleObject : modules) {
            if ((moduleObject instanceof G4Module)){
                AbstractModule module = (AbstractModule) moduleObject;
                if (module.isReady()) {
                    boolean result = module.handleCommand(command, args);
                    module.setReady(result);
                    return result;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Runs on the first G4 module whatever its ready state; a false result marks it not ready.
     */
    public boolean resetEepromErrors(Context context, int[] eeErrorIds, int[] actions) {
        for (Object moduleObject : modules) {
            if ((moduleObject instanceof G4Module)){
                G4Module module = (G4Module) moduleObject;
                if (module.resetEepromErrors(context, eeErrorIds, actions)) {
                    return true;
                } else {
                    module.setReady(false);
                    return false;
                }
            }
        }
        return false;
    }

    public boolean dispatchCommand(int command, Bundle args) {
        try {
            // Uses the OBD module held by StateManager, not this manager's list, and does not pass
            // args on; a NullPointerException anywhere in the chain is printed and gives false.
            return StateManager.getInstance().getObdModule().handleCommand(command);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return false;
    }

    /**
     * Searches ready G4 modules in list order for an OBD submodule and stops with null at the
     * first G4 module that is not ready or the first OBD submodule that is not ready; a successful
     * read is also stored in StateManager.
     */
    public ConfigurationObd getObdConfiguration() {
        for (Object moduleObject : modules) {
            if (moduleObject instanceof G4Module){
                AbstractModule module = (AbstractModule) moduleObject;
                if (!module.isReady()) {
                    break;
                }
                for (Object subModuleObject : module.subModules) {
                    if (subModuleObject instanceof OBDModule) {
                        OBDModule subModule = (OBDModule) subModuleObject;
                        if (!subModule.isReady()) {
                            return null;
                        }
                        ConfigurationObd configurationObd = subModule.readConfigurationObd();
                        if (configurationObd == null) {
                            // A failed read marks the OBD submodule not ready, and null is
                            // returned.
                            subModule.setReady(false);
                        } else {
                            StateManager.getInstance().setConfigurationObd(configurationObd);
                        }
                        return configurationObd;
                    }
                }
            }
        }
        return null;
    }

    public void init() {
        // On the first call, or after the list has been emptied, the list is rebuilt with only a
        // G4 module.
        if (modules == null || modules.isEmpty()) {
            modules = new ArrayList();
            addG4Module();
        }
        // Starts as FAILED and is overwritten by the first start call, since the list is never
        // empty here.
        InitResult result = InitResult.FAILED;
        for (Object moduleObject : modules) {
            AbstractModule module = (AbstractModule) moduleObject;
            // Modules start in list order, and the loop goes on only while each returns OK; the
            // first other result ends it.
            result = module.start();
            if (result == InitResult.OK) {
                continue;
            }
            // When the G4 module fails, the bootloader's result is posted instead, so FAILED from
            // G4 followed by OK from the bootloader posts OK.
            if (module instanceof G4Module) {
                result = initBootLoader();
            }
            break;
        }
        // Callers learn the outcome from this bus event, since init returns nothing.
        BusProvider.getBus().post(new InitResultStatusEvent(result));
    }

    public void autosetup(boolean doAutoSetup, boolean doAutoCalibration, AutosetupParams params, Context context) {
        for (Object moduleObject : modules) {
            if (moduleObject instanceof G4Module) {
                G4Module module = (G4Module) moduleObject;
                if (module.isReady()) {
                    // A refused autosetup marks the module not ready; nothing is returned, so
                    // callers see the failure only in later readiness checks.
                    if (!module.startAutoSetup(params, doAutoSetup, doAutoCalibration, context)) {
                        module.setReady(false);
                     }
                }
                break;
            }
        }
    }

    public void runLoop(Context context) {
        // an empty module list counts as not connected
        boolean connected = !modules.isEmpty();
        for (Object moduleObject : modules) {
            AbstractModule module = (AbstractModule) moduleObject;
            // The first failing module ends the pass, so later modules are not verified in it.
            if (!module.verify()) {
                connected = false;
                break;
            }
        }
        BusProvider.getBus().post(new LoopResultEvent(connected));
        if (!connected) {
            // Every failed pass asks for a fresh initialization.
            InitManager.getInstance(context).sendInit(context);
        }
    }
}
