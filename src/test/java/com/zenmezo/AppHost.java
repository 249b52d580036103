package com.zenmezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for the app under Robolectric, which neither follows startActivity nor runs
 * services: it opens the activities the app starts, hands the service intents to one live instance
 * per service class (created again once the last one stopped itself, as Android does), and lets
 * the main looper's clock run alongside real time, so the service threads and the app's timers
 * both move on.
 */
public final class AppHost {

    private static final long STEP_MS = 10;

    private final Map<Class<?>, Service> services = new HashMap<>();
    private final Map<Class<?>, Integer> lastStartIds = new HashMap<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** Intents for activities outside the app, such as the system's Bluetooth settings. */
    private final List<Intent> foreignActivities = new ArrayList<>();
    private final List<Intent> serviceIntents = new ArrayList<>();

    public <T extends Activity> T launch(Class<T> activityClass) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        activities.add(controller);
        return controller.get();
    }

    /**
     * One host step: started activities and services are handled, stopped services are
     * destroyed, and real and looper time move on by a few milliseconds.
     */
    public void step() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            openActivity(intent);
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(intent);
        }
        reapStoppedServices();
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    /**
     * Steps until the condition holds; false if it still fails after the timeout (host time).
     */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        for (long waited = 0; waited < timeoutMs; waited += STEP_MS) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    public <T extends Activity> T activity(Class<T> activityClass) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activityClass.isInstance(activities.get(i).get())) {
                return activityClass.cast(activities.get(i).get());
            }
        }
        return null;
    }

    public List<Intent> getForeignActivities() {
        return foreignActivities;
    }

    /**
     * Every service intent handed on so far, oldest first.
     */
    public List<Intent> getServiceIntents() {
        return serviceIntents;
    }

    /**
     * Closes the activities, newest first, and destroys the live services, which ends their worker
     * threads.
     */
    public void shutdown() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).pause().stop().destroy();
            }
        }
        activities.clear();
        for (Service service : services.values()) {
            service.onDestroy();
            try {
                worker(service).join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        services.clear();
    }

    @SuppressWarnings("unchecked")
    private void openActivity(Intent intent) {
        if (intent.getComponent() == null) {
            foreignActivities.add(intent);
            return;
        }
        try {
            Class<? extends Activity> activityClass =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(activityClass, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> serviceClass =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = services.get(serviceClass);
            if (service == null) {
                service = Robolectric.buildService(serviceClass, intent).create().get();
                services.put(serviceClass, service);
            }
            int startId = lastStartIds.getOrDefault(serviceClass, 0) + 1;
            lastStartIds.put(serviceClass, startId);
            serviceIntents.add(intent);
            service.onStartCommand(intent, 0, startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A service stops when it stopped itself with its latest start id, or when it shut its worker
     * down (stopSelf without an id).
     */
    private void reapStoppedServices() {
        for (Map.Entry<Class<?>, Service> entry : new ArrayList<>(services.entrySet())) {
            Service service = entry.getValue();
            boolean stopped = shadowOf(service).isStoppedBySelf()
                    && (shadowOf(service).getStopSelfId() == lastStartIds.get(entry.getKey()) || workerQuit(service));
            if (stopped) {
                service.onDestroy();
                services.remove(entry.getKey());
            }
        }
    }

    private static boolean workerQuit(Service service) {
        return !worker(service).isAlive();
    }

    private static Thread worker(Service service) {
        try {
            Field field = SingleActionIntentService.class.getDeclaredField("looper");
            field.setAccessible(true);
            return ((Looper) field.get(service)).getThread();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
