/*
 * Turns work type changes into bus events by posting the new work type itself on the global bus.
 * Nothing is posted when the type is null or listed as ignored.
 */
package com.zenmezo.archUtils.AppScope.WorkTypeObserver;

import android.content.Context;

import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.archUtils.BusProvider;

import java.util.List;

public class WorkTypeHandler implements IHandleWorkTypeChange {

    Context context;
    List<TWorkType> ignoredTypes;

    public WorkTypeHandler(Context context, List<TWorkType> ignoredTypes) {
        this.context = context;
        this.ignoredTypes = ignoredTypes;
    }

    @Override
    public void onWorkTypeChanged(TWorkType workType, TWorkType lastWorkType, boolean init) {
        if (workType != null) {
            if (!ignoredTypes.contains(workType)) {
                switch (workType) {
                    case WT_NORMAL:
                        // WT_NORMAL is posted only as a return from another type after the first
                        // update. For example, (WT_NORMAL, WT_AUTOSETUP, false) posts, but
                        // (WT_NORMAL, null, true) does not. The autosetup and autocalibration
                        // types post unconditionally, and any other value posts nothing.
                        if (lastWorkType != null && !init) {
                            BusProvider.getBus().post(workType);
                        }
                        break;
                    case WT_AUTOSETUP:
                    case WT_AUTOSETUP_WITH_AUTOCALIBRATION:
                    case WT_AUTOCALIBRATION:
                        BusProvider.getBus().post(workType);
                }
            }
        }
    }
}
