/*
 * Coach mark for the configuration screen; its id is the one case that
 * CoachMarkHelper.showIfNotShown opens.
 */
package com.zenmezo.coachmark;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ConfigurationCoachMark extends CoachmarkDialogFragment {
    @Override
    protected String getCoachMarkId() {
        return "CONFIGURATION_CM";
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent, so the view is unattached until the dialog sets it as its
        // content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.coachmark_configuration, null, false);
        // Binds this fragment's annotated view fields to views in the inflated layout.
        ButterKnife.inject(this, view);
        return view;
    }

}
