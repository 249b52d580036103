package com.zenmezo.processing.loop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.KmeApplication;
import com.zenmezo.LoopResultEvent;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.processing.initialization.InitManager;
import com.zenmezo.processing.initialization.InitResultStatusEvent;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the exchange with the controller going: after a successful init, and after every loop
 * result that still finds the controller, the next loop cycle is asked of the service. Sections
 * changed on screen are written to the controller with the next cycle, or at once when a screen
 * asks for it.
 */
public class LoopManager {

    /**
     * Pause between the result of one cycle and the start of the next.
     */
    private static final long LOOP_INTERVAL = 500;

    private static LoopManager instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sections changed on screen and not yet written.
     */
    private final Set<String> pendingSections = Collections.synchronizedSet(new HashSet<String>());
    private final Runnable nextCycle = new Runnable() {
        @Override
        public void run() {
            runLoop(null);
        }
    };
    private boolean registered = false;
    private volatile boolean running = false;
    private volatile boolean commError = false;

    public static synchronized LoopManager getInstance() {
        if (instance == null) {
            instance = new LoopManager();
        }
        return instance;
    }

    /**
     * Called on every start of the application; the cycles begin with the next successful init.
     */
    public void start() {
        if (!registered) {
            BusProvider.getBus().register(this);
            registered = true;
        }
    }

    /**
     * Stops the cycles and drops the writes not yet sent; the next successful init starts them
     * again.
     */
    public void stopLoop() {
        running = false;
        handler.removeCallbacks(nextCycle);
        pendingSections.clear();
    }

    /**
     * One cycle: the given section and every pending one are written first, then the readings
     * are asked for.
     */
    public void runLoop(String section) {
        if (!running) {
            return;
        }
        if (section != null) {
            pendingSections.add(section);
        }
        Context context = KmeApplication.getAppContext();
        if (!pendingSections.isEmpty()) {
            pendingSections.clear();
            ActionManager.getInstance().writeConfiguration(context);
        }
        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(BTSingleActionIntentService.ACTION_SEND_LOOP);
        context.startService(intent);
    }

    /**
     * A frame that could not be read makes the current cycle count as a lost connection.
     */
    public void markCommError() {
        commError = true;
    }

    /**
     * The section is written with the next cycle, so a run of changes is written once.
     */
    public void requestUpdate(String section) {
        if (running) {
            pendingSections.add(section);
        }
    }

    /**
     * Writes the section now if a change of it is still pending.
     */
    public void processSection(String section) {
        if (pendingSections.remove(section)) {
            write();
        }
    }

    /**
     * Writes the section now.
     */
    public void requestWrite(String section) {
        pendingSections.remove(section);
        write();
    }

    private void write() {
        if (running) {
            ActionManager.getInstance().writeConfiguration(KmeApplication.getAppContext());
        }
    }

    @Subscribe
    public void onInitResult(InitResultStatusEvent event) {
        // A frame error met during init is judged by the init result itself.
        commError = false;
        running = event.isSuccess();
        if (running) {
            handler.removeCallbacks(nextCycle);
            runLoop(null);
        }
    }

    /**
     * Without the controller the loop waits for the init that ModuleManager asked for; after a
     * frame error it asks for that init itself.
     */
    @Subscribe
    public void onLoopResult(LoopResultEvent event) {
        if (!running) {
            return;
        }
        if (!event.isConnected()) {
            running = false;
        } else if (commError) {
            commError = false;
            running = false;
            Context context = KmeApplication.getAppContext();
            InitManager.getInstance(context).sendInit(context);
        } else {
            // Only one cycle is ever waiting, even when a screen ran an extra one.
            handler.removeCallbacks(nextCycle);
            handler.postDelayed(nextCycle, LOOP_INTERVAL);
        }
    }
}
