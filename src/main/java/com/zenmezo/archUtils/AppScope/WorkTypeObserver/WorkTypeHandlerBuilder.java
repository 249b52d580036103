/*
 * Fluent builder for WorkTypeHandler. build hands the handler this builder's own ignored-types
 * list, which starts empty, and the context, which is null unless setContext ran first.
 */
package com.zenmezo.archUtils.AppScope.WorkTypeObserver;

import android.content.Context;

import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;

import java.util.ArrayList;

public class WorkTypeHandlerBuilder {

    private Context context;
    private ArrayList<TWorkType> ignoredTypes = new ArrayList();

    public WorkTypeHandler build() {
        return new WorkTypeHandler(context, ignoredTypes);
    }

    public WorkTypeHandlerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }
}
