/*
 * Sets or clears the window's keep-screen-on flag from a boolean in the default shared
 * preferences, stored under the key "screen off", and keeps the screen on when that key was never
 * written.
 */
package com.zenmezo;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Window;

public class ScreenSettings {

    public static void applyScreenOnSetting(Window window, Context context) {
        if (isKeepScreenOnEnabled(context)) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private static boolean isKeepScreenOnEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("screen off", true);
    }

}
