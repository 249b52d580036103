package com.zenmezo.BTconnection.deviceData.EepromErrors;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;
import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorAction;

public class EepromError {
    DataByte flag = new DataByte();
    DataByte cylinderBits = new DataByte();
    DataByte highBit = new DataByte();
    DataByte value = new DataByte();

    TEepromErrorAction action;

    /**
     * Decodes one two-byte record: v1 packs the flag in bit 0, the action in bits 1-2, cylinder
     * bits in bits 3-6 and the high bit in bit 7; v2 is the value byte.
     */
    public static EepromError parse(byte v1, byte v2)
    {
        EepromError error = new EepromError();
        error.flag.setValue(v1 & 0x01);
        // Two bits give codes 0..3; code 3 has no constant and maps to the unknown action.
        error.action = TEepromErrorAction.fromCode( (v1 >> 1) & 0x03);
        error.cylinderBits.setValue((v1 >> 3) & 0x0f);
        error.highBit.setValue((v1 >> 7) & 0x01);
        // Example: v1 0x8B gives flag 1, action code 1, cylinder bits 1 and high bit 1.
        error.value.parse(new byte[] {v2});
        return error;
    }

    public DataByte getStatus() {
        return flag;
    }

    public TEepromErrorAction getAction() {
        return action;
    }

    public void setAction(TEepromErrorAction action) {
        this.action = action;
    }

    public DataByte getCount() {
        return cylinderBits;
    }

    public DataByte getHoursOverflow() {
        return highBit;
    }

    /**
     * Возвращает значение ошибки Eeprom
     * @return значение
     */
    public DataByte getHours() {
        return value;
    }

}
