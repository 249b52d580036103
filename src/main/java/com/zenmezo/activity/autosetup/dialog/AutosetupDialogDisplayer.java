/*
 * Keeps a set of status views in step with the automatic setup and calibration readings held in
 * UiState: a "step current/total" line, a progress bar, a status message, a short info line and
 * two buttons. The constructor reads the step totals once and binds to the system work-type
 * reading. Each change notification calls refresh, which recomputes the text and the bar and then
 * hands off to one display routine per work type. When the work type is WT_NORMAL,
 * AutosetupStateControler chooses between a waiting message, a cancellation message and a result
 * message, and cancelable and the button labels follow that choice.
 */
package com.zenmezo.activity.autosetup.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmezo.AutosetupStateControler;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationStatus;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoSetupState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoSetupStatus;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Readings;
import com.zenmezo.module.G4.G4Module.FAutoSetupType;

public class AutosetupDialogDisplayer extends ViewController {

    /**
     * Package-private so the view injector can fill them. bindViews hands stepView to the binder
     * and refresh writes to all of these views, so they need to be set by then.
     */
    TextView stepView;
    TextView messageView;
    TextView smallInfoView;
    ProgressBar progressBar;
    Button dialogButton;
    Button verificationButton;
    TextView elapsedTimeView;
    /**
     * Step totals read once in bindViews from the session variables. buildStepText and
     * getMaxProgress add the two totals for the combined work type and never read them again.
     */
    private int autosetupStepCount;
    private int autocalibrationStepCount;

    /**
     * Starts true. updateAutosetupState sets it to false when it shows an error or a result, and
     * back to true while waiting.
     */
    boolean cancelable = true;

    /**
     * bindViews runs straight after the superclass constructor, so the step totals and the
     * work-type binding exist from construction on.
     */
    protected AutosetupDialogDisplayer(View rootView) {
        super(rootView);
        bindViews(rootView);
    }

    /**
     * Target of the click listener that the view injector attaches. The body is empty here, so any
     * behaviour on click comes from an override.
     */
    public void dialogButtonClicked() {
    }

    /**
     * Produces "<step label> current/total", taking current from getProgress and total from the
     * stored step counts. Example: WT_AUTOSETUP_WITH_AUTOCALIBRATION with 3 calibration and 2
     * setup steps done and totals of 4 and 6 gives "<step label> 5/10". WT_NORMAL gives "---", and
     * any work type the switch does not list gives an empty string.
     */
    private String buildStepText(Context context, TWorkType workType) {
        StringBuilder resultBuilder = new StringBuilder();
        switch (workType) {

            case WT_AUTOSETUP_WITH_AUTOCALIBRATION:
                resultBuilder.append(context.getResources().getString(R.string.autosetup_dialog_step))
                        .append(" ")
                        .append(getProgress(context, workType))
                        .append("/")
                        .append(autocalibrationStepCount + autosetupStepCount);
                break;
            case WT_AUTOCALIBRATION:
                resultBuilder.append(context.getResources().getString(R.string.autosetup_dialog_step))
                        .append(" ")
                        .append(getProgress(context, workType))
                        .append("/")
                        .append(autocalibrationStepCount);
                break;
            case WT_AUTOSETUP:
                resultBuilder.append(context.getResources().getString(R.string.autosetup_dialog_step))
                        .append(" ")
                        .append(getProgress(context, workType))
                        .append("/")
                        .append(autosetupStepCount);
                break;
            case WT_NORMAL:
                resultBuilder.append("---");
                break;
        }

        return resultBuilder.toString();
    }

