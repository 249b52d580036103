/*
 * Ties the installation part of the shared Configuration from UiState to the form widgets through
 * the Binder singleton. Spinner, checkbox and text changes are written into configuration
 * variables, and variable changes are shown back in the widgets. The constructor calls bindViews
 * immediately, and it dereferences every widget field, so those fields must already be assigned at
 * that point. Some bindings have side effects. Picking an injector type also rewrites the injector
 * open time and PWM settings. The cylinder count is gated by firmware version and capped by a
 * session variable. The RPM source chooses which of three container groups is visible. The two
 * buttons pass a validated camshaft divider to camshaftChanger and, after confirmation, run a
 * firmware reset action.
 */
package com.zenmezo.activity.configuration.instalation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.Validator;
import com.andreabaccega.widget.FormEditText;
import com.google.common.primitives.Ints;
import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.Bindings.PositionBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.Data.extras.TRpmSource;
import com.zenmezo.module.G4.Data.extras.gasInjectors.GasInjectorHelper;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TGasInjectorTypeCodeG4;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TInjParamControlG4;
import com.zenmezo.module.G4.VersionManager;
import com.zenmezo.processing.loop.LoopManager;
import com.zenmezo.widgets.spinner.TwoLineSpinner;
import com.zenmezo.widgets.spinner.TwoLineSpinnerVersionDepend;

import java.util.ArrayList;

public class InstalationDataDisplayer extends ViewController {

    /**
     * These are the double values given to the working pressure binding: 7.0 through 20.0 in steps
     * of 1.0, fourteen entries in total.
     */
    private static final double[] workingPressureValues;
    /**
     * These are the int values given to the reducer temperature sensor binding. They are listed as
     * 2, 1, 3, not in numeric order, so reordering the array changes which value each entry
     * carries.
     */
    private static final int[] reducerTempSensorValues;

    static {
        workingPressureValues = new double[]{7.0, 8.0, 9.0, 10.0, 11.0, 12.0, 13.0, 14.0, 15.0, 16.0, 17.0, 18.0, 19.0, 20.0};
        reducerTempSensorValues = new int[]{2, 1, 3};
    }

    /**
     * The view injector assigns these fields from outside this class by direct field access, so
     * they must stay visible within the package.
     */
    CheckBox masterCheckBox;
    TwoLineSpinner fuelTypeSpinner;
    TwoLineSpinner injectorTypeSpinner;
    TwoLineSpinner cylinderNumSpinner;
    TwoLineSpinner injectSystemTypeSpinner;
    TwoLineSpinnerVersionDepend rpmSourceSpinner;
    TwoLineSpinner rpmDividerSpinner;
    TwoLineSpinner ignitionSystemTypeSpinner;
    TwoLineSpinner workingPressureSpinner;
    TwoLineSpinner reductorTempSensorSpinner;
    TwoLineSpinner pressureSensorSpinner;
    ViewGroup rpmGroupContainer;
    ViewGroup ignitionGroupContainer;
    ViewGroup camshaftContainer;
    TextView camshaftDividerValueTV;
    FormEditText camshaftEditText;
    Button setDividerButton;
    Button defaultConfigButton;

    /**
     * Receives the divider when the set button is clicked with valid input. It is not assigned
     * anywhere in this class, so it has to be set from outside before such a click.
     */
    ICamshaftChanger camshaftChanger;

    /**
     * bindViews uses the widget fields straight away, so they must already be populated when super
     * returns.
     */
    public InstalationDataDisplayer(View v) {
        super(v);
        bindViews(v);
    }

    /**
     * Shows one of the three containers and hides the other two. Wire-not-connected and injectors
     * show the RPM group, RPM signal shows the ignition group, camshaft shows the camshaft group,
     * and any other source falls back to the RPM group. For example, RPMS_CAMSHAFT hides the RPM
     * and ignition groups and shows camshaftContainer.
     */
    private void updateGroupVisibility(TRpmSource selected) {
        switch (selected) {
            case RPMS_WIRE_NOT_CONNECTED:
            case RPMS_INJECTORS:
                rpmGroupContainer.setVisibility(View.VISIBLE);
                camshaftContainer.setVisibility(View.GONE);
                ignitionGroupContainer.setVisibility(View.GONE);
                break;
            case RPMS_RPM_SIGNAL:
                rpmGroupContainer.setVisibility(View.GONE);
                camshaftContainer.setVisibility(View.GONE);
                ignitionGroupContainer.setVisibility(View.VISIBLE);
                break;
            case RPMS_CAMSHAFT:
                rpmGroupContainer.setVisibility(View.GONE);
                ignitionGroupContainer.setVisibility(View.GONE);
                camshaftContainer.setVisibility(View.VISIBLE);
                break;
            default:
                rpmGroupContainer.setVisibility(View.VISIBLE);
                ignitionGroupContainer.setVisibility(View.GONE);
                camshaftContainer.setVisibility(View.GONE);
                break;
        }
    }

