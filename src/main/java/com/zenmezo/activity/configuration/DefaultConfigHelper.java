package com.zenmezo.activity.configuration;

import android.content.Context;
import android.util.Log;

import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.processing.loop.LoopManager;

/**
 * Helper for the standard-options button: the driver options go back to their default values, and
 * their section is written to the controller with the next loop cycle.
 */
public class DefaultConfigHelper {

	public static void setStandardOptions(Context context) {
		Log.d("Set standard", context.toString());
		Configuration conf = UiState.getInstance().getConfiguration();
		BaseVariable[] options = new BaseVariable[]{conf.getPanelBlinkingErrorCodes(), conf.getPanelBlinkingTempToGasSwitching(),
				conf.getPanelGasReserveSoundAtStart(), conf.getPanelBuzzerEnabled(), conf.getPanelHideSwitchingToPetrol(),
				conf.getPanelSignalizingDrivingOnPetrol(), conf.getPanelAutoSwitchToSilenMalf(), conf.getPanelSignalingSwitchingToGas()};
		for (BaseVariable option : options) {
			option.reset();
		}
		LoopManager.getInstance().requestUpdate(conf.getPanelBuzzerEnabled().getSection());
	}
}
