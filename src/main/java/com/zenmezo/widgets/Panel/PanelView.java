/*
 * Wraps one concrete driver panel chosen at construction. initSwitcher adds a DG4, DG5 or DG7
 * child based on the configured panel type. getDisplayer forwards to that child, because this view
 * never calls setupDisplayer and its own displayer stays null.
 */
package com.zenmezo.widgets.Panel;

import android.content.Context;
import android.util.AttributeSet;

import com.zenmezo.UiState;
import com.zenmezo.widgets.Panel.Displayers.AbstractDriverPanelDisplayer;

public class PanelView extends Switcher {
    public Switcher currentSwitcher;

    public PanelView(Context context) {
        super(context);
        initSwitcher(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher(context, attrs);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSwitcher(context, attrs);
    }

    public void initSwitcher(Context context, AttributeSet attrs) {
        Switcher controls;
        // In the layout editor the configuration is not read and DG4 is shown.
        if (isInEditMode())
            controls = new DG4(context, attrs);
        else
            switch (UiState.getInstance().getConfiguration().getDriverPanelType().getInt()) {
                // Example: type 2 gives DG5, 4 gives DG7, and any other value, such as 3, gives
                // DG4.
                case 2:
                    controls = new DG5(context, attrs);
                    break;
                case 4:
                    controls = new DG7(context, attrs);
                    break;
                default:
                    controls = new DG4(context, attrs);
            }
        this.addView(controls);
        currentSwitcher = controls;
    }

    @Override
    public AbstractDriverPanelDisplayer getDisplayer() {
        return currentSwitcher.getDisplayer();
    }
}
