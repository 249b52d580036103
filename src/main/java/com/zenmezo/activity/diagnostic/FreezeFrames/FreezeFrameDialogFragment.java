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
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrame;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrames;
import com.zenmezo.StateManager;
import com.zenmezo.activity.diagnostic.standardDiagnostic.FreezeFrameDataDisplayer;
import com.zenmezo.basic.R;

public class FreezeFrameDialogFragment extends DialogFragment {

    /**
     * The error code is stored under "codeID" and read back with the same key in onCreateDialog,
     * so both must change together.
     */
    public static FreezeFrameDialogFragment newInstance(long errorCode) {
        FreezeFrameDialogFragment fragment = new FreezeFrameDialogFragment();
        Bundle args = new Bundle();
        args.putLong("codeID", errorCode);
        fragment.setArguments(args);
        return fragment;
    }

    private FreezeFrameDataDisplayer dataDisplayer;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_diag_freeze_frame, null, false);
        dialog.setContentView(rootView);

        // Reading args assumes the fragment was built with newInstance; otherwise there is no
        // argument bundle.
        final long errorCode = getArguments().getLong("codeID");

        final FreezeFrames freezeFrames = StateManager.getInstance().getFreezeFrames();

        // Without freeze frames in the shared state the fragment is dismissed at once, with its
        // dialog, which is still returned, since onCreateDialog must not return null.
        if (null == freezeFrames) {
            dismiss();
            return dialog;
        }
        FreezeFrame frame = Iterables.find(freezeFrames.getFrames(), new Predicate<FreezeFrame>() {
            @Override
            public boolean apply(FreezeFrame item) {
                // Matches on the frame's error code widened to long, so an int code of 5 matches an
                // errorCode of 5L; the first match wins.
                return (item.getErrorCode().getValue().intValue() == errorCode);
            }
        }, null);
        // Iterables.find returns the given default of null when nothing matches, so a missing
        // frame dismisses the fragment.
        if (frame == null) {
            // no FF data
            dismiss();
            return dialog;
        }

        ButterKnife.inject(this, rootView);
        dataDisplayer = new FreezeFrameDataDisplayer(new Handler());
        dataDisplayer.bindViews(rootView);
        dataDisplayer.setFrame(frame);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widens the dialog to full width once it is started; the height follows its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
