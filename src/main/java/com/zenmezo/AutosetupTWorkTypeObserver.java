package com.zenmezo;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.AutosetupChangedDialogFragment;
import com.squareup.otto.Subscribe;

/**
 * Bus subscriber for screens other than autosetup: when the device reports an autosetup or
 * autocalibration work type, it offers to open the autosetup screen.
 */
public class AutosetupTWorkTypeObserver {

    private final FragmentManager fragmentManager;

    public AutosetupTWorkTypeObserver(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Subscribe
    public void onTWorkTypeChanged(TWorkType type) {
        // Shown once; a dialog still on screen is not stacked a second time.
        if (fragmentManager.findFragmentByTag("autosetupChangedDialog") == null) {
            // Only these three work types open the dialog; every other type is ignored.
            if (type == TWorkType.WT_AUTOCALIBRATION || type == TWorkType.WT_AUTOSETUP_WITH_AUTOCALIBRATION || type == TWorkType.WT_AUTOSETUP) {
                // The tag must match the one looked up above, or a second dialog would stack.
                new AutosetupChangedDialogFragment().show(fragmentManager, "autosetupChangedDialog");
            }
        }
    }
}
