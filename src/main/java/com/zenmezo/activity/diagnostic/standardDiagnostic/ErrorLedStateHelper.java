/*
 * Maps an error's position number to what the four LED widgets of an error row show. ErrorsAdapter
 * passes the wrapper's position with its view holder; applyErrorLedState picks a case,
 * setLedsVisible shows or hides all four LEDs together, and setLedState sets one LED's colour and
 * on/off flag. Wherever LEDs are set, ledView0 is set red and ledView1 to ledView3 green. The
 * cases differ only in which of the four are active.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;

import com.zenmezo.widgets.LEDView;

public class ErrorLedStateHelper {

    /**
     * position is the error's own number from the wrapper's getPosition, not the row index in the
     * list. Every visible case sets colour and flag on all four LEDs, so a recycled holder keeps
     * nothing from the row it showed before.
     */
    public static void applyErrorLedState(int position, ErrorsAdapter.ErrorViewHolder viewHolder) {
        switch (position) {
            // Position 0 only hides the LEDs. Their colour and active flag stay as the holder last
            // had them, but they are not seen.
            case 0:
                setLedsVisible(viewHolder, false);
                break;

            // Positions 1 through 8 share one pattern: the red LED and ledView1 are lit, and
            // ledView2 and ledView3 are off.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, true);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            // Positions 9 through 16 light the red LED and ledView2, with ledView1 and ledView3
            // off.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, true);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            // From 17 on, each position has its own pattern. Position 17 lights ledView1 and
            // ledView2 with red off, and 18 is the same with red on.
            case 17:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, false);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            case 18:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, true);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            // Positions 19 and 20 light ledView1 and ledView3 and differ only in the red LED.
            // Positions 21 and 22 do the same with ledView2 and ledView3.
            case 19:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, false);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, true);
                break;

            case 20:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, true);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, true);
                break;

            case 21:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, false);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, true);
                break;

            case 22:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, true);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, true);
                break;

            // Position 23 lights only the red LED, 24 only ledView3, 25 only ledView1 and 26 only
            // ledView2.
            case 23:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, true);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            case 24:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, false);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, true);
                break;

            case 25:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, false);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            case 26:
                setLedsVisible(viewHolder, true);
                setLedState(viewHolder.ledView0, LEDView.LedColor.RED, false);
                setLedState(viewHolder.ledView1, LEDView.LedColor.GREEN, false);
                setLedState(viewHolder.ledView2, LEDView.LedColor.GREEN, true);
                setLedState(viewHolder.ledView3, LEDView.LedColor.GREEN, false);
                break;

            // Any position below 0 or above 26 hides the LEDs, the same as position 0.
            default:
                setLedsVisible(viewHolder, false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps all four LEDs taking their space in the row's layout when
     * hidden, so hiding them does not move the other views.
     */
    private static void setLedsVisible(ErrorsAdapter.ErrorViewHolder viewHolder, boolean ledVisible) {
        viewHolder.ledView0.setVisibility(ledVisible ? View.VISIBLE : View.INVISIBLE);
        viewHolder.ledView1.setVisibility(ledVisible ? View.VISIBLE : View.INVISIBLE);
        viewHolder.ledView2.setVisibility(ledVisible ? View.VISIBLE : View.INVISIBLE);
        viewHolder.ledView3.setVisibility(ledVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both colour and active flag are written on every call, so no part of the LED's earlier state
     * carries over.
     */
    private static void setLedState(LEDView ledView, LEDView.LedColor ledColor, boolean active) {
        ledView.setCurrentLedColor(ledColor);
        ledView.setActive(active);
    }
}
