/*
 * Base dialog for a coach mark: a subclass supplies an id and a content view, the dialog shows
 * that view, closes on a tap on it, and records the id as shown once the dialog appears.
 */
package com.zenmezo.coachmark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.zenmezo.basic.R;

public abstract class CoachmarkDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {
    abstract protected String getCoachMarkId();
    abstract protected View createContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CoachMarksDialog);
        View v = createContentView();
        dialog.setContentView(v);
        // A tap anywhere on the content view dismisses the dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });
        // The id is recorded in onShow, so a coach mark counts as shown only after it has actually
        // appeared, not when it was built.
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        CoachMarkHelper.markShown(getActivity(), getCoachMarkId());
    }
}