    protected void bindViews(View view) {
        // Most bindings use this one Configuration instance. The injector-type handler reads it
        // again from UiState when it runs.
        final Configuration config = UiState.getInstance().getConfiguration();

        Binder.getInstance().bindSpinner(config.getFuelType(), fuelTypeSpinner).addTo(this);

        // The variable holds the injector code, not a spinner position. Both custom handlers
        // therefore translate through the spinner's value list instead of copying the position.
        Binder.getInstance().bindCustom(config.getGasInjectors(), injectorTypeSpinner, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET})
                .addTo(this)
                .setOnVariableChange(new OnBindingChange() {
                    // Variable to widget: selects the item whose value equals the stored injector
                    // code.
                    @Override
                    public void onChange(BaseBinding binding) {
                        ((TwoLineSpinner) binding.getTarget()).setRemoteSelectionByValue(binding.getVariable().getInt());
                    }
                })
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // Widget to variable: the selected position is turned into an injector
                        // code through getValueAt.
                        int selectedValue = (int) ((TwoLineSpinner) binding.getTarget()).getValueAt((((TwoLineSpinner) binding.getTarget())
                                .getSelectedItemPosition()));
                        // Acting only on a real change means that reselecting the code already
                        // stored does not rewrite the injector open time or PWM settings.
                        if (selectedValue != binding.getVariable().getInt()) {

                            // The open time, PWM frequency and PWM duty for the new code are
                            // written before the code itself is stored.
                            TInjParamControlG4 injParam = GasInjectorHelper.getParamControl(TGasInjectorTypeCodeG4.fromCode(selectedValue));
                            UiState.getInstance().getConfiguration().getGasInjFullOpenTime().setDouble(injParam.getFullOpenTime());
                            UiState.getInstance().getConfiguration().getGasInjPwmFrequency().setInt(injParam.getPwmFrequency());
                            UiState.getInstance().getConfiguration().getGasInjPwmDuty().setInt(injParam.getPwmDuty());

                            binding.getVariable().setInt(selectedValue);
                            binding.scheduleUpdate();
                        }
                    }
                });

        // The cylinder count is also stored as a value from the spinner's list, not as a position,
        // so it goes through custom handlers like the injector type does.
        Binder.getInstance().bindCustom(config.getCylindersCount(), cylinderNumSpinner, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET})
                .addTo(this)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        ((TwoLineSpinner) binding.getTarget()).setRemoteSelectionByValue(binding.getVariable().getInt());
                    }
                })
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // This reads through the cylinderNumSpinner field instead of
                        // binding.getTarget(). It only works because this binding's target is that
                        // same spinner.
                        int newCylinderValue = (int) cylinderNumSpinner.getValueAt(((TwoLineSpinner) binding.getTarget())
                                .getSelectedItemPosition());
                        if (binding.getVariable().getInt() != newCylinderValue) {
                            // three cylinders or fewer need firmware version 'G'
                            boolean canProceed = newCylinderValue > 3 || VersionManager.getInstance().isSupported('G');
                            if (!canProceed) {

                                // Puts the spinner back to the stored count so the widget and the
                                // variable agree again after a rejected choice.
                                cylinderNumSpinner.setRemoteSelectionByValue(binding.getVariable().getInt());

                                Context context = ((TwoLineSpinner) binding.getTarget()).getContext();
                                // The message names the cylinder count that was refused, followed
                                // on the next line by the version that enables it.
                                String text = context.getString(R.string.config_instalation_number_of_cylinders) + ":" +
                                        newCylinderValue + "\n" + context.getString(R.string.option_available_from_version) + "4.0G";
                                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                            } else {
                                binding.getVariable().setInt(newCylinderValue);
                                // Unlike the injector handler, which calls binding.scheduleUpdate,
                                // this handler queues the variable's section through LoopManager.
                                LoopManager.getInstance().requestUpdate(binding.getVariable().getSection());
                            }
                        }
                    }
                });

        Binder.getInstance().bindSpinner(config.getInjectionSystem(), injectSystemTypeSpinner).addTo(this);

        // Both directions reuse the standard PositionBinding handlers and then refresh the
        // containers. This keeps visibility right whether the change came from the user or from
        // the variable.
        Binder.getInstance().bindCustom(config.getRpmSource(), rpmSourceSpinner, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET})
                .addTo(this)
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        PositionBinding.updateVariable.onChange(binding);
                        // The source is decoded from the value the variable now holds, not from
                        // the spinner, so visibility follows what was actually stored.
                        TRpmSource selected = TRpmSource.fromCode(binding.getVariable().getInt());
                        updateGroupVisibility(selected);
                    }
                })
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        PositionBinding.updateSpinner.onChange(binding);
                        TRpmSource selected = TRpmSource.fromCode(binding.getVariable().getInt());
                        updateGroupVisibility(selected);
                    }
                });

        Binder.getInstance().bindSpinner(config.getIgnitionSystem(), ignitionSystemTypeSpinner).addTo(this);

        Binder.getInstance().bindSpinner(config.getIgnitionSystem(), rpmDividerSpinner).addTo(this);

        Binder.getInstance().bindTwoLineSpinner(config.getWorkingPressure(), workingPressureSpinner, new int[]{51, BindingOptions.READ_AND_WRITE})
                .setDoubleValues(workingPressureValues).addTo(this);

        Binder.getInstance().bindTwoLineSpinner(config.getReducerTempSensor(), reductorTempSensorSpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .setIntValues(reducerTempSensorValues).addTo(this);

        Binder.getInstance().bindCompoundButton(config.getMasterOption2(), masterCheckBox).addTo(this);

        // This view only shows the current camshaft divider. New values are typed into
        // camshaftEditText and sent by the set button, not through a binding.
        Binder.getInstance().bindFormattedText(config.getCamshaftRpmDivider(), camshaftDividerValueTV, new int[0]).addTo(this);

        Binder.getInstance().bindSpinner(config.getPressureSensor(), pressureSensorSpinner).addTo(this);

        // limits the cylinder choices to the count reported in the session
        Binder.getInstance().bindCustom(UiState.getInstance().getSessionVariables().getProductFamilyName(), cylinderNumSpinner, new int[]{BindingOptions.READ_ONLY})
                .addTo(this)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {

                        // For example, with session value 8 and 4 shown, the list becomes 1 to 6
                        // and 8, and 4 stays selected. With session value 4 and 6 shown, force is
                        // true, the list is 1 to 4, and 4 is selected.
                        int sessionCyl = binding.getVariable().getInt();
                        // This value is read before setValues, while the selected position still
                        // maps through the old list.
                        int shownCyl = (int) cylinderNumSpinner.getValueAt(cylinderNumSpinner.getSelectedItemPosition());
                        boolean force = sessionCyl < shownCyl;
                        // This binding replaces the spinner's value list, while the cylinder-count
                        // binding above maps positions through getValueAt. The position-to-value
                        // mapping is therefore only valid after this rebuild, which starts the list
                        // at its first item: the count shown before is selected again.
                        cylinderNumSpinner.setValues(buildRangeExcluding7(1, sessionCyl));
                        // The previously shown count is no longer in the list, so the highest
                        // allowed count is selected instead.
                        if (force) {
                            cylinderNumSpinner.setRemoteSelectionByValue(sessionCyl);
                        } else {
                            cylinderNumSpinner.setRemoteSelectionByValue(shownCyl);
                        }
                    }
                });

        // The validator is added once, when bindViews runs. Its error text comes from string
        // resources.
        camshaftEditText.addValidator(new CamshaftRPMValidator(view.getContext().getString(R.string.config_instalation_camshaft_RPM_non_valid)));

        setDividerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection is checked first, so while disconnected the field is not
                // validated and nothing is sent.
                if (!StateManager.getInstance().isConnected()) {
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.connect_first_toast), Toast.LENGTH_SHORT)
                            .show();
                } else if (camshaftEditText.testValidity()) {
                    // testValidity passed, which includes CamshaftRPMValidator, so the text parses
                    // here as an int greater than zero.
                    int val = Integer.valueOf(camshaftEditText.getText().toString());
                    camshaftChanger.sendCamshaftValue(val);
                }
            }
        });

        defaultConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the positive button runs the reset. The negative button has no listener, so
                // it just closes the dialog.
                new AlertDialog.Builder(view.getContext())
                        .setTitle(R.string.config_instalation_restore_def_button)
                        .setMessage(R.string.config_instalation_restore_def_question)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ActionManager.getInstance().runAction(view.getContext(),
                                        G4_ACTION.doACT_APP_resetEepromFirmware.getCode());
                            }
                        }).setNegativeButton(R.string.no, null).show();

            }
        });

    }

    /**
     * Returns the inclusive range from small to high in ascending order, leaving out 7. For
     * example, (1, 8) gives [1, 2, 3, 4, 5, 6, 8] and (1, 4) gives [1, 2, 3, 4]. If small is
     * greater than high, the result is an empty array. The small parameter itself serves as the
     * loop counter.
     */
    public int[] buildRangeExcluding7(int small, int high) {
        ArrayList<Integer> list = new ArrayList<>();
        for (; small <= high; small++) {
            if (small != 7) {
                list.add(small);
            }
        }

        return Ints.toArray(list);
    }

    /**
     * The set button hands this callback a divider that has already passed CamshaftRPMValidator.
     */
    interface ICamshaftChanger {
        void sendCamshaftValue(int value);
    }

    /**
     * Accepts only text that parses as a decimal int greater than zero. Empty, non-numeric,
     * out-of-int-range, zero and negative input are all invalid.
     */
    class CamshaftRPMValidator extends Validator {

        public CamshaftRPMValidator(String message) {
            super(message);
        }

        @Override
        public boolean isValid(EditText editText) {
            boolean valid = false;
            try {
                int val = Integer.valueOf(editText.getText().toString());
                if (val > 0) {
                    valid = true;
                }
            } catch (NumberFormatException e) {
                // The parse failure is only printed, and valid stays false, so the field is
                // reported as invalid rather than the exception escaping.
                e.printStackTrace();
            }
            return valid;
        }
    }
}
