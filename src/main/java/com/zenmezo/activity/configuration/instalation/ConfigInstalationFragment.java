package com.zenmezo.activity.configuration.instalation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.OttoEvents.DoActionResultEvent;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

public class ConfigInstalationFragment extends Fragment implements InstalationDataDisplayer.ICamshaftChanger {

    public ConfigInstalationFragment(){
        setRetainInstance(true);
    }

    public static ConfigInstalationFragment newInstance() {
        return new ConfigInstalationFragment();
    }

    InstalationDataDisplayer displayer;
    private void setupDisplayer(View view) {
        displayer = new InstalationDataDisplayer(view);
        displayer.refreshAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_config_instalation, container, false);
        setupDisplayer(v);

        return v;
    }

    @Subscribe
    public void acceptCamshftChange(CamshaftDialog.CamshaftDialogPositiveResult event){
        int rpmValue = event.rpmValue;
        // Needs a positive rpm and a live connection. The configuration is written first, then
        // this fragment registers on the bus before the divider action starts.
        if(rpmValue > 0 && StateManager.getInstance().isConnected()){
            ActionManager.getInstance().writeConfiguration(getActivity());
            // After registering, bus events reach this fragment, including the
            // DoActionResultEvent handled in onDoActionResult.
            BusProvider.getBus().register(this);
            Bundle payload = new Bundle();
            payload.putInt("rpmValue", rpmValue);
            ActionManager.getInstance().runActionService(getActivity(), G4_ACTION.doACT_APP_determineCamshaftRpmDivider.getCode(), true, payload);
        } else {
            Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendCamshaftValue(int rpmValue) {
        // The dialog replies through the bus; the fragment must be registered to receive
        // acceptCamshftChange.
        CamshaftDialog.newInstance(rpmValue).show(getFragmentManager(), "CamshaftDialog");
    }

    @Override
    public void onDestroyView() {
        displayer.release();
        super.onDestroyView();
    }

    @Subscribe
    public void onDoActionResult(DoActionResultEvent event) {
        // Ignores results for other actions; only the camshaft divider action shows a toast.
        if (event.getActionCode() == G4_ACTION.doACT_APP_determineCamshaftRpmDivider.getCode()) {
            if (!event.getSuccess()) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.config_instalation_camshaft_divider_ok), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
