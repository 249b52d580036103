/*
 * Bar showing the system state label and the device info version, with the version's background
 * coloured by connection state. The text comes from StateManager's current readings, calibration
 * and info. It is read at construction, whenever the window gains focus, and on ReadingsChanged
 * and InfoChanged bus events; DeviceConnectionEvent only recolours.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.deviceData.CalibrationParams.CalibrationParams;
import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.BTconnection.deviceData.Readings.Readings;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TSystemState;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.InfoChanged;
import com.zenmezo.UIOttoEvents.ReadingsChanged;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

public class StateBar extends LinearLayout {

    TextView stateBarTV;
    TextView connectionTV;

    public StateBar(Context context) {
        super(context);
        init(context, null);
    }

    public StateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        // Attached with this as root, so selfView is this bar and both injection and the
        // background apply to it.
        View selfView = LayoutInflater.from(context).inflate(R.layout.system_state_bar, this, true);
        this.setGravity(Gravity.CENTER);
        selfView.setBackgroundResource(R.drawable.ab_background_textured_kme);
        // Alpha 204 of 255 leaves the background about 80% opaque.
        selfView.getBackground().setAlpha(204);
        // In the layout editor only injection runs, so init does not read StateManager in the
        // preview.
        if (!isInEditMode()) {
            ButterKnife.inject(selfView);
            refreshState();
            refreshInfo();
        } else {
            ButterKnife.inject(selfView);
        }
    }

    private void refreshState() {
        Readings readings = StateManager.getInstance().getReadings();
        CalibrationParams calibrationParams = StateManager.getInstance().getCalibrationParams();
        // No readings or no calibration gives SS_OFF; otherwise extra bit 16 forces SS_MALFUNCTION
        // over the reported state.
        final TSystemState state = readings == null || calibrationParams == null ? TSystemState.SS_OFF : readings.getExtraBits().isBitSet(16)
                ? TSystemState.SS_MALFUNCTION : readings.getSystemState();
        TSystemState shownState;
        switch (state) {
            case SS_RUN_GAS:
                shownState = state;
                break;
            case SS_RUN_PETROL:
                // Reached only with both objects non-null, since either being null gives SS_OFF. A
                // petrol state is shown as gas when bit 2 of bit group A is set, the trailer byte
                // is above 0 and status bit 30 is set; for example, trailer 3 with both bits set
                // shows SS_RUN_GAS.
                if (calibrationParams.getBitGroupA().isBitSet(2) && calibrationParams.getTrailerByte().getValue().intValue() > 0 &&
                        readings.getStatusBits().isBitSet(30) && !readings.getExtraBits().isBitSet(16)) shownState = TSystemState.SS_RUN_GAS;
                else shownState = TSystemState.SS_RUN_PETROL;
                break;
            default:
                shownState = state;
        }
        stateBarTV.setText(shownState.getLabel(getContext()));
    }

    private void refreshInfo() {
        final Info info = StateManager.getInstance().getInfo();
        // With no info yet, --- is shown instead of a version.
        if (info == null) connectionTV.setText("---");
        else connectionTV.setText(info.formatVersion());

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only gaining focus refreshes; losing it changes nothing.
        if (hasWindowFocus) {
            refreshState();
            refreshInfo();
        }
    }

    private void setConnectionStateBarColor(DeviceConnectionState state) {
        // Both failure states share one colour, and any other state keeps the current background.
        switch (state) {
            case NOT_CONNECTED:
            case FAILED_TO_CONNECT:
                connectionTV.setBackgroundColor(getContext().getResources().getColor(R.color.state_not_connected));
                break;
            case INIT_CONNECTION:
                connectionTV.setBackgroundColor(getContext().getResources().getColor(R.color.state_connecting));
                break;
            case CONNECTED:
                connectionTV.setBackgroundColor(getContext().getResources().getColor(R.color.state_connected));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onConnectionChanged(DeviceConnectionEvent event) {
        setConnectionStateBarColor(event.getState());
    }

    @Subscribe
    public void onReadingsChanged(ReadingsChanged readings) {
        refreshState();
    }

    @Subscribe
    public void onInfoChanged(InfoChanged info) {
        refreshInfo();
    }
}
