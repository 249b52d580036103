/*
 * Hosts the engine options screen. onCreateView inflates the layout and builds an
 * EngineDataDisplayerConfiguration over it, refreshing all its bindings. onDestroyView releases
 * that controller before the view goes away.
 */
package com.zenmezo.activity.configuration.engine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

public class ConfigEngineFragment extends Fragment{


    /**
     * setRetainInstance(true) is called from the constructor so the setting is in place before the fragment is
     * attached.
     */
    public ConfigEngineFragment(){
        setRetainInstance(true);
    }

    public static ConfigEngineFragment newInstance() {
        return new ConfigEngineFragment();
    }

    /**
     * Each onCreateView replaces this controller. onDestroyView calls release on it, so it relies
     * on onCreateView having run first.
     */
    EngineDataDisplayerConfiguration displayer;
    private void setupDisplayer(View view) {
        displayer = new EngineDataDisplayerConfiguration(view);
        displayer.refreshAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_config_engine_options, container, false);
        setupDisplayer(v);

        return v;
    }

    @Override
    public void onDestroyView() {
        displayer.release();
        super.onDestroyView();
    }
}
