/*
 * Fragment that shows the same row layout the error list adapter uses, inflated without attaching
 * it to the container. Its three view fields match ObdErrorFragment$$ViewInjector, and onClick
 * takes no action.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmezo.basic.R;

public class ObdErrorFragment extends Fragment implements View.OnClickListener {

    TextView errorCodeTV;
    View freezeFrameIndicator;
    TextView descTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adapter_item_obd_error, container, false);
    }

    @Override
    public void onClick(View view) {
    }

}
