package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;
import android.widget.ImageView;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Variables.SpecialVariables.RgbVariable;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.widgets.LEDView;

/**
 * Singleton that binds LED views to RgbVariable colors and opens the color dialog on click.
 */
public class RgbHelper {


    /**
     * Applies the bound color to the LED view
     */
    private final OnBindingChange colorChangeListener = new OnBindingChange() {
        @Override
        public void onChange(BaseBinding binding) {
            // The variable's int is used directly as an Android color value.
            int color = binding.getVariable().getInt();
            ((LEDView) binding.getTarget()).setBackgroundColor(color);
        }
    };


    /**
     * Bind a led indicator (image) to a RgbVariable so it can change color depending on the configuration
     * values in G4.
     *
     * @param ledView LED view to color
     * @param ledVariable variable holding the LED color
     */
    public void bindLed(ViewController viewController, LEDView ledView, RgbVariable ledVariable) {

        // Binding the color before marking the LED CUSTOM keeps the view from showing a preset
        // color.
        Binder.getInstance().bindCustom(ledVariable, ledView, BindingOptions.READ_ONLY)
                .attachTo(viewController)
                .setOnVariableChange(colorChangeListener);
        ledView.setCurrentLedColor(LEDView.LedColor.CUSTOM);

    }


    /**
     * Shows ledVariable but edits clickVariable, so the shown color and the edited one can be
     * different variables.
     */
    public void bindLedWithClick(ViewController viewController, LEDView ledView, final RgbVariable clickVariable,
                                 RgbVariable ledVariable) {
        bindLed(viewController, ledView, ledVariable);
        ledView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectColorDialog colorDialog = new SelectColorDialog(view.getContext(), clickVariable);
                colorDialog.show();
            }
        });
    }

    /**
     * Like bindLedWithClick, but the dialog opens only when custom color mode is 1, and imageView
     * is shown only in that mode.
     */
    public void bindLedWithClickAndIndicator(ViewController viewController, LEDView ledView, final RgbVariable clickVariable,
                                             RgbVariable ledVariable, ImageView imageView) {
        bindLed(viewController, ledView, ledVariable);
        ledView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Only allow the dialog to open if it is not fixed
                if( UiState.getInstance().getPanelRgbConfig().getCustomColorMode().getInt()==1 ) {
                    SelectColorDialog colorDialog = new SelectColorDialog(view.getContext(), clickVariable);
                    colorDialog.show();
                }
            }
        });
        //Register to g4 so we can show the color indicator when it is non-fixed
        bindVisibility(imageView, viewController);
    }




    /**
     * Show / hide the little pencil over the colored led
     *
     * @param imageView Image view that holds the pencil
     */
    private void bindVisibility(ImageView imageView, ViewController viewController){
        // The pencil is VISIBLE only for mode 1; any other value hides it with GONE, removing it
        // from layout.
        Binder.getInstance().bindCustom(
                UiState.getInstance().getPanelRgbConfig().getCustomColorMode(),
                imageView, BindingOptions.READ_ONLY).attachTo(viewController).setOnVariableChange(new OnBindingChange() {
            @Override
            public void onChange(BaseBinding binding) {
                int flag = binding.getVariable().getInt();
                if( flag==1 ){
                    ((ImageView)binding.getTarget()).setVisibility(View.VISIBLE);

                } else {
                    ((ImageView)binding.getTarget()).setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * -------------------------------------------
     * Singleton
     * ------------------------------------------------
     */

    private static RgbHelper instance = new RgbHelper();

    /**
     * Shared across all screens; it holds no per-view state, only the common color listener.
     */
    public static RgbHelper getInstance() {
        return instance;
    }

    private RgbHelper() {
    }

}
