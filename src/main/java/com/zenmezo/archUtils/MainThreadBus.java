/*
 * Otto bus that always delivers posted events to subscribers on the Android main thread.
 */
package com.zenmezo.archUtils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class MainThreadBus extends Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // Off the main thread, the post is queued to the main looper and re-enters post there,
            // where it takes the direct branch. Such delivery is asynchronous to the caller.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
        }
    }

}
