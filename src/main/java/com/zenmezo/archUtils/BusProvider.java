/*
 * Holds the single process-wide MainThreadBus shared by every ScopedBus and by direct posters.
 */
package com.zenmezo.archUtils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    private static final Bus bus = new MainThreadBus(ThreadEnforcer.ANY);

    public static Bus getBus() {
        return bus;
    }
}
