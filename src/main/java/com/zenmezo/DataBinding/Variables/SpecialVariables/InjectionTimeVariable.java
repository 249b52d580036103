/*
 * Double variable in milliseconds whose value is carried as two bytes, converted by one static
 * InjectionTimeCalculator that every instance shares.
 */
package com.zenmezo.DataBinding.Variables.SpecialVariables;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.DataConfig;
import com.zenmezo.MathTrunc;
import com.zenmezo.basic.R;

/**
 * Double variable with two decimals shown in milliseconds, stored as two bytes through
 * injectionTimeCalculator.
 */
public class InjectionTimeVariable extends DoubleVariable {
    /**
     * Public and not final, so reassigning it changes the calculator only for variables
     * constructed afterwards.
     */
    public static ValueCalculator injectionTimeCalculator = new InjectionTimeCalculator();

    public InjectionTimeVariable(String name, String section) {
        this(name, section, (double) 0);
    }

    public InjectionTimeVariable(String name, String section, Double value) {
        super(name, section, 2, R.string.var_unit_millisecond, value);
        setUnitResId(R.string.var_unit_millisecond);
        setCalculator(injectionTimeCalculator);
    }

    // Two bytes, high byte first, scaled by DataConfig.configScale
    static final class InjectionTimeCalculator implements ValueCalculator {
        public Number decodeNumber(byte[] data)
        {
            // High byte times 256 plus low byte, then divided by DataConfig.configScale; bytes 1
            // and 44 give 300 before the division. data needs at least two elements.
            return Double.valueOf(Calculators.unsignedByte(data[0]) * 256 + Calculators.unsignedByte(data[1])) / DataConfig.configScale;
        }

        public void encode(Number value, byte[] data)
        {
            // Reverses decodeNumber: scale, round, then split into two bytes; i = 300 yields
            // data[0] = 1 and data[1] = 44.
            int i = (int)Math.round(value.doubleValue() * DataConfig.configScale);
            data[0] = ((byte)MathTrunc.truncate(i / 256.0D));
            data[1] = ((byte)(i % 256));
        }

        @Override
        public void encode(Object value, byte[] data)
        {
            // A value that is not a Number throws ClassCastException here.
            encode((Number)value, data);
        }

        @Override
        public Object decode(byte[] data)
        {
            return decodeNumber(data);
        }
    }
}
