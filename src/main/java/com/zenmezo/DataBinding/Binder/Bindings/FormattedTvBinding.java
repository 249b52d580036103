/*
 * Read-only binding that writes a variable's text into a TextView, optionally followed by the unit
 * of a number variable in brackets. Its handler is fixed: the two overridden setters make any
 * later attempt to change a handler throw BindingException.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.TextView;

import com.zenmezo.DataBinding.Binder.BindingException;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.NumberVariable;

public class FormattedTvBinding extends BaseBinding {

    public FormattedTvBinding(BaseVariable var, TextView tv, int[] options) {
        // READ_ONLY and 2 are appended to the caller's options, so the base option check always
        // passes.
        super(var, tv, BindingOptions.concatOptions(options, BindingOptions.READ_ONLY, 2));
        // Calls the base setter directly, because this class's own override throws.
        super.setOnVariableChange(readHandler);
    }

    /**
     * Handler retrieves variable text; with option 97 on a number variable it appends the unit.
     */
    public static OnBindingChange readHandler = new OnBindingChange() {

        @Override
        public void onChange(BaseBinding binding) {
            String newText = binding.getVariable().getText();
            // For example, text "12.5" with unit "V" becomes "12.5 [V]"; without option 97, or for
            // other variable types, the text is shown as is.
            if (binding.hasOption(97) && binding.getVariable() instanceof NumberVariable) {
                newText = String.format("%s [%s]", newText, ((NumberVariable) binding.getVariable()).getUnit());
            }
            ((TextView) binding.getTarget()).setText(newText);
        }

    };

    @Override
    public BaseBinding setOnVariableChange(OnBindingChange eventHandler) {
        return rejectVariableChange(eventHandler);
    }

    @Override
    public BaseBinding setOnTargetChange(OnBindingChange targetChangeHandler) {
        return rejectTargetChange(targetChangeHandler);
    }

    public FormattedTvBinding rejectTargetChange(OnBindingChange targetChangeHandler) {
        throw new BindingException("Cannot assign handler for formatted binding", this);
    }

    public FormattedTvBinding rejectVariableChange(OnBindingChange eventHandler) {
        throw new BindingException("Cannot assign handler for formatted binding", this);
    }
}
