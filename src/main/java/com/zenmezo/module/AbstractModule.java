/*
 * Tree of device modules. start runs initialize, recursively starts the submodules it added, and
 * keeps only those that returned OK. verify rechecks a module and then its submodules, and drops
 * all submodules on any failure. The ready flag is set true only after a start that did not fail
 * or a passing verify. Subclasses implement initialize and isValid, and can add children through
 * addDeviceModules.
 */
package com.zenmezo.module;

import android.os.Bundle;

import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceStateVerB;
import com.zenmezo.BTconnection.deviceData.Info.ApplicationType;
import com.zenmezo.BTconnection.protocole.BluetoothConnector;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.G4.InitResult;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractModule {
    protected AbstractCommandProducer commandProducer;
    /**
     * Raw collection of AbstractModule instances; it is emptied when start begins and whenever
     * verification fails.
     */
    Collection subModules = new ArrayList();
    /**
     * volatile so a ready flag set on one thread is seen by another.
     */
    volatile boolean ready = false;
    protected AbstractModule parentModule;


    public abstract InitResult initialize();

    public abstract boolean isValid() throws InterruptedException;

    public RWProtocoleCommand sendCommand(RWProtocoleCommand command) {
        if (command == null) {
            return null;
        }
        // A null command returns null without sending; otherwise each command goes through a newly
        // created connector.
        return new BluetoothConnector().sendCommand(command);
    }

    public void setCommandProducer(AbstractCommandProducer commandProducer) {
        this.commandProducer = commandProducer;
    }

    public void setParentModule(AbstractModule parentModule) {
        this.parentModule = parentModule;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Passes null args; final, so subclasses override the two-argument form instead.
     */
    protected final boolean handleCommand(int command) {
        return handleCommand(command, null);
    }

    /**
     * Returns false by default, so in addDeviceModules only the app type and feature bits decide
     * OBD and AIO unless a subclass overrides this.
     */
    protected boolean checkDeviceState(DeviceStateVerB deviceStateVerB) {
        return false;
    }

    protected boolean handleCommand(int command, Bundle args) {
        return false;
    }

    protected InitResult start() {
        setReady(false);
        // Clearing first lets initialize fill subModules afresh, for example through
        // addDeviceModules.
        clearSubModules();
        InitResult initResult = initialize();
        Collection initializedModules = new ArrayList();
        // Any result other than FAILED lets the submodules start and marks this module ready.
        if (initResult != InitResult.FAILED) {
            for (Object subModuleObject : subModules) {
                AbstractModule subModule = (AbstractModule) subModuleObject;
                if (subModule.start() == InitResult.OK) {
                    initializedModules.add(subModule);
                }
            }
            // Keeps only the submodules whose own start returned OK, so a failing child is dropped
            // while this module still becomes ready.
            clearSubModules();
            subModules.addAll(initializedModules);
            setReady(true);
        }
        return initResult;
    }

    protected boolean verify() {
        try {
            // Submodules are checked only when isValid is true, and areSubModulesReady stops at
            // the first failing child.
            if (isValid() && areSubModulesReady()) {
                setReady(true);
                return true;
            } else {
                setReady(false);
                clearSubModules();
                return false;
            }
        } catch (InterruptedException e) {
            setReady(false);
            clearSubModules();
            return false;
        }
    }

    protected void clearSubModules() {
        subModules.clear();
    }

    private boolean areSubModulesReady() {
        for (Object subModuleObject : subModules) {
            AbstractModule subModule = (AbstractModule) subModuleObject;
            // verify recurses, so a whole subtree is checked and a failing child also clears its
            // own submodules.
            if (!subModule.verify()) {
                return false;
            }
        }
        return true;
    }

    protected boolean hasFlag(DeviceStateVerB device, int flag){
        // True when the feature mask shares any set bit with flag; for example features 3 gives
        // true for flag 1 and for flag 2.
        return (device.getFeatures() & flag) > 0;
    }

    protected boolean isG4Std(DeviceStateVerB device) {
        return device.getAppType() == ApplicationType.APP_G4_STD;
    }

    protected boolean isG4Plus(DeviceStateVerB device) {
        return device.getAppType() == ApplicationType.APP_G4_PLUS;
    }

    protected boolean isG4Pro(DeviceStateVerB device) {
        return device.getAppType() == ApplicationType.APP_G4_PRO;
    }

    protected void addDeviceModules(DeviceStateVerB device) {
        // Example: a PRO app type with features 2 gets no OBD, because bit 1 is clear, but does
        // get AIO; the adapter depends only on the STD or PLUS app type, not on features.
        boolean hasObd = (isG4Pro(device) || checkDeviceState(device)) && hasFlag(device, 1);
        boolean hasAio = (isG4Plus(device) || isG4Pro(device) || checkDeviceState(device)) && hasFlag(device, 2);
        boolean hasAdapter = isG4Plus(device) || isG4Std(device);

        if (hasObd) {
            // Passing this as parent lets the factory choose the OBD CRC by the parent's type.
            addSubModule(ModuleFactory.create(ModuleFactory.MODULE_TYPE.OBD, this));
        }
        if (hasAio) {
            addSubModule(ModuleFactory.create(ModuleFactory.MODULE_TYPE.AIO, this));
        }
        if (hasAdapter) {
            addSubModule(ModuleFactory.create(ModuleFactory.MODULE_TYPE.ADAPTER, this));
        }
    }

    protected void addSubModule(AbstractModule subModule) {
        subModules.add(subModule);
    }
}
