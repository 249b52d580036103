package com.zenmezo.BTconnection.deviceData;

import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.StateManager;

/**
 * Фабрика по созданию моделей данных с разными версиями прошивки. В зависимости от версии прошивки
 * парсим данные.
 */

public abstract class AbstractDeviceDataFactory {
    /**
     * Chooses the parser from the firmware letter. It falls back to 'a' when no Info is available
     * yet.
     */
    public AbstractDeviceDataModel createModel(byte[] data) {

        char version = 'a';
        Info info = StateManager.getInstance().getInfo();
        if (info != null) {
            version = info.getLetter();
        }

        AbstractDeviceDataModel model = decodeModel(data, version);
        // The version is set after decoding, so decodeModel cannot read it from the model.
        model.setVersion(version);
        return model;
    }

    protected abstract AbstractDeviceDataModel decodeModel(byte[] data, char version);

}
