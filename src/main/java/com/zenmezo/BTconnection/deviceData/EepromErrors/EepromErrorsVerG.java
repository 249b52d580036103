package com.zenmezo.BTconnection.deviceData.EepromErrors;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;

/**
 * Adds a fifth raw byte and records 32 to 35 after the VerE layout, giving 5 raw bytes, 36 records
 * and 77 bytes in all.
 */
public class EepromErrorsVerG extends EepromErrorsVerE {
    protected static int startIndex = 32;
    protected static int endIndex = 36;
    protected static int byteCount = 5;

    @Override
    protected EepromErrors parse(byte[] data) {
        super.parse(data);
        int offset = super.getPosition();

        // This byte is read after all 32 earlier records rather than next to the first four, yet
        // it lands at index 4 of the bytes list.
        for(int i=firstCount; i<byteCount; i++){
            DataByte item = new DataByte();
            item.parse(new byte[]{data[offset++]});
            bytes.add(item);
        }

        // Four more pairs, 8 bytes, follow that raw byte.
        for(int i=startIndex; i<endIndex; i++)
            errors.add(EepromError.parse(data[offset++], data[offset++]));

        setPosition(offset);
        return this;
    }

    @Override
    public void setPosition(int position){
        this.offset = position;
    }

    @Override
    public int getPosition(){
        return this.offset;
    }
}
