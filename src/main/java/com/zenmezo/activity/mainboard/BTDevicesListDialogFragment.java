package com.zenmezo.activity.mainboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.OttoEvents.AskForPairingEvent;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * Dialog listing the bonded Bluetooth devices; picking one sets the device and posts a selection
 * event.
 */
public class BTDevicesListDialogFragment extends SimpleDialogFragment {

    BTDevicesListDialogFragment$DeviceArrayAdapter deviceAdapter;

    void askForPairing() {
        BusProvider.getBus().post(new AskForPairingEvent());
    }

    public void refreshDevices(){
        // With Bluetooth off the list is left unchanged rather than cleared.
        if(BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // Cleared first so repeated refreshes do not duplicate entries.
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
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected BaseDialogFragment.Builder build(
            BaseDialogFragment.Builder builder) {

        // The adapter is created here, before refreshDevices uses it in onStart().
        deviceAdapter=new BTDevicesListDialogFragment$DeviceArrayAdapter(this, getActivity(),android.R.layout.simple_list_item_2);

        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_devices, null);

        builder.setTitle(getResources().getString(R.string.dialog_title_choose_device));
        builder.setView(view);

        ListView deviceNames=(ListView)view.findViewById(R.id.listView);
        deviceNames.setAdapter(deviceAdapter);
        deviceNames.setOnItemClickListener(new BTDevicesListDialogFragment$1(this));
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

        // Sizes the dialog to 85% of screen width and 70% of height, e.g. 1080x1920 gives
        // 918x1344.
        window.setLayout((int)(windowManager.getDefaultDisplay().getWidth() * 0.85),(int)(windowManager.getDefaultDisplay().getHeight() * 0.7));
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }
}
