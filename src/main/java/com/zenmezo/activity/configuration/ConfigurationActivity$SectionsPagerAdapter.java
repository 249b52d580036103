package com.zenmezo.activity.configuration;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceStateVerB;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.activity.configuration.driverOptions.ConfigDriverOptionsFragment;
import com.zenmezo.activity.configuration.driverPanel.ConfigPanelFragment;
import com.zenmezo.activity.configuration.engine.ConfigEngineFragment;
import com.zenmezo.activity.configuration.instalation.ConfigInstalationFragment;
import com.zenmezo.activity.configuration.obdConnection.ConfigObdConnectionFragment;
import com.zenmezo.activity.configuration.rgbOptions.ConfigRgbOptionsFragment;
import com.zenmezo.activity.configuration.switchGas.ConfigSwitchGasFragment;
import com.zenmezo.activity.configuration.switchPetrol.ConfigSwitchPetrolFragment;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.pager.HidablePagerAdapter;

/**
 * Pager with eight fixed positions, some of which are hidden depending on device state and
 * settings.
 */
class ConfigurationActivity$SectionsPagerAdapter extends HidablePagerAdapter {

    boolean extraTabsVisible = false;
    final ConfigurationActivity activity;

    ConfigurationActivity$SectionsPagerAdapter(ConfigurationActivity activity,
            FragmentManager fm, boolean extraTabsVisible) {
        super(fm, 8);
        this.activity = activity;
        this.extraTabsVisible = extraTabsVisible;
    }

    private String getTitle(int position) {
        String title = null;
        switch (position) {
        case 0:
            title = activity.getString(R.string.config_tab_title_driver_panel);
            break;
        case 1:
            title = activity.getString(R.string.config_tab_title_driver_options);
            break;
        // The switch cases are not in position order: 3 is OBD and 2 is RGB, which matches
        // createFragment.
        case 3:
            title = "OBD";
            break;
        case 2:
            title = "RGB";
            break;
        case 4:
            title = activity.getString(R.string.config_tab_title_switch_gaz);
            break;
        case 5:
            title = activity.getString(R.string.config_tab_title_switch_petrol);
            break;
        case 6:
            title = activity.getString(R.string.config_tab_title_instalation);
            break;
        case 7:
            title = activity.getString(R.string.config_tab_title_engine);
            break;
        }
        // Null for any position outside 0 to 7.
        return title;
    }

    @Override
    protected void refreshPages() {
        // The cast assumes the state is always DeviceStateVerB; any other type throws
        // ClassCastException.
        DeviceStateVerB deviceState = (DeviceStateVerB) StateManager.getInstance().getDeviceState();
        boolean isObdConnected;
        if (deviceState != null) {
            isObdConnected = deviceState.isObdConnected();
        } else {
            // With no device state, the OBD page is shown while disconnected and hidden while
            // connected and still waiting for state.
            if (!StateManager.getInstance().isConnected()) {
                isObdConnected = true;
            } else {
                isObdConnected = false;
            }
        }
        setPageVisible(3, isObdConnected);
        // The RGB page appears only when the RGB mode code is 4.
        setPageVisible(2, UiState.getInstance().getConfiguration().getDriverPanelType().getInt() == 4);
        // Pages 4 to 7 are shown or hidden as one group by the extraTabsVisible flag.
        for (int i = 4; i < 8; i++) {
            setPageVisible(i, extraTabsVisible);
        }
    }

    @Override
    protected String createPageTitle(int position) {
        return getTitle(position);
    }

    @Override
    protected Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
        case 0:
            fragment = ConfigPanelFragment.newInstance();
            break;
        case 1:
            fragment = ConfigDriverOptionsFragment.newInstance();
            break;
        case 2:
            fragment = new ConfigRgbOptionsFragment();
            break;
        case 3:
            fragment = ConfigObdConnectionFragment.newInstance();
            break;
        case 4:
            fragment = ConfigSwitchGasFragment.newInstance();
            break;
        case 5:
            fragment = ConfigSwitchPetrolFragment.newInstance();
            break;
        case 6:
            fragment = ConfigInstalationFragment.newInstance();
            break;
        case 7:
            fragment = ConfigEngineFragment.newInstance();
            break;
        default:
            fragment = ConfigurationActivity$PlaceholderFragment.newInstance(position);
            break;
        }
        return fragment;
    }
}
