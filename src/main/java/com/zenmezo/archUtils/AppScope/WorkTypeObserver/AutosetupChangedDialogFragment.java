package com.zenmezo.archUtils.AppScope.WorkTypeObserver;

import android.os.Bundle;
import android.view.View;

import com.zenmezo.activity.autosetup.AutosetupActivity;
import com.zenmezo.basic.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * Dialog offering to open AutosetupActivity; both buttons close it afterwards.
 */
public class AutosetupChangedDialogFragment extends SimpleDialogFragment {

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        return builder.a(R.string.autosetup_detected_dialog_title)
                .b(R.string.autosetup_detected_dialog_msg)
                .a(android.R.string.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Starts the activity from the hosting activity before the dialog is
                        // dismissed.
                        n().startActivity(AutosetupActivity.newIntent(v.getContext()));
                        a();
                    }
                })
                .b(android.R.string.no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a();
                    }
                });
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Applied after the base setup so it is not overridden by the defaults.
        c(true);
    }
}
