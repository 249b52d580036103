/*
 * Hosts the panel configuration screen as a support Fragment whose layout id comes from its
 * arguments. onCreateView inflates that layout, builds a PanelConfigDataDisplayer over it and
 * refreshes it, and onDestroyView releases that displayer, so each created view is paired with one
 * displayer.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmezo.basic.R;

public class PanelConfigFragment extends Fragment {
    PanelConfigDataDisplayer dataDisplayer;
    
    public PanelConfigFragment() {
    }
    
    /**
     * A null layoutId throws NullPointerException when it is unboxed for putInt.
     */
    public static PanelConfigFragment newInstance(Integer layoutId) {
        PanelConfigFragment fragment = new PanelConfigFragment();
        fragment.setRetainInstance(false);
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a stored layoutId, the gas level control layout is used.
        View rootView = inflater.inflate(getArguments().getInt("layoutId", R.layout.fragment_config_driver_panel_gas_level_control), container, false);
        initDisplayer(rootView);
        return rootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    private void initDisplayer(View view) {
        dataDisplayer = new PanelConfigDataDisplayer(view);
        dataDisplayer.refreshAll();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView ran and set dataDisplayer; otherwise release throws
        // NullPointerException.
        dataDisplayer.release();
        
    }
    
}
