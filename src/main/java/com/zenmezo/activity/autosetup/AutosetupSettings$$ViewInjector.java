/*
 * Binds the autosetup settings fragment to views found in an inflated layout and wires its click
 * handlers. The two check boxes and the options button are stored in the fragment's fields. The
 * options button's click toggles option visibility, and the start button's click goes to the
 * fragment's start handler. A required view that cannot be found stops binding with an
 * IllegalStateException. reset clears the stored fields afterwards.
 */
package com.zenmezo.activity.autosetup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class AutosetupSettings$$ViewInjector
{
    /**
     * Views are looked up in a fixed order, so if one is missing, the fields assigned before it
     * stay set when the exception is thrown. Each cast assumes that the layout id refers to a
     * CheckBox or Button; any other view type fails with ClassCastException.
     */
    public static void inject(final Finder finder, final AutosetupSettings autosetupSettings, final Object source) {
        final View view = finder.findById(source, R.id.checkBoxAutoConfig);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493010' for field 'checkBoxAutoConfig' was not found. If this view is optional add '@Optional' annotation.");
        }
        autosetupSettings.autoConfigCheckBox = (CheckBox)view;
        final View view2 = finder.findById(source, R.id.checkBoxAutoCalib);
        if (view2 == null) {
            throw new IllegalStateException("Required view with id '2131493011' for field 'checkBoxAutoCalib' was not found. If this view is optional add '@Optional' annotation.");
        }
        autosetupSettings.autoCalibCheckBox = (CheckBox)view2;
        final View view3 = finder.findById(source, R.id.showOptions);
        if (view3 == null) {
            throw new IllegalStateException("Required view with id '2131493009' for field 'showOptionsButton' and method 'showOptionsButtonClicked' was not found. If this view is optional add '@Optional' annotation.");
        }
        autosetupSettings.showOptionsButton = (Button)view3;
        // The listener goes on the same view that was just stored in showOptionsButton.
        view3.setOnClickListener(new ShowOptionsClickListener(autosetupSettings));
        final View view4 = finder.findById(source, R.id.buttonStartAutosetup);
        if (view4 == null) {
            throw new IllegalStateException("Required view with id '2131493012' for method 'onStartAutosetup' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The start button gets only a listener and is not kept in a field, so reset has nothing
        // to clear for it.
        view4.setOnClickListener(new StartAutosetupClickListener(autosetupSettings));
    }
    
    /**
     * Only the three stored references are nulled; the listeners set by inject stay attached to
     * their views.
     */
    public static void reset(final AutosetupSettings autosetupSettings) {
        autosetupSettings.autoConfigCheckBox = null;
        autosetupSettings.autoCalibCheckBox = null;
        autosetupSettings.showOptionsButton = null;
    }

    /**
     * Each click calls toggleOptions on the fragment captured at construction.
     */
    static final class ShowOptionsClickListener implements View.OnClickListener
    {
        final AutosetupSettings target;
        
        ShowOptionsClickListener(final AutosetupSettings target) {
            this.target = target;
        }
        
        public void onClick(final View view) {
            this.target.toggleOptions();
        }
    }

    /**
     * Each click calls onStartAutosetupClicked on the captured fragment, which validates the
     * choice before anything is started.
     */
    static final class StartAutosetupClickListener implements View.OnClickListener
    {
        final AutosetupSettings target;
        
        StartAutosetupClickListener(final AutosetupSettings target) {
            this.target = target;
        }
        
        public void onClick(final View view) {
            this.target.onStartAutosetupClicked();
        }
    }
}
