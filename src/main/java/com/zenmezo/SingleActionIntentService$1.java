package com.zenmezo;

/**
 * An empty Runnable that only keeps a reference to its service.
 */
class SingleActionIntentService$1
implements Runnable {
    final SingleActionIntentService service;

    SingleActionIntentService$1(SingleActionIntentService singleActionIntentService) {
        this.service = singleActionIntentService;
    }

    public void run() {
    }
}
