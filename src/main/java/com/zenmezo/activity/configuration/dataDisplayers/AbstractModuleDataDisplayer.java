/*
 * Base for a module view that shows one device model. initialize injects the views, sets bound,
 * lets the subclass build its view and then reports to the parent, whose answer comes back through
 * postModel. postModel posts onModelUpdated, or onDataCleared when the model is null, to the given
 * Handler, so those callbacks run on that handler's thread.
 */
package com.zenmezo.activity.configuration.dataDisplayers;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public abstract class AbstractModuleDataDisplayer {
    /**
     * Stays false until initialize runs, and postModel drops every model that arrives before then.
     */
    boolean bound;

    Context context;

    public Context getContext() {
        return context;
    }

    protected abstract void onDataCleared();

    protected abstract void onModelUpdated(AbstractDeviceDataModel model);

    IParentDisplayer parent;

    public void postModel(Handler handler, final AbstractDeviceDataModel model) {
        if (bound) {
            if (model == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDataCleared();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onModelUpdated(model);
                    }
                });
            }
        }
    }

    public void initialize(View view, Context context) {
        ButterKnife.inject(this, view);
        bound = true;
        this.context = context;
        onInitView(view, this.context);
        // setParent must have been called first. bound is set above so that the parent's postModel
        // reply is not dropped.
        parent.onDisplayerAttached(this);
    }

    protected abstract void onInitView(View view, Context context);

    public void setParent(IParentDisplayer parent) {
        this.parent = parent;
    }
}