    /**
     * Takes the result text from the setup status when the setup type includes autosetup, and from
     * the calibration status when it is calibration only. Any other type returns an empty builder.
     * The calibration status is read in both cases because a calibration error inside a setup
     * appends that status's message. Either OK status makes verificationButton visible as a side
     * effect; this method never hides it.
     */
    private StringBuilder buildResultMessage(FAutoSetupType autoSetupType) {
        StringBuilder resultBuilder = new StringBuilder();
        TAutoCalibrationStatus autoCalibrationResult = TAutoCalibrationStatus.fromCode(UiState.getInstance().getReadings().getLoadTbH().getInt());
        TAutoSetupStatus autoSetupResult = TAutoSetupStatus.fromCode(UiState.getInstance().getReadings().getAutoSetupStatus().getInt());

        if ((autoSetupType == FAutoSetupType.astAutoSetupWithAutoCalibration) || (autoSetupType == FAutoSetupType.astAutoSetup)) { // Dailog pro oba setupy
            switch (autoSetupResult) {
                // A calibration failure during a setup shows the general setup error line, then
                // the specific calibration cause on a new line.
                case ASSTATUS_CALIBRATION_ERROR:
                    resultBuilder.append(messageView.getResources().getString(R.string.state_finished_autosetup_status_error));
                    resultBuilder.append("\n").append(messageView.getResources().getString(autoCalibrationResult.getMessageResId()));
                    break;
                case ASSTATUS_OK:
                    resultBuilder.append(messageView.getResources().getString(R.string.state_finished_autosetup_status_ok));
                    verificationButton.setVisibility(View.VISIBLE); //enable verification button if setup was ok
                    break;
                // Every other setup status shows only its own message, without the error heading.
                default:
                    resultBuilder.append(messageView.getResources().getString(autoSetupResult.getMessageResId()));
                    break;
            }
        } else if (autoSetupType == FAutoSetupType.astAutoCalibration) {
            // Dailog jen pro AutoCalibraci - to je TAutoCalibrationStatus.
            switch (autoCalibrationResult) {
                case CSSTATUS_OK:
                    verificationButton.setVisibility(View.VISIBLE); //enable verification button if setup was ok
                    resultBuilder.append(messageView.getResources().getString(R.string.state_finished_autocalib_status_ok));
                    break;
                // These four calibration failures get the generic error line plus the specific
                // cause. All other calibration statuses fall to the default and show just their
                // own message.
                case CSSTATUS_LOW_PRESSURE:
                case CSSTATUS_NO_VACUUM:
                case CSSTATUS_NOZZLES_TOO_BIG:
                case CSSTATUS_NOZZLES_TOO_SMALL:
                    resultBuilder.append(messageView.getResources().getString(R.string.state_finished_autocalib_status_error));
                    resultBuilder.append("\n").append(messageView.getResources().getString(autoCalibrationResult.getMessageResId()));
                    break;
                default:
                    resultBuilder.append(messageView.getResources().getString(autoCalibrationResult.getMessageResId()));
                    break;
            }
        }
        return resultBuilder;
    }

    /**
     * Mirrors the totals in buildStepText so the bar's maximum matches the step text. For
     * WT_NORMAL the maximum is 1 once the controller reports an error or a finish, and getProgress
     * then also returns 1, which fills the bar; otherwise both return 0 and the bar is empty.
     */
    private int getMaxProgress(Context context, TWorkType workType) {
        switch (workType) {

            case WT_AUTOSETUP_WITH_AUTOCALIBRATION:
                return autocalibrationStepCount + autosetupStepCount;
            case WT_AUTOCALIBRATION:
                return autocalibrationStepCount;
            case WT_AUTOSETUP:
                return autosetupStepCount;
            case WT_NORMAL:
                if (AutosetupStateControler.getInstance(context.getApplicationContext()).hasError() ||
                        AutosetupStateControler.getInstance(context.getApplicationContext()).isFinished()) {
                    return 1;
                }
                return 0;
        }
        // Reached only for a work type the switch does not list.
        return 0;
    }

    /**
     * Reads the current step counters: getWordLoadTb for calibration and getLoadTbJ for setup. The
     * combined type adds them, so 3 and 2 give 5. The show methods also decode the same getLoadTbJ
     * value as a TAutoSetupState.
     */
    private int getProgress(Context context, TWorkType workType) {
        int autocalibrationProgress = UiState.getInstance().getReadings().getWordLoadTb().getInt();
        int autosetupProgress = UiState.getInstance().getReadings().getLoadTbJ().getInt();

        switch (workType) {
            case WT_AUTOSETUP_WITH_AUTOCALIBRATION:
                return (autocalibrationProgress + autosetupProgress);
            case WT_AUTOCALIBRATION:
                return autocalibrationProgress;
            case WT_AUTOSETUP:
                return autosetupProgress;
            case WT_NORMAL:
                if (AutosetupStateControler.getInstance(context.getApplicationContext()).hasError() ||
                        AutosetupStateControler.getInstance(context.getApplicationContext()).isFinished()) {
                    return 1;
                }
                return 0;
        }
        return 0;
    }

