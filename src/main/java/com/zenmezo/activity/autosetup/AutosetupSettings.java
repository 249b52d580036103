/*
 * Lets the user choose whether autosetup runs configuration, calibration or both, and starts it
 * over the Bluetooth service. onCreateView inflates the layout, lets the generated injector fill
 * the view fields and then sets the check boxes. Their state comes from the saved bundle if there
 * is one, otherwise from a running setup, otherwise both are checked. A start click checks the
 * connection and work type, stops any current autosetup and sends a start intent. Only when that
 * succeeds does the host activity show its dialog.
 */
package com.zenmezo.activity.autosetup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.AutosetupStateControler;
import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.G4Module.FAutoSetupType;

public class AutosetupSettings extends Fragment {


	Handler handler = new Handler();
	
    /**
     * Package-private so that the injector in this package can assign them; they are set only
     * after onCreateView has run.
     */
    CheckBox autoConfigCheckBox;
    CheckBox autoCalibCheckBox;
    Button showOptionsButton;
    
    /**
     * Flipped by toggleOptions and saved in onSaveInstanceState; it drives both check-box
     * visibility and the options button text.
     */
    boolean optionsVisible = false;
	
    private void updateOptionsButtonText(){
    	showOptionsButton.setText(optionsVisible?R.string.hide_options:R.string.show_options);
    }
    
	
	/**
	 * Returns true only when a start intent was sent. Not connected shows a toast and returns
	 * false. A work type other than normal throws. Neither box checked shows a toast and returns
	 * false.
	 */
	private boolean requestAutosetup() {
		boolean requested = false;
		if (StateManager.getInstance().isConnected()) {
			if (TWorkType.fromCode(UiState.getInstance().getReadings().getSystemWorkType().getInt()) == TWorkType.WT_NORMAL) {
				if (!autoConfigCheckBox.isChecked()
						&& !autoCalibCheckBox.isChecked()) {
					Toast.makeText(getActivity(), R.string.autosetup_choose_option_toast, Toast.LENGTH_SHORT).show();
				} else {
					// Any autosetup already in progress is stopped before the new start request is
					// sent.
					AutosetupStateControler.getInstance(
							getActivity().getApplicationContext()).stopAutosetup();
					// The intent carries both flags as they are; for example, with only
					// calibration checked it is built with false, true.
					Intent intent = BTSingleActionIntentService
							.createStartAutosetupIntent(getActivity(), autoConfigCheckBox.isChecked(),
									autoCalibCheckBox.isChecked());
					getActivity().startService(intent);
					requested = true;
				}

			} else {
                //this shouldn't happen in normal work.
                throw new RuntimeException(" autosetup request with TWorkType!=Normal");
			}
		} else {
			Toast.makeText(getActivity(), R.string.connect_first_toast, Toast.LENGTH_SHORT).show();
		}
		return requested;
	}

	public AutosetupSettings() {
	}

	public static AutosetupSettings newInstance() {
		return new AutosetupSettings();
	}

	
    AutosetupDataDisplayer dataDisplayer;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_autosetup_settings, container, false);
		ButterKnife.inject(this, rootView);
		// Saved state wins over a running setup, which wins over the defaults, so rotating keeps
		// the user's unsent choices.
		if (savedInstanceState != null) {//restore configuration settings
			autoConfigCheckBox.setChecked(savedInstanceState.getBoolean("checkBoxAutoConfig", false));
			autoCalibCheckBox.setChecked(savedInstanceState.getBoolean("checkBoxAutoCalib", false));
			optionsVisible = savedInstanceState.getBoolean("optionsVisible", false);
			// INVISIBLE hides the boxes but keeps their layout space.
			autoCalibCheckBox.setVisibility(optionsVisible?View.VISIBLE:View.INVISIBLE);
			autoConfigCheckBox.setVisibility(optionsVisible?View.VISIBLE:View.INVISIBLE);
			updateOptionsButtonText();
		} else if(AutosetupStateControler.getInstance(getActivity().getApplicationContext()).isSetupStarted()){//if running initialize with status of the current setup
			
			// astAutoSetup checks only configuration, astAutoCalibration checks only calibration,
			// and astAutoSetupWithAutoCalibration checks both; any other type leaves both
			// unchecked.
			autoConfigCheckBox.setChecked(AutosetupStateControler.getInstance(getActivity().getApplicationContext())
					.getSetupType() == FAutoSetupType.astAutoSetup
					|| AutosetupStateControler.getInstance(getActivity().getApplicationContext())
							.getSetupType() == FAutoSetupType.astAutoSetupWithAutoCalibration);
			autoCalibCheckBox.setChecked(AutosetupStateControler.getInstance(getActivity().getApplicationContext())
					.getSetupType() == FAutoSetupType.astAutoCalibration
					|| AutosetupStateControler.getInstance(getActivity().getApplicationContext())
							.getSetupType() == FAutoSetupType.astAutoSetupWithAutoCalibration);
			
		}else{//default settings both options checked
			autoConfigCheckBox.setChecked(true);
			autoCalibCheckBox.setChecked(true);
		}
		// Shows the configuration now; the bindings are released in onDestroyView().
		dataDisplayer = new AutosetupDataDisplayer(rootView);
		// Fills the new displayer immediately instead of waiting for the next data change.
		dataDisplayer.refreshAll();
		return rootView;
		
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
    }
    
	/**
	 * The cast requires the host activity to implement AutosetupActvityCallback; otherwise a
	 * ClassCastException is thrown once a request succeeds.
	 */
	public void onStartAutosetupClicked() {
		if(requestAutosetup())
			((AutosetupActvityCallback)getActivity()).showAutosetupDialog();
	}
    
    /**
     * Both boxes share one visibility state, and the button label is updated to match it.
     */
    public void toggleOptions(){
    	optionsVisible = !optionsVisible;
    	autoCalibCheckBox.setVisibility(optionsVisible?View.VISIBLE:View.INVISIBLE);
    	autoConfigCheckBox.setVisibility(optionsVisible?View.VISIBLE:View.INVISIBLE);
    	updateOptionsButtonText();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// These keys must match the ones read back in onCreateView.
    	outState.putBoolean("checkBoxAutoConfig", autoConfigCheckBox.isChecked());
    	outState.putBoolean("checkBoxAutoCalib", autoCalibCheckBox.isChecked());
    	outState.putBoolean("optionsVisible", optionsVisible);
    	super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onDestroyView() {
    	// onDestroyView follows onCreateView, so dataDisplayer is set here.
    	dataDisplayer.release();
    	super.onDestroyView();
    }
	
}
