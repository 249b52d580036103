package com.zenmezo.DataBinding.Binder.Bindings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;

/**
 * Binding between {@link Spinner} control and {@link BaseVariable} which works on position of items.<br>
 * <br>
 * With option INDEX_OFFSET the variable value is the spinner position plus one.
 */
public class PositionBinding extends BaseBinding {
    /**
     * Default implementation to update {@link Spinner} on {@link BaseVariable} value change.
     */
    public static OnBindingChange updateSpinner = new PositionSpinnerUpdate();

    /**
     * Default implementation to update {@link BaseVariable} on {@link Spinner} value change.
     */
    public static OnBindingChange updateVariable = new PositionVariableUpdate();

    /**
     * Constructs new binding between {@link Spinner} and {@link BaseVariable}
     * @param src source  {@link BaseVariable} to be bind
     * @param target target {@link Spinner} to be bind
     * @param options options for binding
     */
    public PositionBinding(BaseVariable src, Spinner target, int... options) {
        // Both handlers are installed before the listener, so a selection event fired during setup
        // already finds the update handlers in place.
        super(src, target, options);
        setOnVariableChange(updateSpinner);
        setOnTargetChange(updateVariable);
        // Selecting nothing is also reported, so the variable follows a cleared spinner as well as
        // a chosen item.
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

    @Override
    public void release() {
        ((Spinner) getTarget()).setOnItemSelectedListener(null);
        super.release();
    }
}
