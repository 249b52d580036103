/*
 * Keeps the driver panel's text views in step with the shared Readings held by UiState. The
 * constructor writes the device id once and then binds inspection distance, gas time and petrol
 * time to their own text views. The petrol and gas readings are also bound to the total-time view
 * through one shared TotalTimeUpdater, which recomputes their sum whenever either reading changes.
 * All bindings are added to this controller.
 */
package com.zenmezo.activity.driverpanel;

import android.view.View;
import android.widget.TextView;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.UniqueIDHolder;
import com.zenmezo.module.G4.Data.Readings;

public class DriverPanelDataDisplayer extends ViewController{
    TextView nextInspectionDistanceLeftTV;
    TextView petrolTimeTV;
    TextView gasTimeTV;
    TextView totalTimeTV;
    TextView deviceIdTV;

    private final OnBindingChange changeListener= new TotalTimeUpdater(this);

    public DriverPanelDataDisplayer(View view) {
        super(view);
        bindReadings();
    }

    /**
     * Treats duration as seconds and splits it into days, hours, minutes and seconds, each
     * zero-padded to two digits. For example, 90061 gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1
     * minute and 1 second, so the result is "01:01:01:01". Days are not capped, so 100 or more
     * days yields three digits. The Integer is unboxed, so null throws NullPointerException.
     */
    final String formatDuration(Integer duration){
        int d=duration/(60*60*24);
        int h=(duration/(60*60))%24;
        int m=(duration/60)%60;
        int s=duration%60;
        return String.format("%02d", d)+":"+String.format("%02d", h)+":"+String.format("%02d", m)+":"+String.format("%02d", s);
    }

    private void bindReadings(){
        showDeviceId();
        Readings readings = UiState.getInstance().getReadings();
        Binder.getInstance().bindFormattedText(readings.getLeftInspectionDistance(),
                nextInspectionDistanceLeftTV).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getWorkTimeOnGas(),
                gasTimeTV).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getWorkTimeOnPetrol(),
                petrolTimeTV).addTo(this);
        // Both time readings point at totalTimeTV through the same listener, so a change in either
        // one updates the total.
        Binder.getInstance().bindCustom(readings.getWorkTimeOnPetrol(), totalTimeTV, BindingOptions.READ_ONLY).addTo(this)
                .setOnVariableChange(changeListener);
        Binder.getInstance().bindCustom(readings.getWorkTimeOnGas(), totalTimeTV, BindingOptions.READ_ONLY).addTo(this)
                .setOnVariableChange(changeListener);

    }

    /**
     * Reads the first four bytes of the unique id and combines them pairwise with
     * DataUtils.combineBytes. The two results are shown in upper-case hex joined by a dash.
     * toHexString adds no padding, so leading zeros are dropped. The id array must hold at least
     * four bytes.
     */
    private void showDeviceId(){
        byte [] array =UniqueIDHolder.getInstance().getUniqueIdBytes();
        int firstInt=DataUtils.combineBytes(array[0],array[1]);
        int secondInt=DataUtils.combineBytes(array[2],array[3]);
        String result=Integer.toHexString(firstInt).toUpperCase()+"-"+
                Integer.toHexString(secondInt).toUpperCase();
        deviceIdTV.setText(result);
    }

    static class TotalTimeUpdater implements OnBindingChange {
        final DriverPanelDataDisplayer displayer;

        TotalTimeUpdater(DriverPanelDataDisplayer displayer) {
            this.displayer = displayer;
        }

        @Override // com.zenmezo.DataBinding.Binder.OnBindingChange
        public void onChange(BaseBinding source) {
            // Sums both readings fresh from UiState instead of using source, so the total is
            // correct no matter which binding fired.
            Integer time = Integer.valueOf(UiState.getInstance().getReadings().getWorkTimeOnPetrol().getInt() + UiState.getInstance().getReadings().getWorkTimeOnGas().getInt());
            this.displayer.totalTimeTV.setText(this.displayer.formatDuration(time));
        }
    }
}
