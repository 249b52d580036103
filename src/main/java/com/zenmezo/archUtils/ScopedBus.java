/*
 * Keeps a set of subscribers and attaches them to the shared bus only while active. registerAll
 * and unregisterAll switch that state, and register or unregister touch the bus immediately only
 * when active; otherwise they just update the set.
 */
package com.zenmezo.archUtils;

import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

public class ScopedBus {

    private boolean registered;
    private final Bus bus = BusProvider.getBus();
    private final Set subscribers = new HashSet();

    public void unregisterAll() {
        registered = false;
        for (Object o : subscribers) {
            bus.unregister(o);
        }
    }

    public void register(Object o) {
        subscribers.add(o);

        if (registered) {
            bus.register(o);
        }
    }

    public void registerAll() {
        registered = true;
        for (Object o : subscribers) {
            bus.register(o);
        }
    }

    public void unregister(Object o) {
        subscribers.remove(o);

        if (registered) {
            bus.unregister(o);
        }
    }

}
