package com.zenmezo.activity.autosetup;

import android.view.View;

/**
 * Click handler on the options button that switches the visibility of the options.
 */
final class AutosetupSettings$$ViewInjector$1 implements View.OnClickListener
{
    final AutosetupSettings target;
    
    AutosetupSettings$$ViewInjector$1(final AutosetupSettings target) {
        this.target = target;
    }
    
    /**
     * Delegates straight to the fragment with no extra state.
     */
    public void onClick(final View view) {
        this.target.toggleOptions();
    }
}
