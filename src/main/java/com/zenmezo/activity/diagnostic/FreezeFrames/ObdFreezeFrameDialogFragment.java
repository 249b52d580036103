package com.zenmezo.activity.diagnostic.FreezeFrames;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.zenmezo.BTconnection.deviceData.ErrorsTablesObd.ErrorsTablesObd;
import com.zenmezo.StateManager;
import com.zenmezo.activity.diagnostic.obdDiagnostic.ObdFreezeFrameDataDisplayer;
import com.zenmezo.basic.R;

public class ObdFreezeFrameDialogFragment extends DialogFragment {

    public static ObdFreezeFrameDialogFragment newInstance(long errorCode) {
        ObdFreezeFrameDialogFragment fragment = new ObdFreezeFrameDialogFragment();
        Bundle args = new Bundle();
        args.putLong("codeID", errorCode);
        fragment.setArguments(args);
        return fragment;
    }

    protected ObdFreezeFrameDataDisplayer dataDisplayer;

    /**
     * Returns the first freeze frame whose code equals errorCode, or null if none does; subclasses
     * may override the lookup.
     */
    protected ErrorsTablesObd.OBDFreezeFrame findFrame(final long errorCode, ErrorsTablesObd tables) {
        return Iterables.
                find(tables.getFreezeFrames(), new Predicate<ErrorsTablesObd.OBDFreezeFrame>() {
                    @Override
                    public boolean apply(ErrorsTablesObd.OBDFreezeFrame item) {
                        return (item.getErrorCode() == errorCode);
                    }
                }, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_diag_obd_freeze_frame, null, false);
        dialog.setContentView(rootView);

        long errorCode = getArguments().getLong("codeID");

        final ErrorsTablesObd errorsTables = StateManager.getInstance().getErrorsTables();

        // With no OBD error tables loaded the fragment dismisses itself, which removes it with the
        // dialog; the dialog is still returned, because onCreateDialog must return one.
        if (null == errorsTables) {
            dismiss();
            return dialog;
        }

        ErrorsTablesObd.OBDFreezeFrame frame = findFrame(errorCode, errorsTables);
        // A code with no matching OBD frame dismisses the fragment before any views are bound.
        if (frame == null) {
            // no FF data
            dismiss();
            return dialog;
        }

        ButterKnife.inject(this, rootView);
        dataDisplayer = new ObdFreezeFrameDataDisplayer(new Handler());
        dataDisplayer.bindViews(rootView);
        dataDisplayer.setFrame(frame);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume() so the window exists; it sets full width and content height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
