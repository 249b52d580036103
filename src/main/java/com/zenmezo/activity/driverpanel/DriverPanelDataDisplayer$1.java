package com.zenmezo.activity.driverpanel;

import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.UiState;

/**
 * Listener for both work time bindings; it ignores which binding changed and reads both current
 * values again.
 */
class DriverPanelDataDisplayer$1 implements OnBindingChange {
    final DriverPanelDataDisplayer displayer;

    DriverPanelDataDisplayer$1(DriverPanelDataDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override // com.zenmezo.DataBinding.Binder.OnBindingChange
    public void onChange(BaseBinding source) {
        // The int sum can overflow for very large counters, which would give a negative duration.
        Integer time = Integer.valueOf(UiState.getInstance().getReadings().getWorkTimeOnPetrol().getInt() + UiState.getInstance().getReadings().getWorkTimeOnGas().getInt());
        this.displayer.totalTimeTV.setText(this.displayer.formatDuration(time));
    }
}
