/*
 * List of bindings for one container view: the constructor injects the subclass's annotated view
 * fields, bindings are added to the list, and release unbinds and releases each of them before
 * emptying it.
 */
package com.zenmezo.DataBinding;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;

import java.util.ArrayList;

/**
 * Holds the bindings created for one container view
 */
public abstract class ViewController extends ArrayList<BaseBinding> {


    public ViewController(View containerView) {
        bindViews(containerView);
    }

    private void bindViews(View containerView) {
        if (containerView != null) {
            ButterKnife.inject(this, containerView);
        }
    }

    /**
     * release bindings in group
     */
    public void release() {
        for (BaseBinding binding : this) {
            // Unbind comes first because release clears the target that unbind needs.
            Binder.getInstance().unbind(binding);
            binding.release();
        }
        clear();
    }

    public void refreshAll() {
        for (BaseBinding binding : this) {
            // Runs synchronously on the calling thread, and throws if any binding lacks a variable
            // handler.
            binding.getVariable().updateValue(false);
            binding.notifyVariableChanged();
        }
    }
}
