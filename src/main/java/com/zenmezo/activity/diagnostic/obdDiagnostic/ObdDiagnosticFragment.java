/*
 * Lists the OBD error codes held in StateManager and drives reading and clearing them.
 * onActivityCreated creates the adapter and fills it through loadErrors. loadErrors turns recorded
 * and pending codes into ObdErrorWrapper rows, takes their descriptions from string resources and
 * flags the rows that have a freeze frame. While the fragment is resumed, bus events reload the
 * list when the tables change and show status text when a read or clear finishes. onResume
 * restarts the hosting activity when the system connected flag differs from the one stored in
 * onCreateView.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.ErrorsTablesObd.ErrorsTablesObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ErrorsTablesChanged;
import com.zenmezo.UIOttoEvents.ObdFlagsChanged;
import com.zenmezo.activity.diagnostic.FreezeFrames.ObdFreezeFrameDialogFragment;
import com.zenmezo.activity.diagnostic.IDiagnosticCommands;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.zenmezo.module.OBD.OBD_ACTION;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import static com.zenmezo.module.OBD.OBD_Flags_Bits.OBDFlag.obdflg_isClearErrorsFinished;
import static com.zenmezo.module.OBD.OBD_Flags_Bits.OBDFlag.obdflg_isReadErrorsFinished;
import static com.zenmezo.module.OBD.OBD_Flags_Bits.OBDFlag.obdflg_isSystemConnected;

public class ObdDiagnosticFragment extends ListFragment implements IDiagnosticCommands {

    /**
     * Bound in onCreateView; its text survives recreation under the info_tv key.
     */
    TextView statusTV;

    /**
     * Created in onActivityCreated, so it is null before then, and loadErrors or refreshList must
     * not run earlier.
     */
    ObdErrorAdapter adapter;
    /**
     * System connected flag captured in onCreateView and compared against the live flag on each
     * resume.
     */
    Boolean systemConnected;

    /**
     * Acts only once the clear finished flag is set. getClearErrorsState indexes
     * R.array.clear_errors_state, so it must fall inside that array. After the status is shown,
     * the list is emptied and the adapter notified.
     */
    private void showClearErrorsResult() {
        ReadingsObd readingsObd = StateManager.getInstance().getReadingsObd();

        if ((Boolean) readingsObd.getBitFlags().get(obdflg_isClearErrorsFinished.ordinal())) {
            String statusStr = getResources().getStringArray(R.array.clear_errors_state)[readingsObd.getClearErrorsState()];
            Toast.makeText(getContext(), statusStr, Toast.LENGTH_SHORT).show();
            statusTV.setText(statusStr);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void showReadErrorsResult() {
        ReadingsObd readingsObd = StateManager.getInstance().getReadingsObd();

        // Each of the three states indexes R.array.read_errors_state. The HTML result is shown
        // both in a long toast and in statusTV.
        if ((Boolean) readingsObd.getBitFlags().get(obdflg_isReadErrorsFinished.ordinal())) {
            Spanned statusStr = Html.fromHtml(String.format(
                    "<h1>%s</h1>" +
                            "<b>%s</b><br><i>%s</i><br> " +
                            "<b>%s</b><br><i>%s</i><br> " +
                            "<b>%s</b><br><i>%s</i><br> ",

                    getString(R.string.read_errors_result),
                    getString(R.string.recorded_errors),
                    getResources().getStringArray(R.array.read_errors_state)[readingsObd.getRecordedErrorsState()],
                    getString(R.string.pending_errors),
                    getResources().getStringArray(R.array.read_errors_state)[readingsObd.getPendingErrorsState()],
                    getString(R.string.freeze_frame),
                    getResources().getStringArray(R.array.read_errors_state)[readingsObd.getFreezeFrameState()]));

            Toast.makeText(getContext(), statusStr, Toast.LENGTH_LONG).show();
            statusTV.setText(statusStr);
        }
    }

    private boolean isObdReady() {
        return StateManager.getInstance().isSessionFlag();
    }

    /**
     * For each freeze frame, Iterables.find returns the first wrapper with the same code, or null,
     * and only that wrapper is flagged. Frames with no matching row are ignored. Recorded rows
     * come first, so a code that is both recorded and pending has only its recorded row marked.
     */
    private void markFreezeFrameErrors(ArrayList<ObdErrorWrapper> list) {
        for (final ErrorsTablesObd.OBDFreezeFrame frame : (ArrayList<ErrorsTablesObd.OBDFreezeFrame>) StateManager.getInstance().getErrorsTables().getFreezeFrames()) {
            ObdErrorWrapper errorWrapper = Iterables.find(list, new Predicate<ObdErrorWrapper>() {
                @Override
                public boolean apply(ObdErrorWrapper input) {
                    return frame.getErrorCode() == input.getCode();
                }
            }, null);

            if (errorWrapper != null) {
                errorWrapper.setFreezeFrame(true);
            }
        }
    }

    public static ObdDiagnosticFragment newInstance() {
        return new ObdDiagnosticFragment();
    }
    /**
     * loadErrors edits items without notifying, so the adapter is notified afterwards to redraw.
     */
    void refreshList() {
        loadErrors();
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diag_errors, container, false);
        ButterKnife.inject(this, view);

        // A read starts only on a first creation while connected. After recreation the saved
        // status text is restored instead of sending another read.
        if (StateManager.getInstance().isConnected()) {
            systemConnected = (Boolean) StateManager.getInstance().getReadingsObd().getBitFlags().get(obdflg_isSystemConnected.ordinal());
            if (savedInstanceState == null) {
                readErrors(getContext());
            }
            else {
                statusTV.setText(savedInstanceState.getString("info_tv"));
            }
        } else {
            systemConnected = false;
        }

        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The id comes from ObdErrorAdapter.getItemId, which returns the error code, so the dialog
        // receives the code rather than the position.
        if (adapter.items.get(position).hasFreezeFrame()) {
            ObdFreezeFrameDialogFragment.newInstance(id).show(getFragmentManager(), "ObdFreezeFrameDialog");
        }
    }

    @Override
    public void readErrors(Context context) {
        // Sends the read all errors command only when connected and the session flag is set; each
        // other case just shows its own toast. Nothing local changes here; the list and status
        // text are updated only by the bus handlers.
        if (StateManager.getInstance().isConnected()) {
            if (isObdReady()) {
                ActionManager.getInstance().runObdCommand(context, OBD_ACTION.doACT_OBD_READ_ALL_ERRORS.getCode());
                Toast.makeText(context, R.string.reading_errors, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.no_obd_connection, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
        }
    }

    void loadErrors() {
        ErrorsTablesObd obd_errors = StateManager.getInstance().getErrorsTables();
        // Items are cleared first, so a null or empty table leaves an empty list.
        adapter.items.clear();

        if (obd_errors == null || obd_errors.getErrorsCount() == 0) {
            return;
        }

        // Recorded errors
        for (int code : obd_errors.getRecordedErrors()) {
            // Zero codes are skipped and get no row.
            if (code == 0) {
                continue;
            }

            int id = 0;
            String description;
            try {
                // The formatted code, such as P0133, is used as the string resource name.
                // getIdentifier returns 0 when no such string exists, getString(0) then throws
                // NotFoundException, and the row gets --- as its description.
                id = getResources().getIdentifier(ObdErrorWrapper.formatErrorCode(code), "string", getActivity().getApplicationContext().getPackageName());
                description = getString(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                description = "---";
            }

            // true marks the row as recorded.
            adapter.items.add(new ObdErrorWrapper(description, code, true));
        }

        // Pending errors
        for (int code : obd_errors.getPendingErrors()) {
            if (code == 0) {
                continue;
            }

            int id = 0;
            String description;
            try {
                id = getResources().getIdentifier(ObdErrorWrapper.formatErrorCode(code), "string", getActivity().getApplicationContext().getPackageName());
                description = getString(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                description = "---";
            }

            // false marks the row as pending; pending rows follow all recorded rows in the list.
            adapter.items.add(new ObdErrorWrapper(description, code, false));
        }

        // Mark errors that have a freeze frame
        markFreezeFrameErrors(adapter.items);
    }

    @Override
    public void eraseErrors(Context context) {
        if (StateManager.getInstance().isConnected()) {
            if (isObdReady()) {
                // Same connection and session checks as readErrors, but sends the clear errors
                // command.
                ActionManager.getInstance().runObdCommand(context, OBD_ACTION.doACT_OBD_CLEAR_ERRORS.getCode());
                Toast.makeText(context, R.string.clearing_errors, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.no_obd_connection, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new adapter each time onActivityCreated runs; the tablet subclass registers its
        // observer after this method returns.
        adapter = new ObdErrorAdapter();
        loadErrors();
        setListAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView, which restores it instead of reading the errors again.
        outState.putString("info_tv", statusTV.getText().toString());
    }

    @Subscribe
    public void onRefreshEvent(ErrorsTablesChanged event){
        refreshList();
    }

    @Subscribe
    public void onRefreshEvent(ObdFlagsChanged event) {
        // Both checks run on every flag change, and each acts only when its own finished flag is
        // set.
        showClearErrorsResult();
        showReadErrorsResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the bus while resumed; onPause() unregisters it, so events only arrive while the
        // view exists.
        BusProvider.getBus().register(this);
        // Restart the activity on the OBD page when the system connection state has changed
        if (StateManager.getInstance().isConnected()) {
            // Compared only while connected, so no restart happens while disconnected, even if the
            // stored flag was true.
            Boolean systemConnectedNew = (Boolean) StateManager.getInstance().getReadingsObd().getBitFlags().get(obdflg_isSystemConnected.ordinal());
            if (systemConnectedNew != systemConnected) {
                // finish is called before startActivity with the same intent.
                // FLAG_ACTIVITY_FORWARD_RESULT passes any pending result on to the new instance.
                Intent intent = getActivity().getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("page", 1);
                getActivity().finish();
                startActivity(intent);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

}
