package com.zenmezo.widgets.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Toast;

import com.zenmezo.basic.R;
import com.zenmezo.module.G4.VersionManager;

/**
 * TwoLineSpinner whose items each need a controller version (spinnerVersions, a string array with
 * one version letter per item). An item the connected controller does not support is refused:
 * the selection stays where it was and a toast names the version that brings the option.
 */
public class TwoLineSpinnerVersionDepend extends TwoLineSpinner {

    private String[] versions;

    public TwoLineSpinnerVersionDepend(Context context) {
        super(context);
    }

    public TwoLineSpinnerVersionDepend(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoLineSpinnerVersionDepend);
        int versionsResId = a.getResourceId(R.styleable.TwoLineSpinnerVersionDepend_spinnerVersions, 0);
        a.recycle();
        if (versionsResId != 0) {
            versions = getResources().getStringArray(versionsResId);
        }
    }

    @Override
    public void setSelection(int position) {
        if (versions != null && position >= 0 && position < versions.length) {
            char version = versions[position].charAt(0);
            if (!VersionManager.getInstance().isSupported(version)) {
                Toast.makeText(getContext(), getContext().getString(R.string.option_available_from_version) + "4.0" + version,
                        Toast.LENGTH_LONG).show();
                return;
            }
        }
        super.setSelection(position);
    }
}
