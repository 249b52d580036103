/*
 * Shows whether the device is in the verification phase after autosetup, based on the current
 * calibration parameters from StateManager. The phase holds when the autosetup-ended bit is set
 * and the trailer byte is positive. The verification container then replaces the tilt-and-move
 * container, and a message is built from the calibration RPM range and vacuum limits chosen from
 * the turbo option and the device version letter. loadData, showData and showEmptyState are
 * DataDisplayer hooks, and CalibrationParamsChanged events feed onDataChanged.
 */
package com.zenmezo.activity.autosetup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmezo.BTconnection.deviceData.CalibrationParams.CalibrationParams;
import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.DataDisplayer;
import com.zenmezo.LangChangeUtil;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.CalibrationParamsChanged;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.util.Locale;

public class AutosetupDataDisplayerConfigurationParams extends DataDisplayer {

  TextView messageView;
  ViewGroup verificationContainer;
  TextView tiltView;
  TextView moveView;
  View tileAndMoveContainer;

  /**
   * Vacuum limits that updateMessage sets before it formats them.
   */
  double upperLimit;
  double lowerLimit;

  DecimalFormat decimalFormat;

  protected AutosetupDataDisplayerConfigurationParams(Handler handler) {
    super(handler);
  }

  /**
   * Locale-aware format with one or two decimals: 0.8 prints as 0.8 and 0.95 as 0.95, using the
   * locale's decimal separator.
   */
  private void initFormat(Context context) {
    Locale loc = LangChangeUtil.getLocale(context);
    decimalFormat = (DecimalFormat) DecimalFormat.getInstance(loc);
    decimalFormat.setMinimumIntegerDigits(1);
    decimalFormat.setMinimumFractionDigits(1);
    decimalFormat.setMaximumFractionDigits(2);
  }

  @Override
  public void bindViews(View root) {
    super.bindViews(root);
    // The format is created here, so updateMessage must not run before bindViews.
    initFormat(root.getContext());
  }

  private void updateMessage() {
    Configuration configuration = UiState.getInstance().getConfiguration();
    CalibrationParams params = StateManager.getInstance().getCalibrationParams();
    Info info = StateManager.getInstance().getInfo();
    if(params != null && info != null) {
      // With the turbo option set, the limits are 0.8 to 1.5. Otherwise a version letter of F or
      // later gives 0.6 to 0.95, and earlier letters give 0.6 to 0.9. For example, 'e' uppercases
      // to 'E', which is below 'F', so the range is 0.6 to 0.9.
      if (configuration.getMazdaOption3().getBoolean()) {
        lowerLimit = 0.8;
        upperLimit = 1.5;
      } else {
        if (Character.toUpperCase(info.getVersion()) >= 'F') {
          lowerLimit = 0.6;
          upperLimit = 0.95;
        } else {
          lowerLimit = 0.6;
          upperLimit = 0.9;
        }
      }

      StringBuilder builder = new StringBuilder();
      builder.append(messageView.getResources().getString(R.string.autosetup_verification_dialog_rpm_range));
      builder.append("\n");
      // Shows the RPM range as "(min-max)" taken from the calibration parameters.
      builder.append("(").append(params.getMinRpm().getValue().toString()).append("-").append(params.getMaxRpm().getValue().toString()).append(") ");
      builder.append(messageView.getResources().getString(R.string.autosetup_verification_dialog_vacum_range));

      builder.append("\n");
      builder.append(" (");
      builder.append(messageView.getResources().getString(R.string.autosetup_verification_dialog_vacum));
      builder.append(" ").append(decimalFormat.format(lowerLimit)).append("-").append(decimalFormat.format(upperLimit)).append(") ");
      builder.append(messageView.getResources().getString(R.string.autosetup_verification_dialog_time_range));

      messageView.setText(builder.toString());
    } else {
      // Dashes when either the calibration parameters or the device info is not yet available.
      messageView.setText("---");
    }
  }

  protected void updateVerificationState(CalibrationParams dataObject) {
    // Bit 2 of group A marks autosetup as ended, and verification also needs a positive trailer
    // byte. For example, the bit set with a trailer of 0 keeps the tilt-and-move view.
    boolean autosetupEnded = dataObject.getBitGroupA().isBitSet(2);
    boolean inVerification = autosetupEnded && dataObject.getTrailerByte().getValue().intValue() > 0;

    if (inVerification) {
      verificationContainer.setVisibility(View.VISIBLE);
      tileAndMoveContainer.setVisibility(View.GONE);
      updateMessage();
    } else {
      tileAndMoveContainer.setVisibility(View.VISIBLE);
      verificationContainer.setVisibility(View.GONE);
    }
  }

  @Override
  protected void showData(Object dataObject) {
    // The cast holds because loadData returns CalibrationParams.
    updateVerificationState((CalibrationParams) dataObject);
  }

  @Override
  protected void showEmptyState() {
    tiltView.setText("---");
    moveView.setText("---");
    tileAndMoveContainer.setVisibility(View.VISIBLE);
    verificationContainer.setVisibility(View.GONE);
  }

  @Override
  protected Object loadData() {
    return getCalibrationParams();
  }

  protected CalibrationParams getCalibrationParams() {
    return StateManager.getInstance().getCalibrationParams();
  }

  @Subscribe
  public void onRefreshEvent(CalibrationParamsChanged event) {
    onDataChanged(event);
  }

}
