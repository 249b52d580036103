package com.zenmezo.activity.mainboard;

import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.StateManager;
import com.zenmezo.basic.R;

/**
 * Applies a connection state to the pair button and progress bar on the main thread. Value 8 is
 * View.GONE and 0 is View.VISIBLE.
 */
class MainBoardFragment$1 implements Runnable {
	final MainBoardFragment fragment;
	final DeviceConnectionState state;

	MainBoardFragment$1(MainBoardFragment fragment, DeviceConnectionState state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public void run() {
		switch (state) {
			case CONNECTED:
				fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_connected));
				fragment.progressBar.setVisibility(8);
				// On connect it re-enables the state manager and, in test builds, turns on OBD
				// logging and turns off polling, the same as onResume does.
				StateManager.getInstance().setEnabled(true);

				if (StateManager.getInstance().isTestAppEnabled()) {
					StateManager.getInstance().setObdLogging(true);
					StateManager.getInstance().setObdPolling(false);
				}
				break;
			case FAILED_TO_CONNECT:
				fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_disconnected));
				fragment.progressBar.setVisibility(8);
				break;
			case NOT_CONNECTED:
				fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_disconnected));
				fragment.progressBar.setVisibility(8);
				break;
			case INIT_CONNECTION:
				fragment.pairDeviceButton.setText(fragment.getString(R.string.mainboard_state_connecting));
				fragment.progressBar.setVisibility(0);
				break;
			default:
				break;
		}
		// Runs for every state, including unlisted ones, so the fault badge always follows the
		// current connection status.
		fragment.refreshSpecialInfo();
	}
}
