/*
 * Maps the variable's boolean to the target View's visibility. True shows the view; false hides it
 * using the hidden state chosen in VisibleBinding.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.view.View;

import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;

final class VisibilityUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        boolean visible = binding.getVariable().getBoolean();
        // VISIBLE_INVERSE inverts the boolean value
        if (binding.hasOption(BindingOptions.VISIBLE_INVERSE)) visible = !visible;

        // Example: under VISIBLE_INVERSE, a true variable hides the view. Any hidden state other
        // than GONE ends up as INVISIBLE; VisibleBinding's constructor only accepts those two.
        if (visible)
            ((View)binding.getTarget()).setVisibility(View.VISIBLE);
        else  if  (((VisibleBinding) binding).getHiddenVisibility() == View.GONE)
            ((View)binding.getTarget()).setVisibility(View.GONE);
        else
            ((View)binding.getTarget()).setVisibility(View.INVISIBLE);
    }
}
