package com.zenmezo.activity.mainboard;

/**
 * The host activity must implement this. It is called when the user presses the pair button while
 * not connected or after a failed attempt.
 */
public abstract interface MainBoardFragment$MainBoardCallback {

   public abstract void onDisconnected();
}
