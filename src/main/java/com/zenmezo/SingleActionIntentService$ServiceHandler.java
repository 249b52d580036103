package com.zenmezo;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SingleActionIntentService$ServiceHandler
extends Handler {
    final SingleActionIntentService service;

    public SingleActionIntentService$ServiceHandler(SingleActionIntentService singleActionIntentService, Looper looper) {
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