    private void bindViews(final View rootView) {
        // The totals are read before the binding is made, so any refresh the binding triggers
        // already sees them.
        autosetupStepCount = UiState.getInstance().getSessionVariables().getAutoSetupMaxStep().getInt();
        autocalibrationStepCount = UiState.getInstance().getSessionVariables().getCalibrationMaxStep().getInt();
        // The readings of every loop cycle notify this binding, so progress that changes while the
        // work type stays the same is redrawn too.
        Readings readings = UiState.getInstance().getReadings();
        // refresh the dialog whenever the work type changes
        Binder.getInstance().bindCustom(readings.getSystemWorkType(), stepView, new int[]{
                BindingOptions.READ_ONLY}).addTo(this).setOnVariableChange(new OnBindingChange() {
            @Override
            public void onChange(BaseBinding baseBinding) {
                AutosetupDialogDisplayer.this.refresh();
            }
        });
    }

    /**
     * Decodes the work type once and uses it for every step, so the text, bar and messages all
     * agree. The maximum is set before the progress because ProgressBar clamps progress to its
     * current maximum. Setting progress first against an older, smaller maximum would cut the
     * value off.
     */
    final void refresh() {
        TWorkType workType = TWorkType.fromCode(UiState.getInstance().getReadings().getSystemWorkType().getInt());
        stepView.setText(buildStepText(stepView.getContext(), workType));
        progressBar.setMax(getMaxProgress(progressBar.getContext(), workType));
        progressBar.setProgress(getProgress(progressBar.getContext(), workType));
        // Runs last because, in WT_NORMAL, it may change the button text, visibility and
        // cancelable after the bar is updated.
        updateForWorkType(progressBar.getContext(), workType);

    }

    /**
     * Dispatches to one display routine per work type. A type the switch does not list leaves the
     * message and info views as they were.
     */
    private void updateForWorkType(Context context, TWorkType workType) {
        switch (workType) {
            case WT_AUTOSETUP_WITH_AUTOCALIBRATION:
                showAutosetupWithCalibration();
                break;
            case WT_AUTOCALIBRATION:
                showAutocalibrationState();
                break;
            case WT_AUTOSETUP:
                showAutosetupProgress();
                break;
            case WT_NORMAL:
                updateAutosetupState(context);
                break;
        }
    }

    /**
     * During the calibration phases of a combined run, shows the title, setup state and
     * calibration state on three lines with the calibration short info. In every other phase it
     * shows the title and setup state with the setup short info.
     */
    private void showAutosetupWithCalibration() {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(messageView.getResources().getString(R.string.auto_setup_dialog_title));

        TAutoSetupState autoSetupState = TAutoSetupState.fromCode(UiState.getInstance().getReadings().getLoadTbJ().getInt());
        TAutoCalibrationState autoCalibrationState =
                TAutoCalibrationState.fromCode(UiState.getInstance().getReadings().getLoadTbG().getInt());
        if (autoSetupState == TAutoSetupState.ASSTATE_AUTOCALIBRATION ||
                autoSetupState == TAutoSetupState.ASSTATE_AUTOCALIBRATION_INIT) {
            resultBuilder.append("\n").append(messageView.getResources().getString(autoSetupState.getMessageResId()));
            resultBuilder.append("\n").append(messageView.getResources().getString(autoCalibrationState.getMessageResId()));
            smallInfoView.setText(R.string.asstate_short_msg_autocalib);
        } else {
            resultBuilder.append("\n").append(messageView.getResources().getString(autoSetupState.getMessageResId()));
            smallInfoView.setText(R.string.asstate_short_msg_autosetup);
        }
        messageView.setText(resultBuilder.toString());
    }

