/*
 * Lists the device's stored EEPROM errors and links them to freeze frames, reading both from the
 * StateManager into an ErrorsAdapter. onActivityCreated builds the adapter and runs refreshAll
 * before attaching it. After that, bus events delivered between onResume and onPause reload the
 * errors or the frames and notify the adapter. On first creation with a connection, onCreateView
 * requests the errors, and the IDiagnosticCommands methods read or erase errors on demand. Tapping
 * a row opens a freeze frame dialog when that error has a frame.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromError;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrors;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrame;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrames;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.EepromErrorsChanged;
import com.zenmezo.UIOttoEvents.FreezeFramesChanged;
import com.zenmezo.UiState;
import com.zenmezo.activity.diagnostic.FreezeFrames.FreezeFrameDialogFragment;
import com.zenmezo.activity.diagnostic.IDiagnosticCommands;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.zenmezo.module.ModuleManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

//----------------------------------------------------------------------------------------------
public class DiagnosticErrorsFragment extends ListFragment implements IDiagnosticCommands
//----------------------------------------------------------------------------------------------
{
    /**
     * Created in onActivityCreated and used by every refresh method, so those must not run before onActivityCreated.
     */
    ErrorsAdapter   adapter;

    TextView statusTV;

    /**
     * Loads the errors before the freeze frames and does not notify the adapter. In
     * onActivityCreated it runs before setListAdapter, so the list sees the filled adapter when it
     * is attached.
     */
    protected void refreshAll() {
        refreshEepromErrors();
        loadFreezeFrames();
    }

    //------------------------------------------------------------------------------------------
    private void loadFreezeFrames()
    //------------------------------------------------------------------------------------------
    {
        // A non-null store replaces the adapter's list reference with the store's list; a null
        // store empties the adapter's current list in place.
        FreezeFrames freezeFrames = StateManager.getInstance().getFreezeFrames();

        if (freezeFrames != null)
            adapter.freezeFrames = freezeFrames.getFrames();
        else
            adapter.freezeFrames.clear();
    }

    //------------------------------------------------------------------------------------------
    private void loadEepromErrors(EepromErrors errors) {
     //------------------------------------------------------------------------------------------
     // errors with an empty status are removed from the list
        ArrayList<EepromError>  err = errors.getErrors();

    // The resulting set contains a new or updated item for each valid error ...
        for(int i = 0; i<err.size(); i++)
        {
            EepromError error = err.get(i);

            // Error codes are 1-based list positions, so the error at index 2 gets code 3, and
            // that code is the key for its wrapper. A status value of 0 drops any existing
            // wrapper. Any other value replaces the error in the existing wrapper or adds a new
            // one, so running the loop again updates wrappers rather than duplicating them.
            int code = i+1;

            EepromErrorDisplayWrapper wrapper = adapter.findErrorWrapper(code);

            if(error.getStatus().getValue()==0)
            {
                if(wrapper!=null)
                    adapter.errorWrappers.remove(wrapper);
            }
            else
            {
                if(wrapper!=null)
                    wrapper.setError(error);
                else
                    adapter.errorWrappers.add(new EepromErrorDisplayWrapper(error, code));
            }
        }
    }

    public static DiagnosticErrorsFragment newInstance()
    {
        return new DiagnosticErrorsFragment();
    }

    //------------------------------------------------------------------------------------------
    void refreshEepromErrors()
    //------------------------------------------------------------------------------------------
    {
       EepromErrors errors = StateManager.getInstance().getEepromErrors();

        // With no stored errors, both the wrappers and the data bytes are cleared, and the list
        // empties at the next notify.
        if (errors == null) {
            adapter.errorWrappers.clear();
            adapter.dataBytes.clear();
        }
        else {
            // The header bytes flag the errors present now; the work times give the hours since
            // each error.
            adapter.setDataBytes(errors.getBytes());
            // ignitionTime comes from the petrol work time and engineTime from the gas work time,
            // both read as ints from the current readings.
            adapter.setIgnitionTime(UiState.getInstance().getReadings().getWorkTimeOnPetrol().getInt());
            adapter.setEngineTime(UiState.getInstance().getReadings().getWorkTimeOnGas().getInt());

            // This is the only call to loadEepromErrors, and it runs only in the branch where
            // errors is non-null.
            loadEepromErrors(errors);
        }
    }

    //------------------------------------------------------------------------------------------
    void showEepromErrors() {
    //------------------------------------------------------------------------------------------
        refreshEepromErrors();
        // refreshEepromErrors does not notify, so this call is what makes the list redraw with the
        // new wrappers.
        adapter.notifyDataSetChanged();

        // When the device reports zero errors, the same message is shown both as a toast and in
        // statusTV; once it reports errors again, statusTV is emptied.
        if(UiState.getInstance().getReadings().getEepromErrorCount().getInt() == 0){
            // The HTML puts the result title in a heading and the no-errors message in italics,
            // followed by a line break.
            Spanned toastText = Html.fromHtml(String.format("<h1>%s</h1><i>%s</i>" + "<br> ", getString(R.string.read_errors_result),getString(R.string.no_errors_registered)));
            Toast.makeText(getContext(), toastText, Toast.LENGTH_LONG).show();
            statusTV.setText(toastText);

        }
        else
            statusTV.setText(null);
    }

    //------------------------------------------------------------------------------------------
    void refreshFreezeFrames()
    //------------------------------------------------------------------------------------------
    {
        loadFreezeFrames();
        adapter.notifyDataSetChanged();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    //------------------------------------------------------------------------------------------
    {
        View view = inflater.inflate(R.layout.fragment_diag_errors, container, false);

// rimuovo l'obdlabel
        View v = view.findViewById(R.id.obdLabel);
        // The obdLabel view is detached from its parent right after inflation, so this fragment
        // never shows it.
        ViewGroup parent = (ViewGroup) v.getParent();
        parent.removeView(v);

        // isConnected is checked here as well as in readErrors, so opening the screen while
        // disconnected shows no connect-first toast. The savedInstanceState check limits the
        // request to first creation, so a fragment recreated after a configuration change does not
        // request again.
        if (StateManager.getInstance().isConnected()) {

            if(savedInstanceState==null)
                readErrors(getContext());
        }

        // Binding comes after the request, so statusTV stays null until this line.
        ButterKnife.inject(this, view);

        return view;
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    //------------------------------------------------------------------------------------------
    {
        // The row id is treated as the error code. The wrapper's position, which loadEepromErrors
        // sets to that same code, then selects the freeze frame, and the dialog opens with the id
        // only when a frame exists.
        EepromErrorDisplayWrapper wrapper = adapter.findErrorWrapper((int)id);

        FreezeFrame frame = adapter.findFreezeFrame(wrapper.getPosition());

        if (frame != null)
            FreezeFrameDialogFragment.newInstance(id).show(getFragmentManager(), "FreezeFrameDialog");
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void readErrors(Context context)
    //------------------------------------------------------------------------------------------
    {
        // When disconnected it shows the connect-first toast instead of requesting. Otherwise it
        // asks the ModuleManager for the errors and confirms with a short toast.
        if (!StateManager.getInstance().isConnected())
            Toast.makeText(context, context.getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
        else {

            ModuleManager.getInstance().requestErrors();
            Toast.makeText(context, R.string.reading_errors, Toast.LENGTH_SHORT).show();
        }
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void eraseErrors(Context context)
    //------------------------------------------------------------------------------------------
    {

        // Clearing goes through the ActionManager with the clear-all action code. The tablet
        // subclass watches DoActionResultEvent for this same code to empty its detail pane.
        ActionManager.getInstance().doAction(context, G4_ACTION.doACT_APP_clearAllErrors.getCode(), true, null);

    }


    //------------------------------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    //------------------------------------------------------------------------------------------
    {
        super.onActivityCreated(savedInstanceState);

        // The adapter exists only from this point on. refreshAll fills it and it is then attached,
        // so the first draw of the list already has data.
        adapter = new ErrorsAdapter(getActivity());

        refreshAll();

        setListAdapter(adapter);
    }

    /**
     * Bus handlers run only while the fragment is registered, which happens in onResume and is undone in
     * onPause.
     */
    @Subscribe
    public void onRefreshEepromErrorsEvent(EepromErrorsChanged errorsChanged)  { showEepromErrors(); }
    @Subscribe
    public void onRefreshFreezeFramesEvent(FreezeFramesChanged freezeChanged)  { refreshFreezeFrames(); }

    //------------------------------------------------------------------------------------------
    @Override
    public void onResume()
    //------------------------------------------------------------------------------------------
    {
        super.onResume();

        BusProvider.getBus().register(this);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onPause()
    //------------------------------------------------------------------------------------------
    {
        super.onPause();

        BusProvider.getBus().unregister(this);
    }
}
