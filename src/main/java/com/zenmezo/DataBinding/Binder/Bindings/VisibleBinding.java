/*
 * Binding that drives a View's visibility from a boolean variable through VisibilityUpdate. The
 * constructor checks, in order, that READ_AND_WRITE is absent, that the hidden state is INVISIBLE
 * or GONE, and that VISIBLE or VISIBLE_INVERSE is present. A failed check throws BindingException;
 * otherwise the handler is installed. Both handler setters are then overridden to throw, so the
 * visibility handler cannot be replaced and no write handler can be added.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.view.View;

import com.zenmezo.DataBinding.Binder.BindingException;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;

/**
 * Special binding that changes visibility of given {@link View} if some conditions are met.<br>
 */
public class VisibleBinding extends BaseBinding {
    public static OnBindingChange updateVisibility = new VisibilityUpdate();

    /**
     * Visibility applied when the (possibly inverted) variable is false; fixed at construction.
     */
    private final int hiddenVisibility;

    public VisibleBinding(BaseVariable src, View target, int[] options, int hiddenVisibility) {
        super(src, target, options);
        // READ_AND_WRITE is rejected because this binding only reads the variable and never writes to
        // it.
        if (hasOption(BindingOptions.READ_AND_WRITE))
            throw new BindingException("Visibility binding cannot be read/write ", this);
        if ((hiddenVisibility != View.INVISIBLE) && (hiddenVisibility != View.GONE))
            throw new BindingException("Invisibility flag must be View.INVISIBLE or View.GONE", this);
        this.hiddenVisibility = hiddenVisibility;
        // VISIBLE and VISIBLE_INVERSE are the boolean and inverted boolean options
        if (!hasAnyOption(new int[] {BindingOptions.VISIBLE, BindingOptions.VISIBLE_INVERSE}))
            throw new BindingException("Binding must have option BO_BOOLEAN or BO_INV_BOOLEAN", this);
        // Calls super directly, because this class's own setOnVariableChange always throws.
        super.setOnVariableChange(updateVisibility);
    }

    @Override
    public BaseBinding setOnVariableChange(OnBindingChange onBindingChange) {
        // Every call throws BindingException, including one that passes null.
        return rejectReadHandler(onBindingChange);
    }


    @Override
    public BaseBinding setOnTargetChange(OnBindingChange onTargetChange) {
        // Same rule for the target-side handler: any assignment throws.
        return rejectWriteHandler(onTargetChange);
    }

    public VisibleBinding rejectWriteHandler(OnBindingChange onTargetChange) {
        throw new BindingException("Cannot assign handler for VisibleBinding", this);
    }

    public VisibleBinding rejectReadHandler(OnBindingChange onBindingChange) {
        throw new BindingException("Cannot assign handler for VisibleBinding", this);
    }

    /**
     * Read by VisibilityUpdate on every variable change to choose between GONE and INVISIBLE.
     */
    public int getHiddenVisibility() {
        return hiddenVisibility;
    }
}
