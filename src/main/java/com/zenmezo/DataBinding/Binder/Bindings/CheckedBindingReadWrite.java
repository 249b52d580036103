/*
 * Two-way checked binding for a CompoundButton: the inherited read handler sets the check state
 * from the variable, and a listener on the button sends user changes back through writeHandler.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.CompoundButton;

import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;

/**
 * Support writing purposes on checkboxes of Checkable interface 
 *
 */
public class CheckedBindingReadWrite extends CheckedBindingReadOnly {

	public static OnBindingChange writeHandler = new OnBindingChange() {

		@Override
		public void onChange(BaseBinding binding) {
			
			final boolean currentState = binding.getVariable().getBoolean();
			boolean newState = ((CompoundButton) binding.getTarget()).isChecked();
			// Flips the state the same way the read handler does, so an inverted box stays
			// consistent in both directions.
			if(binding.hasOption(BindingOptions.VISIBLE_INVERSE)){
				newState = !newState;
			}
			
			// Writing only on a difference stops the loop in which the read handler sets the
			// button, the listener fires, and the same value would be written back.
			if(newState != currentState){			
				binding.getVariable().setBoolean(newState);
                binding.scheduleUpdate();
			}
		}
	};
	
	public CheckedBindingReadWrite(BaseVariable var, CompoundButton cb, final int[] options) {
		super(var, cb, options);
		this.setOnTargetChange(writeHandler);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {		
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				notifyTargetChanged();				
			}
		});
	}


    @Override
    public void release() {
        ((CompoundButton) getTarget()).setOnCheckedChangeListener(null);
        super.release();
    }
}
