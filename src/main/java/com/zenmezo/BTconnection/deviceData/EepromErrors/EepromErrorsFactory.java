package com.zenmezo.BTconnection.deviceData.EepromErrors;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

/**
 * Picks the EepromErrors subclass that matches a firmware version letter and parses the buffer
 * with it, using one lazily created shared instance.
 */
public class EepromErrorsFactory extends AbstractDeviceDataFactory {

    private static EepromErrorsFactory instance = null;

    public static EepromErrorsFactory getInstance(){
        if(instance == null)
            instance = new EepromErrorsFactory();

        return instance;
    }

    @Override
    public AbstractDeviceDataModel decodeModel(byte[] buffer, char version) {
        return create(buffer, version);
    }

    public EepromErrors create(byte[] buffer, char version){
        EepromErrors model;
        // Letters are upper-cased first, so 'G' and later pick VerG, 'E' to 'F' pick VerE, 'B' to
        // 'D' pick VerB, and anything before 'B' picks the base class; for example 'f' becomes
        // 'F', fails the 'G' test and passes the 'E' test.
        if(Character.toUpperCase(version) >= 'G')
            model = new EepromErrorsVerG();
        else if(Character.toUpperCase(version) >= 'E')
            model = new EepromErrorsVerE();
        else if(Character.toUpperCase(version) >= 'B')
            model = new EepromErrorsVerB();
        else
            model = new EepromErrors();

        return model.parse(buffer);
    }
}
