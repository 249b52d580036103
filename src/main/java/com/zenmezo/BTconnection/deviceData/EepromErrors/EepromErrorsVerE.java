package com.zenmezo.BTconnection.deviceData.EepromErrors;

/**
 * Adds a single record, index 31, after the VerB layout, giving 32 records and 68 bytes consumed
 * from the starting position.
 */
public class EepromErrorsVerE extends EepromErrorsVerB {
    protected static int endCount = 32;

    @Override
    protected EepromErrors parse(byte[] data) {
        super.parse(data);
        int offset = super.getPosition();

        // The loop runs from 31 up to 32, so exactly one pair is read.
        for(int i=errorLimit; i<endCount; i++)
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
