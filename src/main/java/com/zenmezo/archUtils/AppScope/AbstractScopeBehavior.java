/*
 * Base for pluggable behaviors that AppScopeBehavior calls at each host activity lifecycle step,
 * passing the activity as context. Each carries an integer scope id, fixed at construction, that
 * findBehavior matches on.
 */
package com.zenmezo.archUtils.AppScope;

import android.content.Context;

public abstract class AbstractScopeBehavior {

    private int scopeId;

    protected AbstractScopeBehavior(int scopeId){
        this.scopeId = scopeId;
    }

    public int getScopeId () {
        return scopeId;
    }

    protected abstract void onCreate(Context context);
    protected abstract void onStart(Context context);
    protected abstract void onStop(Context context);
    protected abstract void onPause(Context context);
    protected abstract void onResume(Context context);
    protected abstract void onDestroy(Context context);

}
