/*
 * Process-wide holder of an Android Context, which variables use to read string resources and the
 * current locale.
 */
package com.zenmezo.DataBinding.Variables;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class VariablesManager
{
    private static VariablesManager instance;
    private final Context context;

    private VariablesManager(Context context)
    {
        this.context = context;
    }

    public static VariablesManager getInstance()
    {
        // Returns null until initialize has run; each initialize call replaces the instance.
        return instance;
    }

    public static void initialize(Context context)
    {
        instance = new VariablesManager(context);
    }

    public String getString(int resId)
    {
        return context.getResources().getString(resId);
    }

    public Locale getLocale()
    {
        Configuration configuration = null;
        try
        {
            configuration = context.getResources().getConfiguration();
            // Any failure reading the configuration falls through to the JVM default locale.
            return configuration.locale;
        }
        catch (Exception e)
        {
        }
        return Locale.getDefault();
    }
}
