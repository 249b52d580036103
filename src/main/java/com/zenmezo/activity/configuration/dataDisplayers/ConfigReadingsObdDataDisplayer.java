/*
 * Delivers the OBD readings held in StateManager to a set of module displayers. showData and
 * showEmptyState, overriding DataDisplayer, loop over the bound modules under the list lock and
 * call onModelUpdated or onDataCleared directly. A module that has just initialized is served
 * through onDisplayerAttached instead, which posts the current readings through the inherited
 * handler. An ObdReadingsChanged event from the Otto bus goes on to onDataChanged.
 */
package com.zenmezo.activity.configuration.dataDisplayers;

import android.os.Handler;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.DataDisplayer;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdReadingsChanged;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigReadingsObdDataDisplayer extends DataDisplayer implements IParentDisplayer {
    public ConfigReadingsObdDataDisplayer(Handler handler) {
        super(handler);
    }

    /**
     * Callers may be on different threads: single calls lock inside the list, and the loops lock
     * on it explicitly.
     */
    final List displayers = Collections.synchronizedList(new ArrayList<AbstractModuleDataDisplayer>());

    protected void notifyReadings(ReadingsObd reads) {
        synchronized (displayers) {
            for (AbstractModuleDataDisplayer displayer : (List<AbstractModuleDataDisplayer>) displayers) {
                // Modules not yet through initialize are skipped and get their first readings from
                // onDisplayerAttached.
                if (displayer.bound)
                    displayer.onModelUpdated(reads);
            }
        }
    }

    public void addDisplayer(AbstractModuleDataDisplayer displayer) {
        synchronized (displayers) {
            // Registering as parent here is what lets the module's initialize call
            // onDisplayerAttached on this object.
            displayer.setParent(this);
            displayers.add(displayer);
        }
    }

    @Override
    protected void showData(Object data) {
        // The cast fails for anything other than ReadingsObd or null.
        notifyReadings((ReadingsObd) data);
    }

    @Override
    protected void showEmptyState() {
        synchronized (displayers) {
            for (AbstractModuleDataDisplayer displayer : (List<AbstractModuleDataDisplayer>) displayers) {
                if (displayer.bound)
                    displayer.onDataCleared();
            }
        }
    }

    public void removeDisplayer(AbstractModuleDataDisplayer displayer) {
        synchronized (displayers) {
            displayers.remove(displayer);
        }
    }

    @Override
    protected Object loadData() {
        return getReadings();
    }

    @Override
    public void onDisplayerAttached(AbstractModuleDataDisplayer module) {
        // When the readings are null, postModel routes the new module to onDataCleared.
        module.postModel(handler, getReadings());
    }

    protected ReadingsObd getReadings() {
        return StateManager.getInstance().getReadingsObd();
    }

    @Subscribe
    public void onRefreshEvent(ObdReadingsChanged event) {
        onDataChanged(event);
    }

}
