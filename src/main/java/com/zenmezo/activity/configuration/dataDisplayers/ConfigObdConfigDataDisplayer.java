/*
 * Passes the OBD configuration from StateManager to module displayers that register through
 * addDisplayer. showData casts its argument and calls onModelUpdated on each bound module, and
 * showEmptyState calls onDataCleared; both run directly on the calling thread. A module that
 * finishes initialize calls back into onDisplayerAttached and gets the current configuration
 * posted through the handler.
 */
package com.zenmezo.activity.configuration.dataDisplayers;

import android.os.Handler;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.DataDisplayer;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdConfigurationChanged;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigObdConfigDataDisplayer extends DataDisplayer implements IParentDisplayer {
    public ConfigObdConfigDataDisplayer(Handler handler) {
        super(handler);
    }

    /**
     * Iterating a synchronized list needs the list's own lock, and every loop here takes it.
     */
    final List displayers = Collections.synchronizedList(new ArrayList<AbstractModuleDataDisplayer>());

    protected void notifyObdConfig(ConfigurationObd configurationObd) {
        synchronized (displayers) {
            for (AbstractModuleDataDisplayer displayer : (List<AbstractModuleDataDisplayer>) displayers) {
                // Unbound modules are skipped, and their first model arrives through
                // onDisplayerAttached instead.
                if (displayer.bound)
                    displayer.onModelUpdated(configurationObd);
            }
        }
    }

    public void addDisplayer(AbstractModuleDataDisplayer displayer) {
        synchronized (displayers) {
            displayer.setParent(this);
            displayers.add(displayer);
        }
    }

    @Override
    protected void showData(Object data) {
        // Anything other than a ConfigurationObd throws ClassCastException, while null passes the
        // cast and reaches onModelUpdated as null.
        notifyObdConfig((ConfigurationObd) data);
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
        return getObdConfig();
    }

    @Override
    public void onDisplayerAttached(AbstractModuleDataDisplayer module) {
        // The configuration is read afresh here, and a null one makes postModel call onDataCleared
        // instead.
        module.postModel(handler, getObdConfig());
    }

    protected ConfigurationObd getObdConfig() {
        return StateManager.getInstance().getConfigurationObd();
    }

    @Subscribe
    public void onRefreshEvent(ObdConfigurationChanged event) {
        onDataChanged(event);
    }
}
