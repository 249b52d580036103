package com.zenmezo.activity.autosetup;

import android.view.View;

/**
 * Click handler on the start button that forwards to the fragment.
 */
final class AutosetupSettings$$ViewInjector$2 implements View.OnClickListener
{
    final AutosetupSettings target;
    
    AutosetupSettings$$ViewInjector$2(final AutosetupSettings target) {
        this.target = target;
    }
    
    /**
     * Delegates straight to the fragment with no extra state.
     */
    public void onClick(final View view) {
        this.target.onStartAutosetupClicked();
    }
}
