package com.zenmezo.DataBinding.Binder.Bindings;

import android.view.View;
import android.widget.AdapterView;

import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

/**
 * Binding between {@link TwoLineSpinner} control and {@link BaseVariable} which works on position of items.<br>
 * Actual value comes from list of values (supports both double and integers), selected by option 51 (double array)
 * or option 50 (int array).
 */
public class PositionValueBinding extends BaseBinding {
    /**
     * Only one of these arrays is used, chosen by option 51 for doubles or option 50 for ints;
     * each must match the spinner items by position.
     */
    double[] doubleValues;
    int[] intValues;

    /**
     * Default implementation to update {@link TwoLineSpinner} on {@link BaseVariable} value change.
     */
    public static OnBindingChange updateSpinner = new PositionValueSpinnerUpdate();

    /**
     * Default implementation to update {@link BaseVariable} on {@link TwoLineSpinner} value change.
     */
    public static OnBindingChange updateVariable = new PositionValueVariableUpdate();

    /**
     * Constructs new binding between {@link TwoLineSpinner} and {@link BaseVariable}
     * @param src source  {@link BaseVariable} to be bind
     * @param target target {@link TwoLineSpinner} to be bind
     * @param options options for binding
     */
    public PositionValueBinding(BaseVariable src, TwoLineSpinner target, int... options) {
        super(src, target, options);
        setOnVariableChange(updateSpinner);
        setOnTargetChange(updateVariable);
        // The listener is removed again in release, so a released binding no longer reacts to
        // selections.
        target.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                notifyTargetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                notifyTargetChanged();
            }
        });
    }

    /**
     * Throws unless the binding was created with option 51, so a double array cannot be attached
     * to an int binding.
     */
    public PositionValueBinding setDoubleValues(double[] doubleValues) {
        if (hasOption(51))
            this.doubleValues = doubleValues;
        else throw new RuntimeException(toString()+" is not double array binding");
        return this;
    }

    /**
     * Throws unless the binding was created with option 50, so an int array cannot be attached to
     * a double binding.
     */
    public PositionValueBinding setIntValues(int[] intValues) {
        if (hasOption(50))
            this.intValues = intValues;
        else throw new RuntimeException(toString()+" is not int array binding");
        return this;
    }

    public PositionValueBinding withValues(int[] intValues) {
        return setIntValues(intValues);
    }

    @Override
    public void release() {
        ((TwoLineSpinner) getTarget()).setOnItemSelectedListener(null);
        super.release();
    }
}
