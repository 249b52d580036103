/*
 * Formats the pressure-sensor input reading. It shows the value only when the configured pressure
 * sensor input type is 1 to 5, and a placeholder otherwise.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.VariableFormatter;
import com.zenmezo.DataBinding.Variables.VariablesManager;
import com.zenmezo.UiState;

class PressureInputFormatter implements VariableFormatter {
    private final Readings readings;

    PressureInputFormatter(final Readings readings) {
        this.readings = readings;
    }
    @Override
    public String format(BaseVariable bv) {
        String result;
        // The type is read on each call, so a configuration change takes effect on the next
        // format.
        int pType = UiState.getInstance().getConfiguration().getPressureSensorInputType().getInt();
        // only sensor types 1 to 5 show the reading
        switch (pType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // The variable's formatted value serves as the format pattern and its double as
                // the argument, in the manager's locale. With a pattern such as %.2f, 1.234
                // becomes 1.23 or 1,23 depending on that locale.
                result = String.format(VariablesManager.getInstance().getLocale(), bv.getFormattedValue(), bv.getDouble());
                break;
            default:
                // Any other type, including 0 or negative values, shows three dashes.
                result = "---";
                break;
        }

        return result;
    }
}
