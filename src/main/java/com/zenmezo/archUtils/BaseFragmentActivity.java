/*
 * Activity base that gives each instance its own ScopedBus and ties it to the resumed span.
 * Subscribers added through register, and the activity itself, receive bus events only between
 * onResume and onPause.
 */
package com.zenmezo.archUtils;

import android.content.Intent;
import android.os.Bundle;

import com.zenmezo.AppTypeDependable;
import com.zenmezo.archUtils.AppScope.AppScopeFragmentActivity;

public abstract class BaseFragmentActivity extends AppScopeFragmentActivity {
    private final ScopedBus bus = new ScopedBus();

    public void register(Object object) {
        getScopedBus().register(object);
    }

    public void unregister(Object object) {
        getScopedBus().unregister(object);
    }

    public ScopedBus getScopedBus() {
        return bus;
    }

    public void restart() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof AppTypeDependable) {
            ((AppTypeDependable) this).onAppTypeChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregisterAll();
        bus.unregister(this);
        Runtime.getRuntime().gc();
    }

    @Override
    public void onResume() {
        // super runs first, so behaviors register through the ScopedBus while it is inactive,
        // which only records them; registerAll then attaches them. In onPause, the super call
        // detaches the behaviors before unregisterAll handles the rest.
        super.onResume();
        bus.registerAll();
        bus.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
