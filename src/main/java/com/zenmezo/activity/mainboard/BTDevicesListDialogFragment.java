/*
 * Shows a dialog listing the phone's bonded Bluetooth devices by name and address. build creates
 * the adapter and list, onStart fills the list from the default BluetoothAdapter, and the search
 * button posts an AskForPairingEvent on the shared bus. Tapping a device hands it to
 * KMEDeviceProvider, closes the dialog and posts BluetoothDeviceSelected. While resumed, the
 * fragment is registered on the bus and the dialog window is resized to a share of the display.
 */
package com.zenmezo.activity.mainboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.KMEDeviceProvider;
import com.zenmezo.BTconnection.OttoEvents.AskForPairingEvent;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class BTDevicesListDialogFragment extends SimpleDialogFragment {

    DeviceArrayAdapter deviceAdapter;

    /**
     * Only posts the event; any pairing that follows is up to the bus subscribers of
     * AskForPairingEvent.
     */
    void askForPairing() {
        BusProvider.getBus().post(new AskForPairingEvent());
    }

    /**
     * Rebuilds the list from the bonded set only when Bluetooth is enabled; when it is off, the
     * previous contents stay as they were.
     */
    public void refreshDevices(){
        if(BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            deviceAdapter.clear();
            for (BluetoothDevice dev : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                deviceAdapter.add(dev);
            }
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binds the search button's click handler on the view returned by the dialog base class;
        // onDestroyView undoes this binding.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected BaseDialogFragment.Builder build(
            BaseDialogFragment.Builder builder) {

        // The adapter is created here, before refreshDevices uses it in onStart().
        deviceAdapter=new DeviceArrayAdapter(this, getActivity(),android.R.layout.simple_list_item_2);

        // Inflated without a parent, because the builder places it in the dialog instead of a
        // container.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_devices, null);

        builder.setTitle(getResources().getString(R.string.dialog_title_choose_device));
        builder.setView(view);

        ListView deviceNames=(ListView)view.findViewById(R.id.listView);
        deviceNames.setAdapter(deviceAdapter);
        deviceNames.setOnItemClickListener(new DeviceClickListener(this));
        return builder;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshDevices();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause(), so bus delivery is limited to this span.
        BusProvider.getBus().register(this);
        final Window window = getDialog().getWindow();
        WindowManager windowManager = window.getWindowManager();

        // Sized to 85% of the display width and 70% of its height on every resume. For example, a
        // 1080x1920 display gives a 918x1344 window, with the casts truncating any fraction.
        window.setLayout((int)(windowManager.getDefaultDisplay().getWidth() * 0.85),(int)(windowManager.getDefaultDisplay().getHeight() * 0.7));
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    /**
     * Carries no data; it only signals that a device was chosen, after the choice has been stored
     * in KMEDeviceProvider.
     */
    public static class BluetoothDeviceSelected {
    }

    static class DeviceClickListener implements AdapterView.OnItemClickListener {
        final BTDevicesListDialogFragment fragment;

        DeviceClickListener(BTDevicesListDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The device is stored before the dialog is dismissed and the event is posted, so when
            // BluetoothDeviceSelected goes out the choice is already held by KMEDeviceProvider.
            KMEDeviceProvider.getInstance().setDevice((BluetoothDevice) this.fragment.deviceAdapter.getItem(position));
            this.fragment.dismiss();
            BusProvider.getBus().post(new BluetoothDeviceSelected());
        }
    }

    /**
     * Renders each BluetoothDevice in the two-line layout given at construction, with the name in
     * text1 and the address in text2.
     */
    static class DeviceArrayAdapter extends ArrayAdapter {
        final BTDevicesListDialogFragment fragment;
        int layoutResource;

        public DeviceArrayAdapter(BTDevicesListDialogFragment fragment, Context context, int resource) {
            super(context, resource);
            this.fragment = fragment;
            this.layoutResource = resource;
        }

        @Override // android.widget.ArrayAdapter, android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceViewHolder deviceViewHolder;
            // New rows look up their two TextViews once and cache them in the tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(this.layoutResource, parent, false);
                deviceViewHolder = new DeviceViewHolder(this);
                deviceViewHolder.nameText = (TextView) convertView.findViewById(android.R.id.text1);
                deviceViewHolder.addressText = (TextView) convertView.findViewById(android.R.id.text2);
                convertView.setTag(deviceViewHolder);
            } else {
                deviceViewHolder = (DeviceViewHolder) convertView.getTag();
            }
            BluetoothDevice device = (BluetoothDevice) getItem(position);
            deviceViewHolder.nameText.setText(device.getName());
            deviceViewHolder.addressText.setText(device.getAddress());
            return convertView;
        }

        static class DeviceViewHolder {
            TextView addressText;
            final DeviceArrayAdapter adapter;
            TextView nameText;

            DeviceViewHolder(DeviceArrayAdapter adapter) {
                this.adapter = adapter;
            }
        }
    }
}
