/*
 * Holds one OBD error row: its description text, its numeric code and whether it is recorded or
 * pending. It also carries a freeze frame flag that starts false and is set later by the fragment.
 * formatErrorCode turns a numeric code into the text shown in the list, which is also the resource
 * name used to look up the description.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

public class ObdErrorWrapper {
    private String description;
    private int code;
    private boolean recorded;
    private boolean freezeFrame = false;

    public ObdErrorWrapper(String description, int code, boolean recorded) {
        this.recorded = recorded;
        this.description = description;
        this.code = code;
    }

    public void setFreezeFrame(boolean freezeFrame) {
        this.freezeFrame = freezeFrame;
    }

    /*
    Returns the error code as its system letter followed by four hex digits
     */
    public static String formatErrorCode(int value) {
        final byte DIGIT_BITS = 4;

        int highByte, nByFirstDigit, nBySecondDigit, nByThirdDigit, nByForthDigit;
        int lowByte, nByLastDigit;

        char[] systemLetters = {'P','C','B','U'};

        // Bits 15 and 14 choose the letter and bits 13 and 12 give the first digit, 0 to 3. Three
        // 4-bit nibbles follow, and bits above 15 are masked away. For example, 0xC123 gives
        // highByte 0xC1, letter index 3 (U) and digits 0, 1, 2, 3, so the result is U0123.
        highByte = (value >> 8);
        nByFirstDigit = (byte) ((highByte >> (DIGIT_BITS + 2)) & 0x3);
        nBySecondDigit = highByte >> DIGIT_BITS & 0x3;
        nByThirdDigit = highByte & 0xF;
        lowByte = value & 0xFF;

        nByForthDigit = lowByte >> DIGIT_BITS & 0xF;
        nByLastDigit = lowByte >> 0 & 0xF;

        String errorCode = "";
        // The two-bit mask keeps the index between 0 and 3, so one of the four letters is always
        // added.
        switch ((char) nByFirstDigit) {
            case 0:
                errorCode += "" + systemLetters[0]; //P
                break;
            case 1:
                errorCode += "" + systemLetters[1]; //C
                break;
            case 2:
                errorCode += "" + systemLetters[2]; //B
                break;
            case 3:
                errorCode += "" + systemLetters[3]; //U
                break;
            default:
                break;
        }

        errorCode += Integer.toHexString(nBySecondDigit).toUpperCase();
        errorCode += Integer.toHexString(nByThirdDigit).toUpperCase();
        errorCode += Integer.toHexString(nByForthDigit).toUpperCase();
        errorCode += Integer.toHexString(nByLastDigit).toUpperCase();

        return errorCode;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasFreezeFrame() {
        return freezeFrame;
    }
}
