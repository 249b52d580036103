/*
 * Each test writes through one variable, copies its bytes into a fresh variable of the same kind,
 * and compares the decoded value. The cases are chosen where a lost sign or fraction would show:
 * negative integers, negative hundredths and thousandths, and a non-integer twenty-fifths value.
 */
package com.zenmezo.DataBinding;

import static org.junit.Assert.assertEquals;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.RawDataVariable;
import com.zenmezo.DataBinding.Variables.ShortIntVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.TempVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Values written to the controller's bytes by a variable read back the same through another
 * variable of the same kind, as a write and the next read of a section do.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    private static <T extends RawDataVariable> T readBack(RawDataVariable written, T read) {
        // The bytes are cloned, so the reader gets its own array and setBytes is the only path
        // from the write to the read.
        read.setBytes(written.getBytes().clone());
        return read;
    }

    /**
     * The name strings only fill the constructor; the calculator decides the scaling, and length
     * sets the byte count.
     */
    private static DoubleVariable doubleVariable(ValueCalculator calculator, int length) {
        DoubleVariable variable = new DoubleVariable("value", "snAppReadings", length);
        variable.setCalculator(calculator);
        return variable;
    }

    @Test
    public void shortIntReadsBackWhatItWrites() {
        ShortIntVariable written = new ShortIntVariable("configBank2CorrMult", "snAppBank");
        // 256 is 0x0100, so a swapped or dropped byte would change the value read back.
        written.setInt(256);
        assertEquals(256, readBack(written, new ShortIntVariable("configBank2CorrMult", "snAppBank")).getInt());
        // -300 checks that the sign survives the round trip through two bytes.
        written.setInt(-300);
        assertEquals(-300, readBack(written, new ShortIntVariable("configBank2CorrMult", "snAppBank")).getInt());
    }

    @Test
    public void negativeHundredthsAndThousandthsReadBackTheSame() {
        TempVariable temperature = new TempVariable("configSwitchingTemp", "snAppConfig");
        // In hundredths, -1.5 becomes -150, so the stored word must keep its sign.
        temperature.setDouble(-1.5);
        assertEquals(-1.5, readBack(temperature, new TempVariable("configSwitchingTemp", "snAppConfig")).getDouble(), 1e-9);

        DoubleVariable thousandths = doubleVariable(Calculators.doubleDiv1000Calculator, 2);
        // In thousandths, -1.5 becomes -1500, which still fits two signed bytes.
        thousandths.setDouble(-1.5);
        assertEquals(-1.5, readBack(thousandths, doubleVariable(Calculators.doubleDiv1000Calculator, 2)).getDouble(), 1e-9);
    }

    @Test
    public void twentyFifthsKeepTheirFraction() {
        DoubleVariable written = doubleVariable(Calculators.doubleDiv25Calculator, 1);
        written.setDouble(2.4);
        // 2.4 times 25 is 60, so the single byte holds a whole number, and dividing by 25 on the
        // read gives back exactly 2.4.
        assertEquals(60, written.getBytes()[0]);
        assertEquals(2.4, readBack(written, doubleVariable(Calculators.doubleDiv25Calculator, 1)).getDouble(), 1e-9);
    }
}