    /**
     * For a setup without calibration, the calibration phases show a fixed autoconfig text in
     * place of their own state message, and the short info is the setup one in every phase.
     */
    private void showAutosetupProgress() {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(messageView.getResources().getString(R.string.auto_setup_dialog_title));

        TAutoSetupState autoSetupState = TAutoSetupState.fromCode(UiState.getInstance().getReadings().getLoadTbJ().getInt());

        if (autoSetupState == TAutoSetupState.ASSTATE_AUTOCALIBRATION ||
                autoSetupState == TAutoSetupState.ASSTATE_AUTOCALIBRATION_INIT) {
            resultBuilder.append("\n").append(messageView.getResources().getString(R.string.asstate_short_msg_autoconfig));
        } else {
            resultBuilder.append("\n").append(messageView.getResources().getString(autoSetupState.getMessageResId()));
        }
        messageView.setText(resultBuilder.toString());
        smallInfoView.setText(R.string.asstate_short_msg_autosetup);
    }

    /**
     * For calibration alone, shows a fixed calibration heading followed by the calibration state
     * decoded from getLoadTbG.
     */
    private void showAutocalibrationState() {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(messageView.getResources().getString(R.string.asstate_autocalibration));

        TAutoCalibrationState autoCalibrationState =
                TAutoCalibrationState.fromCode(UiState.getInstance().getReadings().getLoadTbG().getInt());

        resultBuilder.append("\n").append(messageView.getResources().getString(autoCalibrationState.getMessageResId()));
        messageView.setText(resultBuilder.toString());
        smallInfoView.setText(R.string.cs_short_msg);
    }

    /**
     * Handles a WT_NORMAL work type and picks one of three outcomes from the controller. An error
     * gives the cancellation text, an OK button and a hidden verification button. Finished or
     * detected without an error gives the result text from buildResultMessage and an OK button.
     * Anything else gives the preparing text, a Cancel button and cancelable set to true.
     */
    private void updateAutosetupState(Context context) {

        StringBuilder resultBuilder = new StringBuilder();

        FAutoSetupType autoSetupType = AutosetupStateControler.getInstance(context.getApplicationContext()).getSetupType();
        if (AutosetupStateControler.getInstance(context.getApplicationContext()).isAutosetupDetected() ||
                AutosetupStateControler.getInstance(context.getApplicationContext()).hasError() ||
                AutosetupStateControler.getInstance(context.getApplicationContext()).isFinished()) {
            if (AutosetupStateControler.getInstance(context.getApplicationContext()).hasError()) {
                //show error status message
                smallInfoView.setVisibility(View.INVISIBLE);
                cancelable = false;

                dialogButton.setText(dialogButton.getResources().getString(android.R.string.ok));
                verificationButton.setVisibility(View.GONE); //veverification button will be invisible if there is some error,
                // A failed combined setup uses the calibration cancellation text. Plain autosetup
                // and any other type fall to the autosetup text.
                switch (autoSetupType) {

                    case astAutoSetupWithAutoCalibration:
                    case astAutoCalibration:
                        resultBuilder.append(messageView.getResources().getString(R.string.state_cancelled_autocalib));
                        break;
                    default:
                        resultBuilder.append(messageView.getResources().getString(R.string.state_cancelled_autosetup));
                        break;
                }
            } else {

                // show message with result information

                smallInfoView.setVisibility(View.INVISIBLE);
                resultBuilder.append(buildResultMessage(autoSetupType));


                // Inside this branch hasError is already false, so the elapsed time is hidden only
                // when isFinished holds. When only isAutosetupDetected is true, it stays visible.
                if (AutosetupStateControler.getInstance(context.getApplicationContext()).hasError() ||
                        AutosetupStateControler.getInstance(context.getApplicationContext()).isFinished()) {
                    elapsedTimeView.setVisibility(View.INVISIBLE);
                }

                dialogButton.setText(dialogButton.getResources().getString(android.R.string.ok));
                cancelable = false;
            }
        } else {
            //show waiting message
            dialogButton.setText(dialogButton.getResources().getString(android.R.string.cancel));
            cancelable = true;
            // Hides the verification button, which buildResultMessage may have shown after an
            // earlier OK result.
            verificationButton.setVisibility(View.GONE);

            switch (autoSetupType) {
                case astAutoSetupWithAutoCalibration:
                case astAutoCalibration:
                    resultBuilder.append(messageView.getResources().getString(R.string.state_preparing_autocalib));
                    break;
                default:
                    resultBuilder.append(messageView.getResources().getString(R.string.state_preparing_autosetup));
                    break;
            }
        }
        // Every branch ends here, replacing whatever the per-work-type routines last wrote to the
        // message view.
        messageView.setText(resultBuilder.toString());
    }

}
