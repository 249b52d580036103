package com.zenmezo.activity.mainboard;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each bonded device's name over its address in a two-line row.
 */
class BTDevicesListDialogFragment$DeviceArrayAdapter extends ArrayAdapter {
    final BTDevicesListDialogFragment fragment;
    int layoutResource;

    public BTDevicesListDialogFragment$DeviceArrayAdapter(BTDevicesListDialogFragment fragment, Context context, int resource) {
        super(context, resource);
        this.fragment = fragment;
        this.layoutResource = resource;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        BTDevicesListDialogFragment$DeviceArrayAdapter$DeviceViewHolder deviceViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(this.layoutResource, parent, false);
            deviceViewHolder = new BTDevicesListDialogFragment$DeviceArrayAdapter$DeviceViewHolder(this);
            // Both ids come from the two-line platform layout passed in by the fragment; another
            // layout may lack them.
            deviceViewHolder.nameText = (TextView) convertView.findViewById(android.R.id.text1);
            deviceViewHolder.addressText = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (BTDevicesListDialogFragment$DeviceArrayAdapter$DeviceViewHolder) convertView.getTag();
        }
        BluetoothDevice device = (BluetoothDevice) getItem(position);
        // getName can return null for a device, which gives an empty label.
        deviceViewHolder.nameText.setText(device.getName());
        deviceViewHolder.addressText.setText(device.getAddress());
        return convertView;
    }
}
