/*
 * Runs the main board screen: it shows tiles that open the diagnostic, readings, configuration,
 * autosetup and driver panel activities, plus a button that connects or disconnects the Bluetooth
 * device. Connection events arrive through an Otto @Subscribe method. Each event is stored in
 * connectionState and posted to a main-thread Handler as a ConnectionStateUpdater. That updater
 * sets the button text and progress bar, then recomputes the diagnostic tile's badge. The
 * lifecycle order matters: onAttach needs a MainBoardCallback host, onCreate builds the data
 * displayer before onCreateView binds it, and onDestroyView drops queued updates before the view
 * fields are cleared.
 */
package com.zenmezo.activity.mainboard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.AppTypeDependable;
import com.zenmezo.BTconnection.BluetoothSocketHolder;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.activity.autosetup.AutosetupActivity;
import com.zenmezo.activity.configuration.ConfigurationActivity;
import com.zenmezo.activity.diagnostic.DiagnosticActivity;
import com.zenmezo.activity.driverpanel.DriverPanelActivity;
import com.zenmezo.activity.readings.ReadingsActivity;
import com.zenmezo.archUtils.BusFragment;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MainBoardFragment extends BusFragment implements AppTypeDependable {

	/**
	 * These three fields are package-visible so the view injector can set them. They are null
	 * after onDestroyView and stay null until the next onCreateView.
	 */
	View diagnosticTile;
	ProgressBar progressBar;
	Button pairDeviceButton;

	/**
	 * Created once in onCreate. Because the instance is retained, the same displayer is rebound to
	 * each new view hierarchy.
	 */
	MainBoardDataDisplayer dataDisplayer;

	MainBoardCallback callback;
	/**
	 * Tied to the main looper, so queued state updates touch views on the UI thread whatever
	 * thread the bus event came from.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Null until the first setConnectionState call. Switching on a null enum throws
	 * NullPointerException, so onConnectButtonClicked relies on onResume having set this first.
	 */
	DeviceConnectionState connectionState;
	ActionAdapter actionAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_main_board, container, false);

		ButterKnife.inject(this, v);
		// dataDisplayer must already exist here; onCreate creates it and runs before onCreateView.
		dataDisplayer.bindViews(v);

		// Registered on every view creation and never unregistered here; the scoped bus is assumed
		// to drop its subscribers itself. The fragment itself is put on it by BusFragment.
		getScopedBus().register(dataDisplayer);

		return v;
	}

	/**
	 * Builds six ActionGrid entries, each labelled "sample", with indices 0 to 5.
	 */
	private ArrayList createActionList() {
		ArrayList actionList = new ArrayList();
		for (int i = 0; i < 6; i++) {
			actionList.add(new ActionGrid("sample", i));
		}
		return actionList;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails fast when the host activity does not implement MainBoardCallback, because
		// onConnectButtonClicked calls back into it.
		if (activity instanceof MainBoardCallback) {
			callback = (MainBoardCallback) activity;
		} else {
			throw new RuntimeException("acitivty must implemnt MainBoardCallback");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionAdapter = new ActionAdapter();
		actionAdapter.setActionGrids(createActionList());

		dataDisplayer = new MainBoardDataDisplayer(handler);

		// With the instance retained, onCreate does not run again on a configuration change, so
		// the adapter, displayer and handler survive while only the views are rebuilt.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Drops the updates still posted for these views before clearing the view fields; onResume
		// posts the current state again.
		handler.removeCallbacksAndMessages(null);
		ButterKnife.reset(this);
	}

	@Override
	public void onAppTypeChanged(boolean isMarine) {
	}

	final void refreshSpecialInfo() {
		updateSpecialInfoVisibility();
	}

	/**
	 * The badge is shown only while connected and when the count is at least 1. The count starts
	 * from the EEPROM error count. If it is below 1 and test app mode is on, the OBD oxygen sensor
	 * value is added. For example, a count of 0 plus an oxygen value of 2 gives 2, so the badge is
	 * visible.
	 */
	private void updateSpecialInfoVisibility() {
		if (StateManager.getInstance().isConnected() == false) {
			diagnosticTile.findViewById(R.id.specialInfo).setVisibility(View.GONE);
		} else {
			int dtcCount = UiState.getInstance().getReadings().getEepromErrorCount().getInt();
			if (dtcCount < 1 && StateManager.getInstance().isTestAppEnabled()) {
				ReadingsObd readingsObd = StateManager.getInstance().getReadingsObd();
				if (readingsObd != null) {
					dtcCount += readingsObd.getOxygenSensor();
				}
			}
			if (dtcCount < 1) {
				diagnosticTile.findViewById(R.id.specialInfo).setVisibility(View.GONE);
			} else {
				diagnosticTile.findViewById(R.id.specialInfo).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Each open method is blocked while the connection is initializing and shows a "connecting"
	 * toast instead.
	 */
	public void openConfiguration() {
		if (!isInitConnection())
			getActivity().startActivity(ConfigurationActivity.createIntent(getActivity()));
		else
			Toast.makeText(getContext(), getString(R.string.mainboard_state_connecting), Toast.LENGTH_SHORT).show();
	}

	public void openAutosetup() {
		if (!isInitConnection())
			getActivity().startActivity(AutosetupActivity.newIntent(getActivity()));
		else
			Toast.makeText(getContext(), getString(R.string.mainboard_state_connecting), Toast.LENGTH_SHORT).show();
	}

	void openDriverPanel() {
		if (!isInitConnection())
			getActivity().startActivity(DriverPanelActivity.newIntent(getActivity()));
		else
			Toast.makeText(getContext(), getString(R.string.mainboard_state_connecting), Toast.LENGTH_SHORT).show();
	}

	void openReadings() {
		if (!isInitConnection())
			getActivity().startActivity(ReadingsActivity.createIntent(getActivity()));
		else
			Toast.makeText(getContext(), getString(R.string.mainboard_state_connecting), Toast.LENGTH_SHORT).show();
	}

	void openDiagnostic() {
		if (!isInitConnection())
			getActivity().startActivity(DiagnosticActivity.createIntent(getActivity()));
		else
			Toast.makeText(getContext(), getString(R.string.mainboard_state_connecting), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the state holder's current answer rather than the connectionState field, and compares
	 * the states by code.
	 */
	private boolean isInitConnection() {
		return DeviceConnectionStateHolder.getInstance().produceAnswer().getState().getCode() == DeviceConnectionState.INIT_CONNECTION.getCode();
	}

	/**
	 * Failed or not connected hands control to the host, initializing drops the attempt, and
	 * connected asks for the socket to be killed. CONNECTED falls through into default's break,
	 * which does nothing more.
	 */
	void onConnectButtonClicked() {
		switch (connectionState) {
			case FAILED_TO_CONNECT:
			case NOT_CONNECTED:
				callback.onDisconnected();
				break;
			case INIT_CONNECTION:
				BluetoothSocketHolder.disconnectIfConnected(getActivity().getApplicationContext());
				break;
			case CONNECTED:
				BluetoothSocketHolder.getInstance().requestKillSocket(getActivity().getApplicationContext());
			default:
				break;
		}

		log("Connect/Disconnect button clicked. Last connection state: " + DeviceConnectionState.fromCode(connectionState.getCode()).name());
	}

	@Subscribe public void connectionStateChanged(DeviceConnectionEvent event) {
		setConnectionState(event.getState(), event.getNotifyUser());
	}

	/**
	 * The field changes at once, but the view update runs later on the main thread. Several quick
	 * events therefore queue updates that are applied in the order they arrived.
	 */
	private void setConnectionState(DeviceConnectionState state, boolean notifyUser) {
		handler.post(new ConnectionStateUpdater(this, state));

		this.connectionState = state;
	}

	@Override
	public void onResume() {
		super.onResume();
		dataDisplayer.refreshData();
		// Re-reads the holder so the button shows any state change missed while the views were
		// gone or their queued updates were dropped.
		setConnectionState(DeviceConnectionStateHolder.getInstance().produceAnswer().getState(), false);
		StateManager.getInstance().setEnabled(true);

		// Test app mode turns OBD logging on and polling off, the same as the CONNECTED branch of
		// the updater.
		if (StateManager.getInstance().isTestAppEnabled()) {
			StateManager.getInstance().setObdLogging(true);
			StateManager.getInstance().setObdPolling(false);
		}

		refreshSpecialInfo();
		System.gc();
	}

	private void log(String message) {
	}

	public interface MainBoardCallback {

		void onDisconnected();
	}

	/**
	 * Applies a connection state to the pair button and progress bar on the main thread.
	 */
	static class ConnectionStateUpdater implements Runnable {
		/**
		 * The state is captured when the updater is posted, so each queued update applies its own
		 * state and not the fragment's latest one.
		 */
		final MainBoardFragment fragment;
		final DeviceConnectionState state;

		ConnectionStateUpdater(MainBoardFragment fragment, DeviceConnectionState state) {
			this.fragment = fragment;
			this.state = state;
		}

		@Override
		public void run() {
			// Connecting shows the progress bar. Both disconnected states and connected hide it,
			// and connected also re-enables StateManager.
			switch (state) {
				case CONNECTED:
					fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_connected));
					fragment.progressBar.setVisibility(View.GONE);
					StateManager.getInstance().setEnabled(true);

					if (StateManager.getInstance().isTestAppEnabled()) {
						StateManager.getInstance().setObdLogging(true);
						StateManager.getInstance().setObdPolling(false);
					}
					break;
				case FAILED_TO_CONNECT:
					fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_disconnected));
					fragment.progressBar.setVisibility(View.GONE);
					break;
				case NOT_CONNECTED:
					fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_disconnected));
					fragment.progressBar.setVisibility(View.GONE);
					break;
				case INIT_CONNECTION:
					fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_connecting));
					fragment.progressBar.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
			// Runs after every state because the badge depends on isConnected. It dereferences
			// diagnosticTile, so it needs bound views.
			fragment.refreshSpecialInfo();
		}
	}
}
