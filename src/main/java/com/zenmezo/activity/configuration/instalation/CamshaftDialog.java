package com.zenmezo.activity.configuration.instalation;

import android.os.Bundle;
import android.view.View;

import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class CamshaftDialog extends SimpleDialogFragment {
    final void onPositiveClicked(){
        // Defaults to -1 when the argument is missing; the receiver treats values of 0 or less as
        // an error, so a missing value is never sent on.
        int rpmValue = j().getInt("rpmValue", -1);
        // The result goes out over the event bus, not a callback, so only a subscriber registered
        // at that moment receives it.
        BusProvider.getBus().a(new CamshaftDialogPositiveResult(rpmValue));
        a();
    }

    final void onNegativeClicked(){
        a();
    }

    class CamshaftDialogPositiveResult{
        int rpmValue;
        CamshaftDialogPositiveResult(int rpmValue) {
            this.rpmValue = rpmValue;
        }
    }

    /**
     * The rpm value is kept in the arguments Bundle so it is still there when the fragment is
     * recreated.
     */
    public static CamshaftDialog newInstance(int rpmValue) {
        CamshaftDialog pausePlayDialog = new CamshaftDialog();

        Bundle args = new Bundle();
        args.putInt("rpmValue", rpmValue);

        pausePlayDialog.g(args);
        return pausePlayDialog;
    }

    @Override
    protected BaseDialogFragment.Builder a(BaseDialogFragment.Builder builder) {
        return super
                .a(builder)
                .b(R.string.config_instalation_camshaft_varanty_warning)
                .a(android.R.string.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPositiveClicked();
                    }
                })
                .b(android.R.string.no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNegativeClicked();
                    }
                });
    }
}
