/*
 * Hosts a PanelExtraConfigDataDisplayer on a layout the caller chooses. onCreateView inflates the
 * layout id from the arguments and builds the displayer, onStart refreshes all its bindings, and
 * onDestroyView releases it, which stops its updater thread.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.basic.R;

public class PanelExtraConfigFragment extends Fragment {

    private ViewController dataDisplayer;


    @Override
    public void onDestroyView() {
        // dataDisplayer is only created in onCreateView, so this needs that call to have run.
        // Releasing it here ends the displayer's polling thread together with the view.
        dataDisplayer.release();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        dataDisplayer.refreshAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Falls back to the brightness control layout when no id was passed.
        layoutId=getArguments().getInt("layoutId", R.layout.fragment_config_driver_panel_bright_control);

        // Inflate the layout for this fragment
        View v = inflater.inflate(layoutId, container, false);

        createDisplayer(v);

        return v;
    }

    private void createDisplayer(View v){
        dataDisplayer=new PanelExtraConfigDataDisplayer(v);
    }

    /**
     * Build a PanelExtraConfigFragment
     *
     * @param layoutId Pass a layoutId for the fragment
     * @return new instance of fragment
     */
    public static PanelExtraConfigFragment newInstance(Integer layoutId) {
        PanelExtraConfigFragment fragment = new PanelExtraConfigFragment();
        fragment.setRetainInstance(false);
        Bundle args = new Bundle();
        // layoutId is unboxed here, so a null argument throws.
        args.putInt("layoutId", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    int layoutId;

}
