package com.zenmezo;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * IntentService modeled over HandlerThread. Allows definition of codes per message, replacing
 * messages while also removing them according to external conditions. <br>
 * Requires the following methods:<br>
 * <strong> onHandleIntent(Intent intent)</strong> : Intent to be handled<br>
 * <strong> getMessageCode(Intent intent)</strong> : int representing specific message,
 * allowing selective removal and skipping of messages<br>
 * <strong> shouldReplaceMessage(Message msg)</strong> : Define when to skip/replace a specific message<br>
 * <strong> getCancelCodes()</strong> : Used for removing messages with certain codes from store<br>
 * <strong> shutdown()</strong> : Put code for service shutdown here<br>
 * All of the above can be deferred to callees of this code.
 */
public abstract class SingleActionIntentService extends Service {

    /**
     * Created in onCreate; every other method assumes onCreate has already run.
     */
    private volatile ServiceHandler handler;
    private volatile Looper looper;
    private String threadName;
    /**
     * Never assigned here, so onStartCommand always returns START_NOT_STICKY.
     */
    private boolean redeliver;

    public SingleActionIntentService(String tag) {
        super();
        threadName = tag;
    }

    protected abstract void onHandleIntent(Intent intent);

    /**
     * Checks if service 'Handler' contains message with defined 'what' code
     * @param what message code
     * @return true if message with certain code exists
     */
    public boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    protected abstract boolean shouldReplaceMessage(Message msg);

    /**
     * Array of message codes for removing messages with certain codes upon shutdown
     * @return Array of message codes for removal
     */
    protected abstract int[] getCancelCodes();

    /**
     * Shutdown code put here
     */
    protected void shutdown() {
        // Quits the looper first, so no message still queued is handled while the cancel codes are
        // removed.
        looper.quit();
        for (int code : getCancelCodes()) {
            handler.removeMessages(code);
        }
        // Stops the whole service, whatever start ids are still pending.
        stopSelf();
    }

    /**
     * Returns code for specific received message
     * @param intent message intent
     * @return message code
     */
    protected abstract int getMessageCode(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * An empty task that is never posted here.
     */
    final Runnable emptyTask = new EmptyTask(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // One worker thread per service instance; intents are handled one at a time, in order, off
        // the main thread.
        HandlerThread thread = new HandlerThread("IntentService[" + threadName + "]");
        thread.start();

        looper = thread.getLooper();
        handler = new ServiceHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        // Stops the worker thread; messages still queued are dropped without being handled.
        looper.quit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        // The code becomes the message's what, which is the key both for replacement and for
        // removal on shutdown.
        msg.what = getMessageCode(intent);
        // Goes through ServiceHandler.sendMessageAtTime, which may first drop queued messages with
        // the same code.
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    /**
     * An empty Runnable that only keeps a reference to its service.
     */
    static class EmptyTask
    implements Runnable {
        final SingleActionIntentService service;

        EmptyTask(SingleActionIntentService singleActionIntentService) {
            this.service = singleActionIntentService;
        }

        public void run() {
        }
    }

    static final class ServiceHandler
    extends Handler {
        final SingleActionIntentService service;

        public ServiceHandler(SingleActionIntentService singleActionIntentService, Looper looper) {
            super(looper);
            this.service = singleActionIntentService;
        }

        @Override
        public void handleMessage(Message msg) {
            this.service.onHandleIntent((Intent)msg.obj);
            // Stops only if this is the latest start id; a newer start keeps the service running.
            this.service.stopSelf(msg.arg1);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // A queued message with the same code is replaced only when the subclass agrees; otherwise
            // both stay queued.
            if (this.hasMessages(msg.what) && this.service.shouldReplaceMessage(msg)) {
                this.removeMessages(msg.what);
            }
            // The new message always goes to the back of the queue, even after a replacement.
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
