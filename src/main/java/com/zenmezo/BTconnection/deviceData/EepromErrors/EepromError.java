package com.zenmezo.BTconnection.deviceData.EepromErrors;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;
import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorAction;

public class EepromError {
    DataByte status = new DataByte();
    DataByte count = new DataByte();
    DataByte hoursOverflow = new DataByte();
    DataByte hours = new DataByte();

    TEepromErrorAction action;

    /**
     * Decodes one two-byte record: v1 packs the status in bit 0, the action in bits 1-2, the count
     * in bits 3-6 and the hours overflow in bit 7; v2 is the hours byte.
     */
    public static EepromError parse(byte v1, byte v2)
    {
        EepromError error = new EepromError();
        error.status.setValue(v1 & 0x01);
        // Two bits give codes 0..3; code 3 has no constant and maps to the unknown action.
        error.action = TEepromErrorAction.fromCode( (v1 >> 1) & 0x03);
        error.count.setValue((v1 >> 3) & 0x0f);
        error.hoursOverflow.setValue((v1 >> 7) & 0x01);
        // Example: v1 0x8B gives status 1, action code 1, count 1 and hours overflow 1.
        error.hours.parse(new byte[] {v2});
        return error;
    }

    public DataByte getStatus() {
        return status;
    }

    public TEepromErrorAction getAction() {
        return action;
    }

    public void setAction(TEepromErrorAction action) {
        this.action = action;
    }

    public DataByte getCount() {
        return count;
    }

    public DataByte getHoursOverflow() {
        return hoursOverflow;
    }

    /**
     * Возвращает значение ошибки Eeprom
     * @return значение
     */
    public DataByte getHours() {
        return hours;
    }

}
