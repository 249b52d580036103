/*
 * Binds an integer variable to the checked index of an IndexedRadioGroup. The read handler always
 * pushes the variable into the group. Only READ_AND_WRITE bindings also listen for index changes
 * and write them back through writeHandler, which then schedules an update of the variable's
 * section. INDEX_OFFSET stores the index plus one.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.widgets.IndexedRadioGroup;

public class IndexedRadioGroupBinding extends BaseBinding {

	public static OnBindingChange readHandler = new OnBindingChange() {
		@Override
		public void onChange(BaseBinding binding) {
			int checkedItemIndex = ((IndexedRadioGroup) binding.getTarget()).getCheckedItemIndex();			
			int currentValue = binding.getVariable().getInt();
			if(binding.hasOption(BindingOptions.INDEX_OFFSET))
				currentValue--;			
			if(currentValue != checkedItemIndex)
				((IndexedRadioGroup) binding.getTarget()).setCheckedItemIndex(currentValue);
		}
	};


	/**
	 * Updates value only if the current value differs (if there is a change in
	 * radio group).
	 */
	public static OnBindingChange writeHandler = new OnBindingChange() {

		@Override
		public void onChange(BaseBinding binding) {
			int checkedItemIndex = ((IndexedRadioGroup) binding.getTarget()).getCheckedItemIndex();
			int currentValue = binding.getVariable().getInt();			
			if(binding.hasOption(BindingOptions.INDEX_OFFSET))
				checkedItemIndex++;
			// Skipping equal values stops the read handler's own selection from being written
			// back.
			if(currentValue != checkedItemIndex){	
				binding.getVariable().setInt(checkedItemIndex);
                binding.scheduleUpdate();
            }
		}
	};

	public IndexedRadioGroupBinding(final BaseVariable var, IndexedRadioGroup radiogroup,
	                                int[] bindingOptions) {
		super(var, radiogroup, bindingOptions);
		this.setOnVariableChange(readHandler);
		if (this.hasOption(BindingOptions.READ_AND_WRITE)) {
			this.setOnTargetChange(writeHandler);
			radiogroup.setOnCheckedIndexChangeListener(new IndexedRadioGroup.OnCheckedIndexChangeListener() {
				
				@Override
				public void onCheckedIndexChanged(IndexedRadioGroup group, int checkedIndex) {
					notifyTargetChanged();
				}
			});
		}
	}

    @Override
    public synchronized void release() {
        ((IndexedRadioGroup) getTarget()).setOnCheckedIndexChangeListener(null);
        super.release();
    }


}
