/*
 * Builds a device identifier as bytes from the Android ID: the first eight characters, upper-cased
 * and decoded as hexadecimal, give four bytes. The constructor opens a private preferences file
 * through the application context.
 */
package com.zenmezo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.common.io.BaseEncoding;

public class UniqueIDHolder {

    private final String uuidKey = "uuid";
    private SharedPreferences preferences;
    private static UniqueIDHolder instance = null;

    private UniqueIDHolder() {
        preferences = KmeApplication.getAppContext().getSharedPreferences("cant_touch_this_pref", Context.MODE_PRIVATE);
    }

    public static UniqueIDHolder getInstance() {
        if (instance == null) {
            instance = new UniqueIDHolder();
        }

        return instance;
    }

    private String getAndroidId() {
        return Settings.Secure.getString(KmeApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public byte[] getUniqueIdBytes() {
        // Upper-casing matches Guava's base16 alphabet; for example "a1b2c3d4…" becomes bytes A1
        // B2 C3 D4. An ID shorter than eight characters makes substring throw.
        return BaseEncoding.base16().decode(getInstance().getAndroidId().substring(0, 8).toUpperCase());
    }
}
