/*
 * Shows OBD connection readings and configuration inside a ConfigurationActivity by inflating one
 * layout and handing it to two displayers. onAttach creates both displayers and registers them
 * with the host activity's readings and OBD-config displayer collections. onCreateView then
 * initializes them against the inflated view, so onAttach must run first. onDetach unregisters the
 * same instances. Any other host type raises a RuntimeException in both callbacks.
 */
package com.zenmezo.activity.configuration.obdConnection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.activity.configuration.ConfigurationActivity;
import com.zenmezo.basic.R;

public class ConfigObdConnectionFragment extends Fragment {

    ObdConnectionReadingsDisplayer readingsDisplayer;
    ObdConnectionConfigDisplayer configDisplayer;

    /**
     * Required public no-argument constructor
     */
    public ConfigObdConnectionFragment() {
        // The retained instance survives configuration changes, but onAttach still runs on each
        // reattach and replaces both displayers with new ones.
        setRetainInstance(true);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ConfigObdConnectionFragment.
     */
    public static ConfigObdConnectionFragment newInstance() {
        return new ConfigObdConnectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_obd_connection, container, false);

        // Both displayers are non-null here only because onAttach, which creates them, runs before
        // onCreateView.
        readingsDisplayer.initialize(view, getContext());
        configDisplayer.initialize(view, getContext());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ConfigurationActivity) {
            readingsDisplayer = new ObdConnectionReadingsDisplayer();
            configDisplayer = new ObdConnectionConfigDisplayer();

            ((ConfigurationActivity) context).getReadingsDisplayer().addDisplayer(readingsDisplayer);
            ((ConfigurationActivity) context).getObdConfigDisplayer().addDisplayer(configDisplayer);
        } else {
            // The displayers can only be fed by a ConfigurationActivity, so attaching to any other
            // context fails at once.
            throw new RuntimeException("something went terribly wrong!");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removing the same instances added in onAttach stops the host from pushing updates to
        // displayers whose views are going away.
        if (getActivity() instanceof ConfigurationActivity) {
            ((ConfigurationActivity) getActivity()).getReadingsDisplayer().removeDisplayer(readingsDisplayer);
            ((ConfigurationActivity) getActivity()).getObdConfigDisplayer().removeDisplayer(configDisplayer);
        } else {
            throw new RuntimeException("something went terribly wrong!");
        }
    }
}
