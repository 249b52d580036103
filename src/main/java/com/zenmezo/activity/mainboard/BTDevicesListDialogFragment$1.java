package com.zenmezo.activity.mainboard;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.zenmezo.BTconnection.KMEDeviceProvider;
import com.zenmezo.archUtils.BusProvider;

/**
 * Item click handler of the device list.
 */
class BTDevicesListDialogFragment$1 implements AdapterView.OnItemClickListener {
    final BTDevicesListDialogFragment fragment;

    BTDevicesListDialogFragment$1(BTDevicesListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The device is stored before the dialog closes and before the event is posted, so
        // subscribers see the new device.
        KMEDeviceProvider.getInstance().setDevice((BluetoothDevice) this.fragment.deviceAdapter.getItem(position));
        this.fragment.dismiss();
        BusProvider.getBus().post(new BTDevicesListDialogFragment$BluetoothDeviceSelected());
    }
}
