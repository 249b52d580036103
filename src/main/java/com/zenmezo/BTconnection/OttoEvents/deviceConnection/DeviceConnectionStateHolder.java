package com.zenmezo.BTconnection.OttoEvents.deviceConnection;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

/**
 * Хранит текущее состояние подключения к устройству
 */

public class DeviceConnectionStateHolder {

    /**
     * Eagerly created, so getInstance never returns null. It starts as NOT_CONNECTED until an
     * event arrives.
     */
    private static DeviceConnectionStateHolder instance = new DeviceConnectionStateHolder();

    private DeviceConnectionState state;

    private DeviceConnectionStateHolder() {
        this.state = DeviceConnectionState.NOT_CONNECTED;
    }

    /**
     * Получить рабочий экземпляр класса, который хранит состояние подключения
     *
     * @return Экземпляр класса
     */
    public static DeviceConnectionStateHolder getInstance() {
        return instance;
    }


    /**
     * Установить состояние подключения к девайсу
     */
    public void setState(DeviceConnectionState state) {
        // Changes the stored state without posting an event, so subscribers are not told about
        // this change.
        this.state = state;
    }

    /**
     * Выдать событие с текущим состоянием подключения
     *
     * @return Событие с состоянием подключения
     */
    @Produce
    public DeviceConnectionEvent produceAnswer() {
        return new DeviceConnectionEvent(state, false);
    }

    /**
     * Принять событие о подключении
     *
     * @param answer Событие с состоянием подключения
     */
    @Subscribe
    public void readConnectionEvent(DeviceConnectionEvent answer) {
        this.state = answer.getState();
    }

}
