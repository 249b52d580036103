/*
 * Tracks the device work type and reports changes to an optional IHandleWorkTypeChange. On each
 * ReadingsChanged event it reads the current readings from StateManager, compares their work type
 * with the last one seen, and calls the handler, flagging the first update as init. It subscribes
 * only from onResume to onPause, but lastWorkType and initialized persist across pauses.
 */
package com.zenmezo.archUtils.AppScope.WorkTypeObserver;

import android.content.Context;

import com.zenmezo.BTconnection.deviceData.Readings.Readings;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ReadingsChanged;
import com.zenmezo.archUtils.AppScope.AbstractScopeBehavior;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.squareup.otto.Subscribe;

public class WorkTypeObserverBehavior extends AbstractScopeBehavior {

    private boolean initialized = false;
    private TWorkType lastWorkType = null;

    IHandleWorkTypeChange workTypeHandler;

    public WorkTypeObserverBehavior(int scopeId) {
        super(scopeId);
    }


    @Override
    protected void onCreate(Context context) {
    }

    /**
     * Without a handler, updates still advance lastWorkType and initialized but report nothing.
     */
    public void setWorkTypeHandler(IHandleWorkTypeChange workTypeHandler) {
        this.workTypeHandler = workTypeHandler;
    }

    @Override
    protected void onStart(Context context) {
    }

    @Override
    protected void onStop(Context context) {
    }

    @Override
    protected void onPause(Context context) {
        ((BaseFragmentActivity)context).unregister(this);
    }

    @Override
    protected void onResume(Context context) {
        ((BaseFragmentActivity)context).register(this);
    }

    @Override
    protected void onDestroy(Context context) {

    }


    @Subscribe
    public void onRefreshEvent (ReadingsChanged event) {
        // The event's contents are not read; the event only triggers a fresh look at StateManager.
        updateWorkType(event);
    }

    private synchronized void updateWorkType(ReadingsChanged event) {
        TWorkType workType;

        Readings readings = StateManager.getInstance().getReadings();
        // With no readings, the handler gets a null work type on every event, even when
        // lastWorkType is already null.
        if (readings == null) {
            if (workTypeHandler != null) {
                workTypeHandler.onWorkTypeChanged(null, lastWorkType, initialized ? false : true);
            }
            if (!initialized) {
                initialized = true;
            }
            lastWorkType = null;
        } else {
            workType = readings.getWorkType();
            // Compares enum identity. For example, a first event with WT_NORMAL reports
            // (WT_NORMAL, null, true), and a repeated WT_NORMAL reports nothing.
            if (lastWorkType != workType) {
                if (workTypeHandler != null) {
                    workTypeHandler.onWorkTypeChanged(workType, lastWorkType, initialized ? false : true);
                }
            }
            if (!initialized) {
                initialized = true;
            }
            lastWorkType = workType;
        }
    }

}
