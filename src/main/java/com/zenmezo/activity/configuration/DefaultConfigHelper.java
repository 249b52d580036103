package com.zenmezo.activity.configuration;

import android.content.Context;
import android.util.Log;

/**
 * Helper for the standard-options button; at present it only writes a debug log line.
 */
public class DefaultConfigHelper {

	public static void setStandardOptions(Context context) {
		Log.d("Set standard", context.toString());
	}
}
