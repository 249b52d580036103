package com.zenmezo;

import android.app.Application;
import android.content.Context;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Variables.VariablesManager;

/**
 * Application class named in the manifest. It keeps the application context for code that has
 * none at hand, and sets up the process-wide variable and binding managers before any screen
 * starts.
 */
public class KmeApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getAppContext returns null before the application is created.
        appContext = getApplicationContext();
        // The variables are initialised before the binder groups are created.
        VariablesManager.initialize(appContext);
        // One binding group for each section the device variables are declared in.
        Binder.init(new String[]{"snAppReadings", "snAppConfig", "snAppPanel", "snAppSession",
                                 "snAppStrategies", "snAppBank", "snAppNozzle"});
    }
}
