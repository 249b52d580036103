/*
 * Shows the OBD module's state as one line of text and enables or disables the detect, connect and
 * disconnect buttons that send OBD commands. Each model update is cast to ReadingsObd, and
 * updateFromReadings picks a text from the main action code, or from the detect action code while
 * idle or detecting, then sets the buttons. A detect click sets detectPending, and the next
 * Detected reading clears it and asks ActionManager to write the OBD configuration. The four
 * annotated view fields must be bound before onInitView or any update runs, because every method
 * uses them without null checks.
 */
package com.zenmezo.activity.configuration.obdConnection;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.StateManager;
import com.zenmezo.activity.configuration.dataDisplayers.AbstractModuleDataDisplayer;
import com.zenmezo.basic.R;
import com.zenmezo.module.OBD.OBD_ACTION;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDActionDetect;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDActionMain;

public class ObdConnectionReadingsDisplayer extends AbstractModuleDataDisplayer
{
	/**
	 * Set only by the detect click handler and cleared only when a Detected reading arrives, so
	 * the configuration write happens once per detect request; onDataCleared leaves it as it is.
	 */
	boolean detectPending;

	@InjectView(R.id.obdStateTV)
	TextView stateTV;

	@InjectView(R.id.obdDetectBtn)
	Button detectButton;

	@InjectView(R.id.obdConnectBtn)
	Button connectButton;

	@InjectView(R.id.obdDisconnectBtn)
	Button disconnectButton;

	private void logMessage(String message)
	{
	}


	/**
	 * OBDActionMain.fromCode maps the raw main action; idle and protocol detection hand over to
	 * the detect-level text. Connecting and connected states add the protocol in parentheses,
	 * while the disconnecting and disconnected variants each share one text, so the reason is not
	 * shown.
	 */
	private void showMainState(final Resources resources, final ReadingsObd   readings) {
	    final OBDActionMain actionMain = OBDActionMain.fromCode(readings.getActionMain());
	    switch (actionMain) {
	    case actionMain_OBD_IDLE:
	    case actionMain_OBD_DetectProtocol:
	      showDetectState(resources, readings);
	      break;
	    case actionMain_OBD_DelayConnect:
	      // The connect delay is doubled and then divided by 1000 in integer arithmetic, so a
	      // delay of 2600 shows as "5s" (5200 / 1000).
	      stateTV.setText(resources.getString(R.string.obd_action_main_delay) + " " + Integer.toString(2 * readings.getConnectDelay() / 1000) + "s");
	      break;
	    case actionMain_OBD_ConnectingAfterRequest:
	    case actionMain_OBD_ConnectingAfterTimeout:
	      stateTV.setText(resources.getString(R.string.obd_action_main_connecting) + " " + describeProtocol(resources,readings));
	      break;
	    case actionMain_OBD_ConnectedAfterRequest:
	    case actionMain_OBD_ConnectedAfterTimeout:
	      stateTV.setText(resources.getString(R.string.obd_action_main_connected) + " " + describeProtocol(resources,readings));
	      break;
	      
	    case actionMain_OBD_DisconnectingAfterRequest:
	    case actionMain_OBD_DisconnectingAfterSendingTimeout:
	    case actionMain_OBD_DisconnectingAfterReceivingTimeout:
	    case actionMain_OBD_DisconnectingAfterPCTimeout:
	    case actionMain_OBD_DisconnectingAfter_UnknAddr:
	    case actionMain_OBD_DisconnectingAfter_UnknProt:
	    case actionMain_OBD_DisconnectingAfter_UnknIDorAddr:
	    case actionMain_OBD_DisconnectingAfter_UnknAction:
	    case actionMain_OBD_DisconnectingAfter_ERROR:
	      stateTV.setText(resources.getString(R.string.obd_action_main_disconnecting));
	      break;
	    case actionMain_OBD_DisconnectedAfterRequest:
	    case actionMain_OBD_DisconnectedAfterSendingTimeout:
	    case actionMain_OBD_DisconnectedAfterReceivingTimeout:
	    case actionMain_OBD_DisconnectedAfterPCTimeout:
	    case actionMain_OBD_DisconnectedAfter_UnknAddr:
	    case actionMain_OBD_DisconnectedAfter_UnknProt:
	    case actionMain_OBD_DisconnectedAfter_UnknIDorAddr:
	    case actionMain_OBD_DisconnectedAfter_UnknAction:
	    case actionMain_OBD_DisconnectedAfter_ERROR:
	      stateTV.setText(resources.getString(R.string.obd_action_main_disconnected));
	      break;

	    case actionMain_OBD_UNKNOWN:
	      stateTV.setText(R.string.obd_action_unknown);
	      break;
	      
	    // Any value without a case leaves the previous text on screen.
	    default: break;
	    }
	  }


