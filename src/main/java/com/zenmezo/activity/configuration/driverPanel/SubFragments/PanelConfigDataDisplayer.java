/*
 * Binds the panel configuration widgets to shared configuration, readings and RGB variables, so
 * edits in the spinners, checkbox and LEDs reach those variables and variable changes reach the
 * widgets. All wiring happens once, in bindData called from the constructor, and most bindings are
 * attached to this controller. Optional widgets are bound only when present, while the four
 * required spinners and the checkbox are bound without checks. Some spinner choices are accepted
 * only when the version manager supports a given version letter, and choosing a gas level sensor
 * also rewrites four panel LED thresholds through applySensorThresholds.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenmezo.ActionManager;
import com.zenmezo.StateManager;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.Bindings.PositionBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.Data.extras.TGasLevelSensor;
import com.zenmezo.widgets.BaseCheckbox;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LedDG5;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

public class PanelConfigDataDisplayer extends ViewController {
    
    /**
     * The view injector fills these fields. gasLevelSpinner, stateColorSpinner,
     * displayTypeSpinner, panelTypeSpinner and ledOffCheckbox are always set; the others may be
     * null.
     */
    Spinner gasLevelSpinner;
    View       driverPanelImage;
    TwoLineSpinner stateColorSpinner;
    Spinner displayTypeSpinner;
    Spinner  panelTypeSpinner;
    BaseCheckbox ledOffCheckbox;
    Spinner      rgbColorSchemaSpinner;
    Spinner      malfColorSchemaSpinner;
    LEDView      stateLed;
    LedDG5       stateLedBorder;
    ImageView    editLedStateImage;
    
    public PanelConfigDataDisplayer(View container) {
        super(container);
        // bindData reads the view fields right after super(container), so they must already be
        // filled by then or the bindings would get null widgets.
        bindData();
    }
    
    private void bindData() {
        
        if(driverPanelImage != null){
            driverPanelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the panel image runs the auto action with the tapped view's
                    // context.
                    ActionManager.getInstance().executeAutoAction(v.getContext());
                }
            });
        }
        
        Binder binder = Binder.getInstance();
        Configuration configuration = UiState.getInstance().getConfiguration();
        
        // Led indicator
        
        if (stateLed != null) {
            // Led indicator - visible state
            stateLed.setDrawBorder(false);
            // The LED state, its local copy and the edit image go to RgbHelper together. The edit
            // image is passed even when it is null.
            RgbHelper.getInstance().bindLedWithClickAndIndicator(this, stateLed,
                    UiState.getInstance().getPanelRgbConfig().getLedState(),
                    UiState.getInstance().getPanelRgbConfig().getLocalLedState(), editLedStateImage);
            binder.bindCustom(UiState.getInstance().getReadings().getPanelLedState(), stateLed, BindingOptions.READ_ONLY)
                    .attachTo(this)
                    .setOnVariableChange(new OnBindingChange() {
                        @Override
                        public void onChange(BaseBinding binding) {
                            // While disconnected the LED is forced off, so a stale reading never
                            // shows it lit.
                            if (StateManager.getInstance().isConnected()) {
                                ((LEDView) binding.getTarget()).setActive(binding.getVariable().getBoolean());
                            } else {
                                ((LEDView) binding.getTarget()).setActive(false);
                            }
                        }
                    });
        }
        if (stateLedBorder != null) {
            // Led indicator - State off - only border
            stateLedBorder.setDrawBorderOnly(true);
            // Always active, so the outline is drawn with the local border colour regardless of
            // the reading.
            stateLedBorder.setActive(true);
            RgbHelper.getInstance().bindLed(this, stateLedBorder, UiState.getInstance().getPanelRgbConfig().getLocalLedStateBorder());
        }
        if (rgbColorSchemaSpinner != null) {
            binder.bindSpinner(UiState.getInstance().getPanelRgbConfig().getCustomColorMode(), rgbColorSchemaSpinner).attachTo(this);
        }
        if (malfColorSchemaSpinner != null) {
            binder.bindSpinner(UiState.getInstance().getPanelRgbConfig().getMalfunctionColorSchema(), malfColorSchemaSpinner).attachTo(this);
        }
        
        
        // Maps the boolean to spinner positions: true is position 0 (green) and false is position
        // 1.
        binder.bindCustom(configuration.getPanelLedStateColor(), stateColorSpinner, BindingOptions.READ_AND_WRITE)
                .attachTo(this)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        int selectedPos = ((TwoLineSpinner) binding.getTarget()).getSelectedItemPosition();
                        int variablePos = binding.getVariable().getBoolean() ? 0 : 1;
                        // Selecting only on a mismatch avoids setting the same position again,
                        // which could fire the target handler for no change.
                        if (selectedPos != variablePos) {
                            ((TwoLineSpinner) binding.getTarget()).setSelection(variablePos);
                        }
                    }
                })
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        boolean isGreen = ((TwoLineSpinner) binding.getTarget()).getSelectedItemPosition() == 0;
                        // Writes and schedules an update only on a real change. For example,
                        // picking position 1 while the variable is true sets it to false and calls
                        // scheduleUpdate once.
                        if (isGreen != binding.getVariable().getBoolean()) {
                            binding.getVariable().setBoolean(isGreen);
                            binding.scheduleUpdate();
                        }
                    }
                });
        // Panel types 2 and 4 are only accepted from version I and J respectively
        binder.bindCustom(configuration.getDriverPanelType(), panelTypeSpinner, BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET)
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // Position plus one gives the panel type, matching INDEX_OFFSET, so
                        // position 1 means type 2 and position 3 means type 4.
                        switch (((Spinner) binding.getTarget()).getSelectedItemPosition() + 1) {
                            case 2:
                                if (UiState.getInstance().getVersionManager().isSupported('I')) {
                                    PositionBinding.updateVariable.onChange(binding);
                                } else {
                                    // On an unsupported version the spinner is reset from the
                                    // variable. The toast appears only when the stored type is not
                                    // already the gated one, meaning the user picked it.
                                    PositionBinding.updateSpinner.onChange(binding);
                                    if (binding.getVariable().getInt() != 2) {
                                        Toast.makeText(((Spinner) binding.getTarget()).getContext(),
                                                "Available from version I",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 4:
                                if (UiState.getInstance().getVersionManager().isSupported('J')) {
                                    PositionBinding.updateVariable.onChange(binding);
                                } else {
                                    PositionBinding.updateSpinner.onChange(binding);
                                    if (binding.getVariable().getInt() != 4) {
                                        Toast.makeText(((Spinner) binding.getTarget()).getContext(),
                                                "Available from version J",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            default:
                                // Types 1, 3 and any others need no version check and are written
                                // straight through.
                                PositionBinding.updateVariable.onChange(binding);
                                break;
                        }
                    }
                })
                .setOnVariableChange(PositionBinding.updateSpinner).attachTo(this);
        
        // The checkbox and the next binding share this one flag, so ticking it both stores the
        // value and greys out the state colour spinner.
        binder.bindCompoundButton(configuration.getPanelLedStateColorDisabled(), ledOffCheckbox).attachTo(this);
        
        binder.bindCustom(configuration.getPanelLedStateColorDisabled(), stateColorSpinner, BindingOptions.READ_ONLY).attachTo(this)
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        ((TwoLineSpinner) binding.getTarget()).setEnabled(!binding.getVariable().getBoolean());
                    }
                });
        
        binder.bindCustom(configuration.getPanelLowGasLevelIndicMethod(), displayTypeSpinner, BindingOptions.READ_AND_WRITE)
                .setOnVariableChange(PositionBinding.updateSpinner)
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        if (((Spinner) binding.getTarget()).getSelectedItemPosition() == 2) {
                            if (UiState.getInstance().getVersionManager().isSupported('I')) {
                                PositionBinding.updateVariable.onChange(binding);
                            } else {
                                if (binding.getVariable().getInt()
                                        != ((Spinner) binding.getTarget()).getSelectedItemPosition() + 1) {
                                    PositionBinding.updateSpinner.onChange(binding);
                                    Toast.makeText(((Spinner) binding.getTarget()).getContext(),
                                            "Available from version I",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            PositionBinding.updateVariable.onChange(binding);
                        }
                    }
                })
                .attachTo(this);
        
        binder.bindCustom(configuration.getGasLevelSensor(), gasLevelSpinner, BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET).attachTo(this)
                .setOnVariableChange(PositionBinding.updateSpinner)
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // Writes only when position plus one differs from the stored code, so the
                        // default thresholds are applied only when the sensor code actually
                        // changes. For example, position 0 stores code 1.
                        if (((Spinner) binding.getTarget()).getSelectedItemPosition() + 1 != binding.getVariable().getInt()) {
                            binding.getVariable().setInt(((Spinner) binding.getTarget()).getSelectedItemPosition() + 1);
                            // Thresholds follow a user choice in this spinner, while a variable
                            // change only moves the spinner through updateSpinner.
                            applySensorThresholds(TGasLevelSensor.fromCode(binding.getVariable().getInt()));
                        }
                    }
                });
    }
    
    // Sets the default panel LED thresholds for the selected gas level sensor
    final void applySensorThresholds(TGasLevelSensor sensor) {
        int val0,val1,val2,val3;
        // A null sensor makes this switch throw NullPointerException. The two named sensors get
        // rising values, and every other sensor gets the falling default set.
        switch (sensor) {
            case GLS_AC_WPGH1:
                val0 = 51;
                val1 = 102;
                val2 = 154;
                val3 = 204;
                break;
            case GLS_0_90:
                val0 = 21;
                val1 = 47;
                val2 = 61;
                val3 = 72;
                break;
            default:
                val0 = 200;
                val1 = 143;
                val2 = 92;
                val3 = 40;
                break;
        }
        // Writes the four thresholds in order 0 to 3. For GLS_0_90 they become 21, 47, 61 and 72.
        UiState.getInstance().getConfiguration().getPanelLedThreshold0().setInt(val0);
        UiState.getInstance().getConfiguration().getPanelLedThreshold1().setInt(val1);
        UiState.getInstance().getConfiguration().getPanelLedThreshold2().setInt(val2);
        UiState.getInstance().getConfiguration().getPanelLedThreshold3().setInt(val3);
    }
}
