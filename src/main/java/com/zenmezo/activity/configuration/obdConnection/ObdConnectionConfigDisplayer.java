/*
 * Binds an OBD configuration model to the configuration screen and writes the auto-connect setting
 * back to the device. When the base class reports an update, bindConfig shows the protocol name,
 * the auto-connect checkbox and up to two info notes. When data is cleared, it restores a
 * placeholder. A checkbox click toggles bit 0 of PID group two in the configuration held by
 * StateManager, then asks ActionManager to write it, but only while connected.
 */
package com.zenmezo.activity.configuration.obdConnection;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObdVerD;
import com.zenmezo.StateManager;
import com.zenmezo.activity.configuration.dataDisplayers.AbstractModuleDataDisplayer;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.BaseCheckbox;

public class ObdConnectionConfigDisplayer extends AbstractModuleDataDisplayer {

    TextView protocolTV;
    TextView aceInfo;
    TextView osaInfo;
    BaseCheckbox autoConnectCB;
    RelativeLayout infoHolder;

    @Override
    protected void onModelUpdated(AbstractDeviceDataModel model) {
        // The model must be a ConfigurationObd, or this cast throws ClassCastException.
        bindConfig(((ConfigurationObd) model));
    }

    protected void bindConfig(ConfigurationObd config) {
        // The protocol indexes the protocol string array, so it must lie within that array's
        // bounds.
        protocolTV.setText(getContext().getResources().getStringArray(R.array.obd_protocols)[config.getProtocol()]);
        // Bit 0 of PID group two is auto-connect. For example, a value of 3 sets both bit 0 and
        // bit 1, so the box is checked and then disabled below.
        autoConnectCB.setChecked((config.getPidGroupTwo() & 1) == 1);
        // The holder is hidden first and reopened only if one of the notes below applies, so with
        // bit 1 clear and no extra flags it stays hidden.
        infoHolder.setVisibility(View.GONE);
        if ((config.getPidGroupTwo() & 2) == 2) {
            autoConnectCB.setEnabled(false);
            osaInfo.setText(getContext().getString(R.string.allows_enabled_because_of_OSA));
            infoHolder.setVisibility(View.VISIBLE);
            osaInfo.setVisibility(View.VISIBLE);
        } else {
            autoConnectCB.setEnabled(true);
            osaInfo.setVisibility(View.GONE);
        }

        // The version is compared as a character, so 'D' and later letters take this branch. These
        // models must be ConfigurationObdVerD for the cast. For earlier versions, aceInfo keeps
        // whatever visibility the previous bind left.
        if (config.getVersion() >= 'D') {
            //api version D and later
            if (((ConfigurationObdVerD)config).getExtraFlags() > 0) {
                aceInfo.setText(getContext().getString(R.string.no_reading_error_codes_because_ACE));
                infoHolder.setVisibility(View.VISIBLE);
                aceInfo.setVisibility(View.VISIBLE);
            } else {
                aceInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDataCleared() {
        // The notes are not hidden one by one; they disappear with their parent holder.
        protocolTV.setText("---");
        autoConnectCB.setEnabled(true);
        infoHolder.setVisibility(View.GONE);
    }

    @Override
    protected void onInitView(View view, Context context) {
        autoConnectCB.setOnCheckboxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StateManager.getInstance().isConnected()) {
                    if (StateManager.getInstance().hasConfigurationObd()) {
                        ConfigurationObd config = StateManager.getInstance().getConfigurationObd();
                        // Only bit 0 changes. From 2, checking gives 2 | 1 = 3, and unchecking
                        // gives 2 & ~1 = 2, so bit 1 is kept.
                        int settings = config.getPidGroupTwo();
                        if (autoConnectCB.isChecked()) {
                            config.setPidGroupTwo(settings | 0x01);
                        } else {
                            config.setPidGroupTwo(settings & ~0x01);
                        }
                        // The shared configuration object was changed in place above, so the write
                        // sends the updated value.
                        ActionManager.getInstance().writeConfigurationObd(getContext());
                    }
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.connect_first_toast),
                            Toast.LENGTH_SHORT).show();
                    // Without a connection nothing is written; the click's toggle is undone.
                    autoConnectCB.setChecked(!autoConnectCB.isChecked());
                }
            }
        });
    }
}
