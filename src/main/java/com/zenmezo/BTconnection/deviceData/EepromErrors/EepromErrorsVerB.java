package com.zenmezo.BTconnection.deviceData.EepromErrors;

/**
 * Adds records 29 and 30, read straight after the parent's 29 records, for 31 records and 66 bytes
 * consumed from the starting position.
 */
public class EepromErrorsVerB extends EepromErrors {
    protected static int errorLimit = 31;

    @Override
    protected EepromErrors parse(byte[] data) {
        super.parse(data);
        int offset = super.getPosition();
        for(int i = secondCount; i<errorLimit; i++)
            errors.add(EepromError.parse(data[offset++],data[offset++]));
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
