/*
 * Reports a device connection state, together with a flag that says whether the user should be
 * notified about it.
 */
package com.zenmezo.BTconnection.OttoEvents.deviceConnection;

public class DeviceConnectionEvent {
    private DeviceConnectionState state;
    /**
     * Defaults to true, so the one-argument constructor gives an event that notifies the user.
     * Only the two-argument constructor can switch notification off.
     */
    boolean notifyUser = true;

    public DeviceConnectionEvent(DeviceConnectionState state) {
        this.state = state;
    }

    public DeviceConnectionEvent(DeviceConnectionState state, boolean notifyUser) {
        this.state = state;
        this.notifyUser = notifyUser;
    }


    public boolean getNotifyUser() {
        return this.notifyUser;
    }

    /**
     * Получить текущее состояние подключения к девайсу
     *
     * @return Состояние подключения
     */
    public DeviceConnectionState getState() {
        return state;
    }
}
