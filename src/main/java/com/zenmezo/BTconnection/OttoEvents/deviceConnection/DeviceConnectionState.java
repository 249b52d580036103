package com.zenmezo.BTconnection.OttoEvents.deviceConnection;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Состояние подключения к устройству БТ
 */
public enum DeviceConnectionState {
    /**
     * The codes are distinct, so each one maps back to exactly one state in fromCode.
     */
    NOT_CONNECTED(0),
    FAILED_TO_CONNECT(1),
    INIT_CONNECTION(2),
    CONNECTED(3);

    private int code;

    private DeviceConnectionState(int code) {
        this.code = code;
    }

    /**
     * Получить перечисление из кода
     *
     * @param i код
     * @return состояние подключения
     */
    public static DeviceConnectionState fromCode(int i) {
        // Returns null for any code not listed above, so callers must handle unknown values.
        return byCode.get(i);
    }

    /**
     * Получить код состояния подключения
     *
     * @return код
     */
    public int getCode() {
        return code;
    }

    /**
     * This is filled only after all constants exist, because the static block runs after the enum
     * constants are constructed.
     */
    private static final Map<Integer, DeviceConnectionState> byCode = new HashMap<>();

    static {
        for (DeviceConnectionState e : EnumSet.allOf(DeviceConnectionState.class)) {
            byCode.put(e.getCode(), e);
        }
    }

}
