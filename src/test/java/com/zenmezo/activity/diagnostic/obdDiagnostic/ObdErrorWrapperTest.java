package com.zenmezo.activity.diagnostic.obdDiagnostic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * OBD error codes are shown, and their descriptions looked up, by their formatted form: the top two
 * bits of the code pick the system letter, the rest are four hex digits.
 */
public class ObdErrorWrapperTest {

    @Test
    public void topBitsPickTheLetterAndTheRestAreHexDigits() {
        assertEquals("P0301", ObdErrorWrapper.formatErrorCode(0x0301));
        // 0x5A2F: the top two bits, 01, give C and the low 14 bits, 0x1A2F, give the digits 1A2F.
        assertEquals("C1A2F", ObdErrorWrapper.formatErrorCode(0x5A2F));
        assertEquals("B2000", ObdErrorWrapper.formatErrorCode(0xA000));
        assertEquals("U0123", ObdErrorWrapper.formatErrorCode(0xC123));
    }
}
