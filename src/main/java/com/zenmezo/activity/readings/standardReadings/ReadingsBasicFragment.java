/*
 * Inflates the standard readings layout, hands it to a new ReadingsDataDisplayer and refreshes all
 * values once; the displayer's bindings are released when the view is destroyed.
 */
package com.zenmezo.activity.readings.standardReadings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

/**
 * Fragment for showing basic data readings
 */
public class ReadingsBasicFragment extends Fragment {
    private ReadingsDataDisplayer displayer;
    public ReadingsBasicFragment() {
        // The fragment object survives configuration changes, but its view and displayer are
        // rebuilt in each onCreateView.
        setRetainInstance(true);
    }
    public static ReadingsBasicFragment newInstance() {
        return new ReadingsBasicFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_readings_standard, container, false);
        setupDisplayer(view);
        return view;
    }
    void setupDisplayer(View view) {
        displayer = new ReadingsDataDisplayer(new InjectionControler(), view);
        displayer.refreshAll();
    }
    @Override
    public void onDestroyView() {
        displayer.release();
        super.onDestroyView();
    }
}
