/*
 * Decodes a block of EEPROM error data from a device buffer into a list of single raw bytes and a
 * list of two-byte error records. Reading starts at the model's current position and moves it past
 * what was read. Each version subclass first runs its parent's parse, then reads its own extra
 * records from the position the parent left. encode turns the records back into one byte each.
 */
package com.zenmezo.BTconnection.deviceData.EepromErrors;

import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class EepromErrors extends AbstractDeviceDataModel {
    protected ArrayList bytes = new ArrayList();
    protected ArrayList errors = new ArrayList();

    protected static int firstCount = 4;
    protected static int secondCount = 29;

    /**
     * Consumes 4 raw bytes and then 29 records of 2 bytes, 62 bytes in all; a buffer too short for
     * this throws ArrayIndexOutOfBoundsException.
     */
    protected EepromErrors parse(byte[] data)
    {
        int offset = getPosition();

        for(int i=0; i<firstCount; i++) {
            DataByte item = new DataByte();
            item.parse(new byte[] {data[offset++]});
            bytes.add(item);
        }

        for (int i = 0; i < secondCount; i++)
            errors.add(EepromError.parse(data[offset++], data[offset++]));
        setPosition(offset);
        return this;
    }

    public void setPosition(int position){
        this.offset = position;
    }

    @Override
    public DeviceDataEvent createEvent() {
        return createErrorsEvent();
    }

    public ArrayList getBytes() {
        return bytes;
    }

    public ArrayList getErrors() {
        return errors;
    }

    public EepromErrorsEvent createErrorsEvent() {
        return new EepromErrorsEvent(this);
    }

    public int getPosition(){
        return this.offset;
    }

    /**
     * Кодирует объект данных в сырые данные.
     * @return сырые данные
     */
    public ByteArrayOutputStream encode() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Only the records are written, one byte each; the leading raw bytes and each record's
        // count and hours fields are not.
        for (Object error1 : errors) {
            EepromError error = (EepromError) error1;
            byte code = (byte) error.action.getCode();
            // A status of 1 becomes 0x10.
            byte high = (byte) (error.status.getValue() << 4);
            code = (byte) (code | high);
            os.write(code);
        }
        return os;
    }

    public static class EepromErrorsEvent extends DeviceDataEvent {

        /**
         * Constructor for the data event.
         *
         * @param data - the device data
         */
        public EepromErrorsEvent(EepromErrors data) {
            super(data);
        }
    }
}
