/*
 * Pairs an EEPROM error with the 1-based code it was listed under. The code is fixed, while
 * setError swaps in newer error data, so the same wrapper object stays in the adapter.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromError;

public class EepromErrorDisplayWrapper {

    EepromError error;
    int position;

    public EepromErrorDisplayWrapper(EepromError err, int pos){
        error = err;
        position = pos;
    }

    public EepromError getError(){
        return error;
    }

    public void setError(EepromError error) {
        this.error = error;
    }

    public int getPosition(){
        return position;
    }
}
