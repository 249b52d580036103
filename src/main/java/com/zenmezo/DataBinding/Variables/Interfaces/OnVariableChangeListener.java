/*
 * Callback interface that receives the changed BaseVariable as its single argument.
 */
package com.zenmezo.DataBinding.Variables.Interfaces;

import com.zenmezo.DataBinding.Variables.BaseVariable;

public interface OnVariableChangeListener {
    void onVariableChanged(BaseVariable var);
}
