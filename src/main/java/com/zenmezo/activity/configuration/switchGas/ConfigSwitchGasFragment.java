/*
 * Hosts the gas-switch configuration screen. onCreateView inflates the layout and creates a
 * SwitchGasDataDisplayerConfiguration on it, refreshing it once, and onDestroyView releases it.
 * The fragment instance is retained across recreation, while a new displayer is built for each new
 * view.
 */
package com.zenmezo.activity.configuration.switchGas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

public class ConfigSwitchGasFragment extends Fragment {
    SwitchGasDataDisplayerConfiguration dataDisplayer;

    public ConfigSwitchGasFragment() {
        // A retained fragment keeps this object and its fields. dataDisplayer is therefore
        // overwritten in onCreateView each time a view is created.
        setRetainInstance(true);
    }

    /**
     * Uses the no-argument constructor, so every instance returned here is retained.
     */
    public static ConfigSwitchGasFragment newInstance() {
        return new ConfigSwitchGasFragment();
    }

    private void initDataDisplayer(View root) {
        dataDisplayer = new SwitchGasDataDisplayerConfiguration(root);
        dataDisplayer.refreshAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_config_switch_gas, container, false);
        initDataDisplayer(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        dataDisplayer.release();
        super.onDestroyView();
    }
}
