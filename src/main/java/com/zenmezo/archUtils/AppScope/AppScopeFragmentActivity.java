/*
 * Activity base that owns one lazily built AppScopeBehavior and forwards each lifecycle callback
 * to it. The forwarding happens after the framework's own handling, so behaviors see the activity
 * already in its new state.
 */
package com.zenmezo.archUtils.AppScope;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class AppScopeFragmentActivity extends FragmentActivity {

    private AppScopeBehavior scopeBehavior;
    private int scopeType = 0;

    /**
     * Must run before the first getScopeBehavior call, which happens at the latest in onCreate.
     * The behavior is built only once, so later changes have no effect.
     */
    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    protected void onBehaviorAttached(AppScopeBehavior behavior) {

    }

    protected abstract void initContent();

    public AppScopeBehavior getScopeBehavior() {
        if (scopeBehavior == null) {
            scopeBehavior = AppScopeFactory.create(scopeType);
        }
        return scopeBehavior;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Content is set up before behaviors get onCreate, so they run against initialized
        // content.
        initContent();
        getScopeBehavior().onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getScopeBehavior().onDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getScopeBehavior().onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate has already built the behavior at this point, so the field is non-null here.
        onBehaviorAttached(scopeBehavior);
    }

    @Override
    public void onResume() {
        super.onResume();
        getScopeBehavior().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getScopeBehavior().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getScopeBehavior().onStop(this);
    }
}
