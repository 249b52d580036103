/*
 * Screen that lists live OBD parameters and offers a dialog for choosing which ones appear.
 * onAttach creates a readings displayer and a configuration displayer and registers them with the
 * host ReadingsActivity; onCreateView then runs populate, which builds an ObdReadingsAdapter over
 * the active wrappers and binds it to both displayers so later updates reach the same list.
 * Closing the picker saves the hidden pids to SharedPreferences and runs populate again. onResume
 * restarts the activity when the system-connected flag differs from the value populate recorded.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets.ConfigurationObdUpdated;
import com.zenmezo.activity.readings.ReadingsActivity;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDFlag;

import java.util.Set;

public class ReadingsObdFragment extends Fragment {

	ObdReadingsDataDisplayer readingsDisplayer;
	ObdReadingsDataDisplayerConfiguration configDisplayer;
	boolean systemConnected;

	public ReadingsObdFragment(){
		super();
		// The fragment instance and its systemConnected field survive activity recreation, but
		// onAttach still runs again and creates fresh displayers.
		this.setRetainInstance(true);
	}

	public static ReadingsObdFragment newInstance() {
		return new ReadingsObdFragment();
	}

	private void populate(View root) {

		ReadingsObd initObdReadings = StateManager.getInstance().getReadingsObd();
		// Updated only while connected; otherwise the last value stays, false on a new instance.
		if (StateManager.getInstance().isConnected())
			systemConnected = (boolean) initObdReadings.getBitFlags().get(OBDFlag.obdflg_isSystemConnected.ordinal());

		// pobierz ze shared preferences user skips
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Null when the user has never saved a choice, and init then hides nothing.
		Set skippedPIDs = prefs.getStringSet("PIDS_SKIPPED_BY_USER", null);
		ObdReadingsWrappers.init(skippedPIDs);

		// getActive copies the currently enabled and visible wrappers, so each populate needs a
		// new adapter to reflect changed visibility.
		ObdReadingsAdapter adapter = new ObdReadingsAdapter(ObdReadingsWrappers.getInstance().getActive());
		// Both displayers are bound before the immediate apply below, because applyReadings and
		// applyConfiguration write through the adapter stored here.
		readingsDisplayer.bindViews(root, adapter);
		configDisplayer.bindViews(root, adapter);

		if (StateManager.getInstance().isConnected()) {
			// programmatic trigger loading data to show immediately
			readingsDisplayer.applyReadings(StateManager.getInstance().getReadingsObd());
			configDisplayer.applyConfiguration(StateManager.getInstance().getConfigurationObd());
		}
        ((ListView) root.findViewById(R.id.readingsObdList)).setAdapter(adapter);
		// The apply calls changed the wrappers in place, so the list has to be told to redraw.
		adapter.notifyDataSetChanged();
		// Undoes the GONE set when the picker dialog opens.
		root.findViewById(R.id.readingsObdList).setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_readings_obd, container, false);
		setupViews(rootView);
		return rootView;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Displayers are created here, before onCreateView calls populate, which uses them; the
		// host must be a ReadingsActivity for the registration casts that follow.
		readingsDisplayer = new ObdReadingsDataDisplayer(new Handler());
		configDisplayer = new ObdReadingsDataDisplayerConfiguration(new Handler());
		((ReadingsActivity) activity).getReadingsHolder().addDisplayer(readingsDisplayer);
		((ReadingsActivity) activity).getConfigHolder().addDisplayer(configDisplayer);
	}

	void setupViews(final View view) {
		populate(view);

		((Button) view.findViewById(R.id.BtnChooseOBDparams)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme);
				// The main list stays hidden while the dialog is open; populate shows it again on
				// dismiss.
				view.findViewById(R.id.readingsObdList).setVisibility(View.GONE);
				dialog.setContentView(R.layout.fragment_readings_obd_params);

				final ListView paramsList = ((ListView) dialog.findViewById(R.id.OBDparamsList));
				// The picker gets the shared list itself, so hidden wrappers still appear here and
				// can be shown again.
				final ObdParamsAdapter adapter = new ObdParamsAdapter(ObdReadingsWrappers.getInstance().getList());
				paramsList.setAdapter(adapter);

				dialog.findViewById(R.id.BtnCloseDialog).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.findViewById(R.id.BtnSelectAllParams).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// showAll changes the shared wrappers; the bus event lets configuration
						// listeners redraw, and the local notify refreshes the dialog list.
						ObdReadingsWrappers.getInstance().showAll();
						BusProvider.getBus().post(new ConfigurationObdUpdated());
						adapter.notifyDataSetChanged();
						paramsList.requestLayout();
					}
				});
				dialog.findViewById(R.id.BtnSelectNone).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The readings list is rebuilt without these wrappers when the dialog
						// closes.
						ObdReadingsWrappers.getInstance().hideAll();
						BusProvider.getBus().post(new ConfigurationObdUpdated());
					}
				});
				// Runs on every close, including BtnCloseDialog: hidden pids are saved
				// synchronously with commit, then populate reinitializes the wrappers and builds a
				// new adapter from the active ones.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
						SharedPreferences.Editor prefsEdit = prefs.edit();
						prefsEdit.putStringSet("PIDS_SKIPPED_BY_USER",  ObdReadingsWrappers.getInstance().getHiddenIds());
						prefsEdit.commit();
						populate(view);

					}
				});

				dialog.setTitle(R.string.select_OBD_params);
				dialog.show();

			}
		});

		view.findViewById(R.id.BtnObdTeacher).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.getContext().startActivity(ObdReadingsInfo.createIntent(v.getContext()));
			}
		});
	}

	@Override
	public void onDetach() {
		// Removes the same displayer objects registered in onAttach, so the holders stop pushing
		// data to this fragment.
		super.onDetach();
		((ReadingsActivity) getActivity()).getReadingsHolder().removeDisplayer(readingsDisplayer);
        ((ReadingsActivity) getActivity()).getConfigHolder().removeDisplayer(configDisplayer);
	}


	@Override
	public void onResume() {
		super.onResume();

		// Compares the current system-connected bit with the value populate recorded. Example:
		// recorded false, now true, so the activity finishes and relaunches itself with its own
		// Intent.
		if (StateManager.getInstance().isConnected()
				&& (boolean) StateManager.getInstance().getReadingsObd().getBitFlags().get(OBDFlag.obdflg_isSystemConnected.ordinal()) != systemConnected) {
				Intent intent = getActivity().getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				// The getPage and page extras tell the relaunched activity which page to open,
				// here 1.
				intent.putExtra("getPage", true);
				intent.putExtra("page", 1);
				getActivity().finish();
				startActivity(intent);
			}
	}

}
