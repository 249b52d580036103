/*
 * Row that shows one OBD reading from an ObdReadingsWrapper, with title, unit, value and a
 * checkbox. In normal mode, the checkbox sets the wrapper's pid bit in the OBD configuration,
 * posts ConfigurationObdUpdated and calls ActionManager.writeConfigurationObd. In info-only mode,
 * it only toggles the wrapper's visibility, and the value stays hidden. setWrapper or
 * setWrapperInfoOnly must run before any click or bus event, since those paths use the wrapper
 * without a null check.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.ActionManager;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets.ConfigurationObdUpdated;
import com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets.ReadingsObdUpdated;
import com.zenmezo.activity.readings.obdReadings.ObdReadingsWrapper;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

public class ObdDataDisplayerWidget extends RelativeLayout {
    TextView unitView;
    TextView titleView;
    TextView dataView;
    CheckBox checkBox;
    /**
     * Last value shown while the box was checked; setAllow shows it again when the box is checked
     * once more.
     */
    private String data;
    ObdReadingsWrapper wrapper;
    /**
     * True after setWrapperInfoOnly and false after setWrapper; it picks the branch that clicks
     * and configuration updates take.
     */
    boolean infoOnly;

    public ObdDataDisplayerWidget(Context context) {
        super(context);
        init(context, null);
    }

    // Receives debug messages; does nothing
    final void setDataHook(String string) {

    }

    void init(Context context, AttributeSet attrs) {
        View selfView = LayoutInflater.from(context).inflate(R.layout.fragment_obd_displayer, this);

        ButterKnife.inject(selfView);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!infoOnly) {
                    StateManager stateManager = StateManager.getInstance();
                    // When not connected, the click does nothing further here, though the box
                    // itself has already toggled on screen.
                    if (stateManager.isConnected()) {

                        // The bit is set before the update event is posted and before the write,
                        // so both work on the changed configuration.
                        stateManager.getConfigurationObd().setBit(wrapper.getPid(), checkBox.isChecked());
                        BusProvider.getBus().post(new ConfigurationObdUpdated());
                        setDataHook("Called by UI OBD allow checkbox: "+ titleView.getText() +" set to: "+ Boolean.toString(checkBox.isChecked()));
                        ActionManager.getInstance().writeConfigurationObd(getContext());
                    }
                } else {
                    wrapper.setVisible(!wrapper.isVisible());
                    checkBox.setChecked(wrapper.isVisible());
                }
            }
        });
    }

    // On the bus only while in a window, so a discarded row is dropped from it.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusProvider.getBus().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void configUpdated(ConfigurationObdUpdated update) {
        if (!infoOnly) {
            // In normal mode, the box follows the wrapper's selected state and is disabled while
            // the wrapper has info.
            checkBox.setChecked(wrapper.isSelected());
            checkBox.setEnabled(!wrapper.hasInfo());
        } else checkBox.setChecked(wrapper.isVisible());
    }

    @Subscribe
    public void readingsUpdated(ReadingsObdUpdated update) {
        setData(wrapper.getFormattedValue());
    }

    /**
     * Info-only mode keeps the box as it is, and either way the stored value is re-applied. For
     * example, setAllow(false) shows --- and a later setAllow(true) shows the last stored value
     * again.
     */
    public void setAllow(boolean allow) {
        if (!infoOnly) checkBox.setChecked(allow);
        setData(data);
    }

    public synchronized void setData(String data) {
        // An unchecked box shows --- and leaves the stored value untouched.
        if (checkBox.isChecked()) {
            this.data = data;
            dataView.setText(data);
        } else dataView.setText("---");
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setWrapper(ObdReadingsWrapper wrapper) {
        // Reassigning the same wrapper in normal mode skips the view setup.
        if (this.wrapper != wrapper || infoOnly) {
            // Set before setAllow, so setAllow applies the allowed flag.
            infoOnly = false;
            this.wrapper = wrapper;
            this.setUnit(wrapper.getUnit());
            this.setTitle(wrapper.getDescription());
            this.setAllow(wrapper.isSelected());
            dataView.setVisibility(VISIBLE);
            checkBox.setEnabled(!wrapper.hasInfo());
        }
    }

    public void setWrapperInfoOnly(ObdReadingsWrapper wrapper) {
        // Skipped only when the same wrapper is set again while already in info-only mode. Unlike
        // setWrapper, it neither calls setAllow nor changes whether the box is enabled.
        if (this.wrapper != wrapper || !infoOnly) {
            this.wrapper = wrapper;
            this.setTitle(wrapper.getDescription());
            this.setUnit(wrapper.getUnit());
            dataView.setVisibility(INVISIBLE);
            infoOnly = true;
            checkBox.setChecked(wrapper.isVisible());
        }
    }
}
