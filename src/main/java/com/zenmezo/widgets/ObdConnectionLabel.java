/*
 * Fragment holding a banner with a button that opens ConfigurationActivity. The banner is visible
 * only while the test app is enabled and the OBD system is not reported connected. It listens on
 * the Otto bus for ObdReadingsChanged and recomputes visibility each time from StateManager's
 * current OBD readings.
 */
package com.zenmezo.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdReadingsChanged;
import com.zenmezo.activity.configuration.ConfigurationActivity;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

import static com.zenmezo.module.OBD.OBD_Flags_Bits.OBDFlag.obdflg_isSystemConnected;

public class ObdConnectionLabel extends Fragment {
    Button goToConnectionButton;
    RelativeLayout holder;

    private void setupClickListener(View view) {
        // The click starts ConfigurationActivity with FLAG_ACTIVITY_NEW_TASK and the extra
        // page_number set to 2.
        goToConnectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ConfigurationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("page_number", 2);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Visible only when the test app is enabled and either no OBD readings exist yet or their
     * obdflg_isSystemConnected bit is clear. A set bit or a disabled test app hides the banner
     * with GONE, which also frees its layout space.
     */
    private void refreshVisibility() {
        if (StateManager.getInstance().isTestAppEnabled()) {
            ReadingsObd data = StateManager.getInstance().getReadingsObd();
            if (data != null) {
                // The flag list is indexed by the enum constant's ordinal, so reordering OBDFlag
                // changes which bit is read.
                if ((boolean)data.getBitFlags().get(obdflg_isSystemConnected.ordinal())) {
                    holder.setVisibility(View.GONE);
                    return;
                }
            }
            holder.setVisibility(View.VISIBLE);
        } else {
            holder.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the parent itself.
        View view = inflater.inflate(R.layout.obd_connection_state_label, parent, false);
        ButterKnife.inject(this, view);
        setupClickListener(view);
        // Registered here and unregistered in onDestroy(), so events reach the fragment only between those
        // calls.
        BusProvider.getBus().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is refreshed in onResume() as well as on each ObdReadingsChanged event.
        refreshVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void onReadingsChanged(ObdReadingsChanged event) {
        refreshVisibility();
    }
}
