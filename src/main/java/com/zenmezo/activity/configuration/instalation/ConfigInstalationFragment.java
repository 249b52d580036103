/*
 * Hosts the installation settings screen and drives a camshaft rpm divider measurement.
 * onCreateView builds an InstalationDataDisplayer and sets this fragment as its camshaft changer.
 * When the displayer calls sendCamshaftValue, a CamshaftDialog asks for confirmation. A yes answer
 * comes back over the bus to acceptCamshftChange, which writes the configuration and starts the
 * device action. onDoActionResult then shows a toast for that action's result.
 */
package com.zenmezo.activity.configuration.instalation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.OttoEvents.DoActionResultEvent;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusFragment;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

public class ConfigInstalationFragment extends BusFragment implements InstalationDataDisplayer.ICamshaftChanger {

    public ConfigInstalationFragment(){
        setRetainInstance(true);
    }

    public static ConfigInstalationFragment newInstance() {
        return new ConfigInstalationFragment();
    }

    InstalationDataDisplayer displayer;
    private void setupDisplayer(View view) {
        displayer = new InstalationDataDisplayer(view);
        // Set right after construction so the displayer can reach sendCamshaftValue.
        displayer.camshaftChanger = this;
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
        // the divider action starts; its DoActionResultEvent reaches onDoActionResult while this
        // fragment is resumed.
        if(rpmValue > 0 && StateManager.getInstance().isConnected()){
            ActionManager.getInstance().writeConfiguration(getActivity());
            Bundle payload = new Bundle();
            // The payload uses the same "rpmValue" key as the dialog's arguments.
            payload.putInt("rpmValue", rpmValue);
            ActionManager.getInstance().doAction(getActivity(), G4_ACTION.doACT_APP_determineCamshaftRpmDivider.getCode(), true, payload);
        } else {
            // This one toast covers both cases: a value of zero or below, including the dialog's
            // -1 fallback, and no connection.
            Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendCamshaftValue(int rpmValue) {
        // The dialog replies through the bus; the fragment, registered while resumed, receives it
        // in acceptCamshftChange.
        CamshaftDialog.newInstance(rpmValue).show(getFragmentManager(), "CamshaftDialog");
    }

    @Override
    public void onDestroyView() {
        // Each onCreateView builds a new displayer, so a retained instance releases the current
        // one here before super tears the view down.
        displayer.release();
        super.onDestroyView();
    }

    @Subscribe
    public void onDoActionResult(DoActionResultEvent event) {
        // Results for any other action that arrive on the bus are ignored.
        if (event.getActionCode() == G4_ACTION.doACT_APP_determineCamshaftRpmDivider.getCode()) {
            if (!event.getSuccess()) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.config_instalation_camshaft_divider_ok), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
