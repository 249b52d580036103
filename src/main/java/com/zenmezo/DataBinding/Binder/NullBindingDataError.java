/*
 * Error, not Exception, thrown by BaseBinding for a null variable or target.
 */
package com.zenmezo.DataBinding.Binder;

public class NullBindingDataError extends Error{

    public NullBindingDataError(String reason) {
        super(reason);
    }
}
