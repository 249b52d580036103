/*
 * Hosts the driver-panel LED level screen. newInstance stores a layout resource id in the
 * arguments, onCreateView inflates that layout and picks a displayer for it, onStart refreshes the
 * displayer, and onDestroyView releases it. The displayer field is non-null only between
 * onCreateView and onDestroyView.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.basic.R;

public class LedControlFragment extends Fragment {


    public static LedControlFragment newInstance(Integer layoutId) {
        LedControlFragment fragment = new LedControlFragment();
        fragment.setRetainInstance(false);
        Bundle args = new Bundle();

        // A null layoutId fails here, when the Integer is unboxed for putInt.
        args.putInt("layoutId", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    int layoutId;
    ViewController displayer;

    private void createDataDisplayer(View rootView) {
        // Only the RGB layout gets the RGB displayer; any other id, including the default, gets
        // the plain one.
        if (layoutId == R.layout.fragment_config_driver_panel_led_levels_rgb) {
            displayer = new RgbLedControlFragmentDataDisplayer(rootView);
        } else {
            displayer = new LedControlFragmentDataDisplayer(rootView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = getArguments().getInt("layoutId", R.layout.fragment_config_driver_panel_led_levels);
        View rootView = inflater.inflate(layoutId, container, false);
        createDataDisplayer(rootView);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        displayer.refreshAll();


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        displayer.release();
        displayer = null;
    }
}
