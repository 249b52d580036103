/*
 * Unchecked exception for a misconfigured binding; its message appends the bound variable's and
 * target's toString() to the given text.
 */
package com.zenmezo.DataBinding.Binder;

import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;

public class BindingException extends RuntimeException {
    public BindingException(String text, BaseBinding binding) {
        super(text + String.format("Caused by binding for %s and %s", binding.getVariable().toString(),
                binding.getTarget().toString()));
    }
}
