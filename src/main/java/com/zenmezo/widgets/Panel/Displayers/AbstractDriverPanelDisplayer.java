/*
 * Common base type for the panel displayers, so Switcher can hold any of them.
 */
package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import com.zenmezo.DataBinding.ViewController;

public abstract class AbstractDriverPanelDisplayer extends ViewController {
    public AbstractDriverPanelDisplayer(View view) {
        super(view);
    }
}
