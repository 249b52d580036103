package com.zenmezo.activity.mainboard;

import android.widget.TextView;

/**
 * Caches the two text views of a simple two-line row.
 */
class BTDevicesListDialogFragment$DeviceArrayAdapter$DeviceViewHolder {
    TextView addressText;
    final BTDevicesListDialogFragment$DeviceArrayAdapter adapter;
    TextView nameText;

    BTDevicesListDialogFragment$DeviceArrayAdapter$DeviceViewHolder(BTDevicesListDialogFragment$DeviceArrayAdapter adapter) {
        this.adapter = adapter;
    }
}