	/**
	 * Detect and connect are allowed only while isErrorState() is true; connect also needs
	 * getProtocol() above zero.
	 */
	private void updateButtonStates(ReadingsObd readings) {
	    detectButton.setEnabled(readings.isErrorState());
	    connectButton.setEnabled(readings.isErrorState() && (readings.getProtocol()>0));
	    disconnectButton.setEnabled(readings.isConnecting() || readings.isDetecting() || readings.isConnected());
	  }
	
	/**
	 * Used when the data is cleared, so no reading is left to restrict which commands the user can
	 * try.
	 */
	private void enableAllButtons() {
	    detectButton.setEnabled(true);
	    connectButton.setEnabled(true);
	    disconnectButton.setEnabled(true);
	  }

	/**
	 * Covers the detect sub-state reached through an idle or detecting main state; every case
	 * replaces the whole text.
	 */
	private void showDetectState(Resources resources, ReadingsObd readings) {
	    final OBDActionDetect actionDetect = OBDActionDetect.fromCode(readings.getActionDetect());
	    switch (actionDetect) {
	    case actionDetect_OBD_UNKNOWN:
	      stateTV.setText(resources.getString(R.string.obd_action_unknown));
	      break;
	      
	    case actionDetect_OBD_IDLE:
	      stateTV.setText(resources.getString(R.string.obd_action_idle));
	      break;
	      
	    case actionDetect_OBD_Waiting:
	      stateTV.setText(resources.getString(R.string.obd_action_detect_detecting_wait));
	      break;
	    case actionDetect_OBD_Init:
	    case actionDetect_OBD_SelectingProtocol:
	    case actionDetect_OBD_CAN_PreparingTestFrame:
	    case actionDetect_OBD_CAN_SendingTestFrame:
	    case actionDetect_OBD_CAN_WaitingForTestResponse:
	      stateTV.setText(resources.getString(R.string.obd_action_detect_detecting) + " " + describeProtocol(resources, readings));
	      break;

	    case actionDetect_OBD_Detected:
	      stateTV.setText(resources.getString(R.string.obd_action_detect_detected) + " " + describeProtocol(resources, readings));
		  // The protocol is copied into the shared configuration on every Detected reading, even
		  // without a pending request; only the write below depends on detectPending.
		  StateManager.getInstance().getConfigurationObd().setProtocol( readings.getProtocol());		  
	      if (detectPending) {
	        // setProtocol runs first, so the stored configuration already holds the detected
	        // protocol when the write is requested.
	        ActionManager.getInstance().writeConfigurationObd(getContext());
	        detectPending = false;
	      }
	      break;

	    case actionDetect_OBD_NonDetected:
	      stateTV.setText(R.string.obd_action_detect_not_detected);
	      break;

	    case actionDetect_OBD_Cancelled:
	      stateTV.setText(R.string.obd_action_detect_cancelled);
	      break;
	      
	    case actionDetect_OBD_Error:
	      stateTV.setText(R.string.obd_action_detect_error);
	      break;
	      
	    }
	  }
	  
	  /**
	   * getProtocol() is the index into the obd_protocols array; an index outside the array or
	   * a missing resource shows "---" and does not throw.
	   */
	  public String describeProtocol(Resources resources, ReadingsObd readings)
	  {
		String result;
	    try {
	      // With protocol 2 the result is "(" plus entry 2 of the array plus ")"; a negative
	      // protocol also throws an out-of-bounds exception and gives "---".
	      result = "(" + resources.getStringArray(R.array.obd_protocols)[readings.getProtocol()] + ")";
	    } catch (IndexOutOfBoundsException e) {
	      result = "---";
	    } catch (Resources.NotFoundException e) {
	      result = "---";
	    }
	    return result;
	  }	


	@Override
	protected void onModelUpdated(AbstractDeviceDataModel model)
	{
		// The base class passes a generic model; anything other than ReadingsObd fails this cast
		// with ClassCastException.
		updateFromReadings((ReadingsObd)model);
	}

