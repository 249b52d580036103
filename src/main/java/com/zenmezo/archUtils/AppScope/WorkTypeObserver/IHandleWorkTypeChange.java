/*
 * Callback receiving the new work type, the previous one, and whether this is the first update.
 */
package com.zenmezo.archUtils.AppScope.WorkTypeObserver;

import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;

public interface IHandleWorkTypeChange {

    void onWorkTypeChanged(TWorkType workType, TWorkType lastWorkType, boolean init);

}
