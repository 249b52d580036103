package com.zenmezo.activity.configuration.switchPetrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

public class ConfigSwitchPetrolFragment extends Fragment {

    private SwitchPetrolDataDisplayerConfiguration dataDisplayer;

    public ConfigSwitchPetrolFragment() {
        // setRetainInstance(true) is called in the constructor, before the fragment is attached or any view
        // exists.
        setRetainInstance(true);
    }

    public static ConfigSwitchPetrolFragment newInstance() {
        return new ConfigSwitchPetrolFragment();
    }

    private void bindView(View view) {
        // A new displayer is built for every inflated view, so each onCreateView replaces the
        // previous one.
        dataDisplayer = new SwitchPetrolDataDisplayerConfiguration(view);
        dataDisplayer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_config_switch_petrol, container, false);
        bindView(rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Stops the displayer before the superclass teardown; onDestroyView() assumes onCreateView already
        // ran, otherwise dataDisplayer is still null here.
        dataDisplayer.stop();
        super.onDestroyView();
    }

}
