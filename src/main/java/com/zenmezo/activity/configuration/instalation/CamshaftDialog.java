/*
 * Asks the user to confirm a camshaft warning and reports a yes answer on the shared Otto bus.
 * newInstance stores the rpm value in the arguments bundle, and build adds the message and the
 * yes/no buttons. The yes handler posts a CamshaftDialogPositiveResult carrying that value, then
 * dismisses; no only dismisses.
 */
package com.zenmezo.activity.configuration.instalation;

import android.os.Bundle;
import android.view.View;

import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class CamshaftDialog extends SimpleDialogFragment {
    final void onPositiveClicked(){
        // -1 is returned when the key is missing, and the subscriber treats any value of zero or
        // below as an error.
        int rpmValue = getArguments().getInt("rpmValue", -1);
        BusProvider.getBus().post(new CamshaftDialogPositiveResult(rpmValue));
        dismiss();
    }

    final void onNegativeClicked(){
        dismiss();
    }

    /**
     * This is a non-static inner class, so each result holds a reference to the dialog that posted
     * it. It is package-private, so only subscribers in this package can name it.
     */
    class CamshaftDialogPositiveResult{
        int rpmValue;
        CamshaftDialogPositiveResult(int rpmValue) {
            this.rpmValue = rpmValue;
        }
    }

    public static CamshaftDialog newInstance(int rpmValue) {
        CamshaftDialog dialog = new CamshaftDialog();

        Bundle args = new Bundle();
        args.putInt("rpmValue", rpmValue);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        return super
                .build(builder)
                .setMessage(R.string.config_instalation_camshaft_varanty_warning)
                .setPositiveButton(android.R.string.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPositiveClicked();
                    }
                })
                .setNegativeButton(android.R.string.no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNegativeClicked();
                    }
                });
    }
}
