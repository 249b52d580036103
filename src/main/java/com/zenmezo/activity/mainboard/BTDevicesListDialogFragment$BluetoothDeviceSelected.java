package com.zenmezo.activity.mainboard;

/**
 * Empty bus event meaning a device was chosen; the device itself is read from KMEDeviceProvider.
 */
public class BTDevicesListDialogFragment$BluetoothDeviceSelected {
}
