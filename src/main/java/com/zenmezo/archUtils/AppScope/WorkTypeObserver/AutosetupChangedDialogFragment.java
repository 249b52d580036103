/*
 * Yes/no dialog that, on yes, opens AutosetupActivity and closes itself, and on no just closes.
 */
package com.zenmezo.archUtils.AppScope.WorkTypeObserver;

import android.os.Bundle;
import android.view.View;

import com.zenmezo.activity.autosetup.AutosetupActivity;
import com.zenmezo.basic.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class AutosetupChangedDialogFragment extends SimpleDialogFragment {

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        return builder.setTitle(R.string.autosetup_detected_dialog_title)
                .setMessage(R.string.autosetup_detected_dialog_msg)
                .setPositiveButton(android.R.string.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The intent is built from the clicked view's context but started through
                        // the hosting activity. The dialog is dismissed after the launch.
                        getActivity().startActivity(AutosetupActivity.newIntent(v.getContext()));
                        dismiss();
                    }
                })
                .setNegativeButton(android.R.string.no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this fragment instance across activity recreation, such as a rotation, instead
        // of recreating it.
        setRetainInstance(true);
    }
}
