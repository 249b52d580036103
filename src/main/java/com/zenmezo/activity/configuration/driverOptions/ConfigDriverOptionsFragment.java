/*
 * Fragment for the driver-panel options page. onCreateView inflates the layout, builds a
 * DriverOptionsDataDisplayer on it and refreshes it at once, and onDestroyView releases that
 * displayer before the view goes.
 */
package com.zenmezo.activity.configuration.driverOptions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

public class ConfigDriverOptionsFragment extends Fragment {
        public ConfigDriverOptionsFragment() {
        setRetainInstance(false);
    }

    public static ConfigDriverOptionsFragment newInstance() {
        return new ConfigDriverOptionsFragment();
    }

    DriverOptionsDataDisplayer displayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_driver_panel_options, parent, false);
        initDisplayer(v);
        return v;
    }

    void initDisplayer(View v) {
        displayer = new DriverOptionsDataDisplayer(v);
        displayer.refreshAll();
    }

    @Override
    public void onDestroyView() {
        // onCreateView must have run, since displayer is only set there.
        displayer.release();
        super.onDestroyView();
    }
}
