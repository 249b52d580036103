/*
 * Tablet variant of the errors list, shown beside a freeze frame detail fragment.
 * onActivityCreated switches the list to multiple choice and looks up that fragment by id as an
 * IFreezeFrameCallback. A row tap keeps at most one row checked and sends the matching frame, or
 * null, to the callback. A data set observer shows freezeContainer only while the adapter has
 * rows, and a successful clear-all result empties the detail pane.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.OttoEvents.DoActionResultEvent;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.UIOttoEvents.EepromErrorsChanged;
import com.zenmezo.UIOttoEvents.FreezeFramesChanged;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

//----------------------------------------------------------------------------------------------
public class DiagnosticErrorsFragmentTablets extends DiagnosticErrorsFragment
//----------------------------------------------------------------------------------------------
{
    View                    freezeContainer;

    /**
     * Set in onActivityCreated; both row clicks and action results call it, so both depend on that
     * lookup finding the fragment.
     */
    IFreezeFrameCallback    freezeFrameCallback;

    /**
     * Re-runs the visibility rule whenever the adapter reports a change, such as after
     * notifyDataSetChanged.
     */
    DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFreezeContainerVisibility();
        }
    };

    //------------------------------------------------------------------------------------------
    public static DiagnosticErrorsFragmentTablets newTabletsInstance()
    //------------------------------------------------------------------------------------------
    {
        return new DiagnosticErrorsFragmentTablets();
    }

    //------------------------------------------------------------------------------------------
    final void updateFreezeContainerVisibility()
    //------------------------------------------------------------------------------------------
    {
        // Uses the adapter's row count, so the container hides as soon as the list empties, for
        // example when the errors are cleared and the adapter is notified.
        if (adapter.getCount() > 0)
            freezeContainer.setVisibility(View.VISIBLE);
        else
            freezeContainer.setVisibility(View.GONE);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    //------------------------------------------------------------------------------------------
    {
        // Does not call the base onCreateView, so on tablets the obdLabel is kept and no error
        // read starts automatically on creation.
        View view = inflater.inflate(R.layout.fragment_diag_errors_tablets, container, false);

        ButterKnife.inject(this, view);

        return view;
    }


    //------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState)
    //------------------------------------------------------------------------------------------
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    //------------------------------------------------------------------------------------------
    {
        // Multiple-choice mode is set in onActivityCreated, and this method clears every other checked row, so at
        // most one row stays checked.
        boolean checked = l.isItemChecked(position);

        SparseBooleanArray selected = l.getCheckedItemPositions();

        // only one item stays checked at a time
        for (int i = 0; i < l.getAdapter().getCount(); ++i)
            if (selected.get(i) && i != position)
                l.setItemChecked(i, false);

        // The checked state was read before the loop, so it reflects this tap. A checked row sends
        // the frame found by id, and an unchecked row sends null so the detail pane empties.
        if (checked)
            freezeFrameCallback.onFrameReceived(adapter.findFreezeFrame(id));
        else
            freezeFrameCallback.onFrameReceived(null);
    }

    //------------------------------------------------------------------------------------------
    @Override
    protected void refreshAll()
    //------------------------------------------------------------------------------------------
    {
        // The base refresh runs first, so the row count used for visibility reflects the errors
        // just loaded.
        super.refreshAll();

        // refreshAll runs only from onActivityCreated, so the observer is registered once per activity creation.
        // The visibility is then set right away instead of waiting for a change event.
        adapter.registerDataSetObserver(observer);
        updateFreezeContainerVisibility();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    //------------------------------------------------------------------------------------------
    {
        super.onActivityCreated(savedInstanceState);

        // Multiple choice lets a second tap uncheck a checked row, which onListItemClick turns
        // into a null frame.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getListView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The detail fragment must have the id freezeFrame and implement IFreezeFrameCallback, or
        // the cast throws ClassCastException. If no fragment has that id, the callback stays null.
        freezeFrameCallback = (IFreezeFrameCallback) getFragmentManager().findFragmentById(R.id.freezeFrame);
    }

    //------------------------------------------------------------------------------------------
    @Subscribe
    public void onDoActionResult(DoActionResultEvent clearErrorsEvent)
    //------------------------------------------------------------------------------------------
    {
        // Only a successful result for the clear-all action code empties the detail pane; results
        // for other actions are ignored.
        if (clearErrorsEvent.getActionCode() == G4_ACTION.doACT_APP_clearAllErrors.getCode()
                && clearErrorsEvent.getSuccess())
            freezeFrameCallback.onFrameReceived(null);
    }


    @Override
    @Subscribe
    public void onRefreshEepromErrorsEvent(EepromErrorsChanged errorsChanged) { super.onRefreshEepromErrorsEvent(errorsChanged); }

    @Override
    @Subscribe
    public void onRefreshFreezeFramesEvent(FreezeFramesChanged freezeChanged) { super.onRefreshFreezeFramesEvent(freezeChanged); }
}
