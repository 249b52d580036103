/*
 * Tablet form of the OBD error list that adds a freeze frame panel beside the list. onCreateView
 * inflates the tablet layout, puts the freeze frame layout into the container and binds views. The
 * base onActivityCreated then creates and fills the adapter, and after that an observer is
 * registered. From then on every adapter change shows the panel only while there are errors.
 * Clicking a row keeps just that row checked instead of opening the base class's freeze frame
 * dialog.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ErrorsTablesChanged;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

import static com.zenmezo.module.OBD.OBD_Flags_Bits.OBDFlag.obdflg_isSystemConnected;

public class ObdDiagnosticErrorsFragmentTablets extends ObdDiagnosticFragment {

    /**
     * Bound in onCreateView; shown or hidden only by updateFreezeContainerVisibility.
     */
    View freezeContainer;
    /**
     * Keeps the freeze frame panel in step with the list whenever the adapter changes.
     */
    DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFreezeContainerVisibility();
        }
    };

    /**
     * Needs both adapter and freezeContainer set, which holds from inside the base
     * onActivityCreated onward, because loadErrors is first called there. An empty error table
     * hides the panel and leaves only the list.
     */
    private void updateFreezeContainerVisibility() {
        if (adapter.getCount() > 0) {
            freezeContainer.setVisibility(View.VISIBLE);
        } else {
            freezeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before binding, the container is emptied and then given the freeze frame layout, so it
        // holds exactly that one child.
        View view = inflater.inflate(R.layout.fragment_diag_errors_tablets, container, false);
        ((FrameLayout) view.findViewById(R.id.freezeContainer)).removeAllViews();
        ((FrameLayout) view.findViewById(R.id.freezeContainer)).addView(View.inflate(getActivity(), R.layout.fragment_diag_obd_freeze_frame, null));
        ButterKnife.inject(this, view);
        // The flag seen at creation, as the base records it, for the resume check.
        if (StateManager.getInstance().isConnected()) {
            systemConnected = (Boolean) StateManager.getInstance().getReadingsObd().getBitFlags().get(obdflg_isSystemConnected.ordinal());
        } else {
            systemConnected = false;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once on each new adapter, which the base creates here.
        adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Keep only the clicked item checked
        SparseBooleanArray checkedItems = l.getCheckedItemPositions();
        // Unchecks every checked position except the clicked one. super is not called, so the base
        // freeze frame dialog never opens on tablets.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (checkedItems.get(i) && i != position) {
                l.setItemChecked(i, false);
            }
        }
    }

    @Override
    protected void loadErrors() {
        super.loadErrors();
        // loadErrors changes items without notifying the adapter, so the observer does not fire,
        // and the panel visibility is updated explicitly here.
        updateFreezeContainerVisibility();
    }

    @Override
    @Subscribe
    public void onRefreshEvent(ErrorsTablesChanged event) {
        // refreshList reloads the items and then notifies the adapter, which fires dataSetObserver
        // and updates the panel.
        refreshList();
    }

}
