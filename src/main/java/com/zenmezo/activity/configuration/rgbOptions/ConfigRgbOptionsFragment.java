/*
 * Inflates the RGB options layout and builds an RgbOptionsDataDisplayer on its root. The displayer
 * is refreshed once in onCreateView and released in onDestroyView, so one displayer exists for
 * each created view.
 */
package com.zenmezo.activity.configuration.rgbOptions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

public class ConfigRgbOptionsFragment extends Fragment {

    private RgbOptionsDataDisplayer dataDisplayer;

    private void initDataDisplayer(View root) {
        dataDisplayer = new RgbOptionsDataDisplayer(root);
        dataDisplayer.refreshAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_config_rgb_options, container, false);
        initDataDisplayer(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Releases the displayer while the fragment's view still exists, before the superclass
        // tears the view down.
        dataDisplayer.release();
        super.onDestroyView();
    }
}
