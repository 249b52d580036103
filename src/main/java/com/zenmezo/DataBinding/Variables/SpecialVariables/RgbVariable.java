package com.zenmezo.DataBinding.Variables.SpecialVariables;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.WordVariable;
import com.zenmezo.basic.R;

public class RgbVariable extends WordVariable {

    /**
     * Word variable three bytes long with no unit, converted by the shared RGB calculator.
     */
    public RgbVariable(String name, String section, Integer value) {
        super(name, section, 3, R.string.var_unit_empty, value);
        setCalculator(Calculators.rgbCalculator);
    }
}