	protected void updateFromReadings(final ReadingsObd readings)
	{
		// Text is set before the buttons, and both read the same readings object, so they describe
		// one snapshot.
		showMainState(getContext().getResources(), readings);
		updateButtonStates(readings);
	}

	@Override
	protected void onDataCleared()
	{
		// With no readings, all three buttons are enabled and the state text goes back to unknown.
		enableAllButtons();
		stateTV.setText(R.string.obd_action_unknown);
	}

	@Override
	protected void onInitView(View view, Context context)
	{
		detectButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The detect command is sent only in test-app mode with a live connection;
				// otherwise the click does nothing.
				if(StateManager.getInstance().isTestAppEnabled() && StateManager.getInstance().isConnected())
			      {
				detectPending = true;	
				// The flag is raised before the command is sent, so a Detected reading that
				// arrives right after the command is still caught.
				ActionManager.getInstance().runObdCommand(getContext(), OBD_ACTION.doACT_OBD_DETECT_PROTOCOL.getCode());
				logMessage("Called by UI Button: OBD_detect");
			      }
			}
		});
		connectButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			      // Uses the same test-mode and connection check as detect; connect leaves
			      // detectPending untouched, so connecting does not trigger a configuration write.
			      if(StateManager.getInstance().isTestAppEnabled() && StateManager.getInstance().isConnected())
			      {

				ActionManager.getInstance().runObdCommand(getContext(), OBD_ACTION.doACT_OBD_CONNECT.getCode());
				logMessage("Called by UI Button: OBD_connect");
			      }
			}
		});
		disconnectButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// When not connected, a toast asks the user to connect first; when connected
				// outside test mode, the click does nothing.
				if (!StateManager.getInstance().isConnected()){				      
			            Toast.makeText(getContext(), getContext().getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
			         }
			         else{
					if(StateManager.getInstance().isTestAppEnabled())
					{

			// The command is chosen from the latest stored readings, not from the state that set
			// the button, so a stale enabled button cannot send a command that no longer fits.
			final ReadingsObd readings = StateManager.getInstance().getReadingsObd();
			final int action;
			final OBDActionMain actionMain = OBDActionMain.fromCode(readings.getActionMain());
			switch (actionMain)
			{
			case actionMain_OBD_ConnectingAfterRequest:
			case actionMain_OBD_ConnectingAfterTimeout:
			case actionMain_OBD_ConnectedAfterRequest:
			case actionMain_OBD_ConnectedAfterTimeout:
				// Connecting and connected states are both stopped with the disconnect command.
				action = OBD_ACTION.doACT_OBD_DISCONNECT.getCode();
				break;
			case actionMain_OBD_DetectProtocol:
				// During detection, only the active sub-states can be cancelled; Detected,
				// NonDetected, Cancelled, Error and the others fall to zero.
				final int actionDetect = readings.getActionDetect();
				final OBDActionDetect actionDetect_Enum = OBDActionDetect.fromCode(actionDetect);
				switch (actionDetect_Enum)
				{
				case actionDetect_OBD_Waiting:
				case actionDetect_OBD_SelectingProtocol:
				case actionDetect_OBD_Init:
				case actionDetect_OBD_CAN_PreparingTestFrame:
				case actionDetect_OBD_CAN_SendingTestFrame:
				case actionDetect_OBD_CAN_WaitingForTestResponse:
					action = OBD_ACTION.doACT_OBD_CANCEL_DETECT_PROTOCOL.getCode();
					break;
				default:
					// Zero means no command, for example a detect that has already ended.
					action = 0;
					break;
				}
				break;
			default:
				// Any other main state, such as a disconnected one, also gives zero, and nothing
				// is sent.
				action = 0;
				break;
			}
			// Only a nonzero action reaches runObdCommand, so a click in a state with no matching
			// command has no effect.
			if (action != 0)
			{
				ActionManager.getInstance().runObdCommand(getContext(), action);
				logMessage("Called by UI Button: OBD_disconnect");
			}
					}
				}
			}
		});

		// Shows the current readings at once, but only in test mode with a live connection;
		// otherwise the text and buttons keep their layout defaults until the first model update.
		if (StateManager.getInstance().isConnected() && StateManager.getInstance().isTestAppEnabled() )
		{
			updateFromReadings(StateManager.getInstance().getReadingsObd());
		}
	}
}
