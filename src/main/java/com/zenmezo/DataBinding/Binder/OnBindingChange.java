/*
 * Handler called with the binding whose variable or target changed.
 */
package com.zenmezo.DataBinding.Binder;

import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;

public interface OnBindingChange {
	void onChange(BaseBinding binding);
}
