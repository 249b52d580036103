/*
 * Text view that sets its own text to the app's version name in every constructor, replacing any
 * text given in layout attributes.
 */
package com.zenmezo.activity.readme;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows current app version
 */
public class VersionView extends TextView {
    public VersionView(Context context) {
        super(context);
        showVersion();
    }
    public VersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showVersion();
    }
    public VersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showVersion();
    }
    private void showVersion() {
        setText(getVersion());
    }
    private String getVersion() {
        String version = "1.2.6";
        // Layout previews have no installed package to query, so the literal is shown there.
        if (isInEditMode()) {
            return version;
        }
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and the literal above is returned.
            e.printStackTrace();
        }
        return version;
    }
}
