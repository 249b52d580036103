package com.zenmezo.BTconnection.OttoEvents.deviceConnection;

/**
 * Событие о то изменении состояния подключения к устройству БТ
 */
public class ConnectionStateChanged {
}
