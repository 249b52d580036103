/*
 * Binds the QQ RGB panel's LED views to PanelRGBConfig colors. The five main LEDs show the current
 * colors of R and 1 to 4. When custom color mode is 1, a click opens a color dialog on the
 * matching user color and the pencil icon is shown. The five border LEDs only mirror the border
 * colors. Afterwards the main LEDs draw without a border, while the border LEDs are set active and
 * draw only their border.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;
import android.widget.ImageView;

import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.PanelRGBConfig;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LedDG5;

public class RgbLedControlFragmentDataDisplayer extends LedControlFragmentDataDisplayer {

    /**
     * Led Views
     */

    //region QQ Rgb Panel control
    LedDG5 ledR2;
    LedDG5 led12;
    LedDG5 led22;
    LedDG5 led32;
    LedDG5 led42;
    LedDG5 ledRBorder;
    LedDG5 led1Border;
    LedDG5 led2Border;
    LedDG5 led3Border;
    LedDG5 led4Border;
    //endregion

    /**
     * Icon Pencil views (shown when the color can be edited)
     */
    //region Icon pencils
    ImageView editIconR;
    ImageView editIcon1;
    ImageView editIcon2;
    ImageView editIcon3;
    ImageView editIcon4;
    //endregion

    private void bindViews(View view) {
        //region Binding LEDs
        PanelRGBConfig rgbConfig=UiState.getInstance().getPanelRgbConfig();
        // Each main LED shows getLedXColor, but a click edits getLedXUserColor, so the shown color
        // can differ from the one being edited.
        RgbHelper.getInstance().bindLedWithClickAndIndicator(this, ledR2, rgbConfig.getLedRUserColor(), rgbConfig.getLedRColor(), editIconR);
        RgbHelper.getInstance().bindLedWithClickAndIndicator(this, led12, rgbConfig.getLed1UserColor(), rgbConfig.getLed1Color(), editIcon1);
        RgbHelper.getInstance().bindLedWithClickAndIndicator(this, led22, rgbConfig.getLed2UserColor(), rgbConfig.getLed2Color(), editIcon2);
        RgbHelper.getInstance().bindLedWithClickAndIndicator(this, led32, rgbConfig.getLed3UserColor(), rgbConfig.getLed3Color(), editIcon3);
        RgbHelper.getInstance().bindLedWithClickAndIndicator(this, led42, rgbConfig.getLed4UserColor(), rgbConfig.getLed4Color(), editIcon4);

        //Border leds
        RgbHelper.getInstance().bindLed(this, ledRBorder, rgbConfig.getLedRBorderColor());
        RgbHelper.getInstance().bindLed(this, led1Border, rgbConfig.getLed1BorderColor());
        RgbHelper.getInstance().bindLed(this, led2Border, rgbConfig.getLed2BorderColor());
        RgbHelper.getInstance().bindLed(this, led3Border, rgbConfig.getLed3BorderColor());
        RgbHelper.getInstance().bindLed(this, led4Border, rgbConfig.getLed4BorderColor());

        // LedDG5 instances fit in an LEDView array, so LedDG5 is an LEDView subtype.
        LEDView[] leds={ledR2, led12, led22, led32, led42};
        for( LEDView led : leds ){
            led.setDrawBorder(false);
        }


        ledRBorder.setActive(true);
        led1Border.setActive(true);
        led2Border.setActive(true);
        led3Border.setActive(true);
        led4Border.setActive(true);

        ledRBorder.setDrawBorderOnly(true);
        led1Border.setDrawBorderOnly(true);
        led2Border.setDrawBorderOnly(true);
        led3Border.setDrawBorderOnly(true);
        led4Border.setDrawBorderOnly(true);
        //endregion


    }


    public RgbLedControlFragmentDataDisplayer(View v) {
        super(v);
        // Runs after super(v) completes. bindViews reads the LED and icon fields, so they must be
        // non-null by this point.
        bindViews(v);
    }
}
