/*
 * Hosts the configuration screen: a ViewPager of up to eight configuration pages, mirrored by
 * action bar tabs, with a state bar. SectionsPagerAdapter decides which pages are visible from
 * device and UI state, and refreshState rebuilds the tabs each time a ConnectionStateChanged event
 * arrives. Tab clicks move the pager and page swipes select the matching tab; page changes also
 * toggle OBD logging in StateManager while connected with the session flag set. The two OBD data
 * displayers, the state bar and an autosetup work-type observer are on the scoped bus only between
 * onResume and onPause.
 */
package com.zenmezo.activity.configuration;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.AutosetupTWorkTypeObserver;
import com.zenmezo.BTconnection.OttoEvents.DoActionResultEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.ConnectionStateChanged;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceStateVerB;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.ScreenSettings;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.activity.configuration.dataDisplayers.ConfigObdConfigDataDisplayer;
import com.zenmezo.activity.configuration.dataDisplayers.ConfigReadingsObdDataDisplayer;
import com.zenmezo.activity.configuration.driverOptions.ConfigDriverOptionsFragment;
import com.zenmezo.activity.configuration.driverPanel.ConfigPanelFragment;
import com.zenmezo.activity.configuration.engine.ConfigEngineFragment;
import com.zenmezo.activity.configuration.instalation.ConfigInstalationFragment;
import com.zenmezo.activity.configuration.obdConnection.ConfigObdConnectionFragment;
import com.zenmezo.activity.configuration.rgbOptions.ConfigRgbOptionsFragment;
import com.zenmezo.activity.configuration.switchGas.ConfigSwitchGasFragment;
import com.zenmezo.activity.configuration.switchPetrol.ConfigSwitchPetrolFragment;
import com.zenmezo.archUtils.AppScope.AppScopeBehavior;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeHandlerBuilder;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeObserverBehavior;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;
import com.zenmezo.coachmark.CoachMarkHelper;
import com.zenmezo.widgets.StateBar;
import com.zenmezo.widgets.pager.HidablePagerAdapter;
import com.squareup.otto.Subscribe;

public class ConfigurationActivity extends BaseFragmentActivity implements ActionBar.TabListener {

    /**
     * Both views are bound by ButterKnife.inject in onCreate and stay null before that call.
     */
    ViewPager mViewPager;
    StateBar stateBar;
    /**
     * True while tab position 0 or 1 is selected; only the page listener updates it.
     */
    boolean basicPageSelected = true;
    private SectionsPagerAdapter sectionsAdapter;
    private ConfigReadingsObdDataDisplayer readingsDisplayer;
    private ConfigObdConfigDataDisplayer obdConfigDisplayer;
    private AutosetupTWorkTypeObserver workTypeObserver;
    private SimpleOnPageChangeListener pageChangeListener;

    /**
     * REORDER_TO_FRONT brings an existing instance of this activity forward instead of stacking a
     * new one.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ConfigurationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    protected void onBehaviorAttached(AppScopeBehavior behavior) {
        super.onBehaviorAttached(behavior);
        ((WorkTypeObserverBehavior) behavior.findBehavior(1)).setWorkTypeHandler(
                new WorkTypeHandlerBuilder().setContext(this).build());
    }

    @Subscribe
    public void connectionChanged(ConnectionStateChanged event) {
        // Visible pages depend on connection state, so the adapter recomputes them before the tabs
        // are rebuilt from it.
        sectionsAdapter.notifyDataSetChanged();
        refreshState();
    }

    /**
     * Rebuilds the action bar tabs from the pages the adapter shows now; the page shown before
     * stays selected while it still exists.
     */
    private void refreshState() {
        ActionBar actionBar = getActionBar();
        // Read before the tabs are removed, so that the previous selection can be restored
        // afterwards.
        int currentItem = mViewPager.getCurrentItem();
        actionBar.removeAllTabs();
        for (int i = 0; i < sectionsAdapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab().setText(sectionsAdapter.getPageTitle(i)).setTabListener(this));
        }
        // Example: with four visible pages and item 3 shown, hiding the OBD page leaves three
        // tabs; 3 is not below 3, so no tab is selected explicitly.
        if (currentItem < actionBar.getTabCount()) {
            actionBar.setSelectedNavigationItem(currentItem);
        }
    }

    @Override
    protected void initContent() {
        setScopeType(1);
    }

    public ConfigReadingsObdDataDisplayer getReadingsDisplayer() {
        return readingsDisplayer;
    }

    public ConfigObdConfigDataDisplayer getObdConfigDisplayer() {
        return obdConfigDisplayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both displayers are built before super.onCreate, so fragments restored during that call
        // can already reach them through the getters.
        obdConfigDisplayer = new ConfigObdConfigDataDisplayer(new Handler());
        readingsDisplayer = new ConfigReadingsObdDataDisplayer(new Handler());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_layout);
        setTitle(getString(R.string.mainboard_tile_config));
        // Set up the action bar.
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Starts with extraTabsVisible false, so refreshPages hides pages 4 to 7 while that flag
        // stays false.
        sectionsAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), false);

        // Must come after setContentView so that both views can be found; it throws if either one
        // is missing.
        ButterKnife.inject(this);

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(sectionsAdapter);
        // Keeps up to five pages on each side of the current one alive; from page 3, all eight
        // pages stay created.
        mViewPager.setOffscreenPageLimit(5);
        pageChangeListener = new SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes; the resulting onTabSelected only asks the
                // pager for the page it already shows.
                actionBar.setSelectedNavigationItem(position);
                // refreshPages never hides pages 0 and 1, so tab positions 0 and 1 are always
                // those two pages.
                basicPageSelected = position <= 1;

                // OBD readings are switched on only while the OBD page (index 3) is shown.
                StateManager stateManager = StateManager.getInstance();
                if (stateManager.isConnected() && stateManager.isSessionFlag()) {
                    // The page index from getPagePosition is compared rather than the tab
                    // position, because hidden pages shift tab positions.
                    if (sectionsAdapter.getPagePosition(position) == 3) {
                        // The enabled flag and OBD logging are always set to opposite values here.
                        stateManager.setEnabled(false);
                        stateManager.setObdLogging(true);
                    } else {
                        stateManager.setEnabled(true);
                        stateManager.setObdLogging(false);
                    }
                }
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        refreshState();
        // A missing extra opens the first page; ViewPager clamps a number past the last visible
        // page to that last page.
        int pageNo = getIntent().getIntExtra("page_number", 0);
        mViewPager.setCurrentItem(pageNo);

        // Created after the adapter exists and registered on the scoped bus in onResume.
        workTypeObserver = new AutosetupTWorkTypeObserver(this, getSupportFragmentManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.configuration_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The adapter and the listener are detached from the pager before their fields are
        // cleared, so the pager keeps no reference to them.
        mViewPager.setAdapter(null);
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        sectionsAdapter = null;
        pageChangeListener = null;
        super.onDestroy();
    }

    @Subscribe
    public void onDoActionResult(DoActionResultEvent event) {
        // Only results for the gas-level calibration action produce a toast; every other action
        // code is ignored here.
        if (event.getActionCode() == G4_ACTION.doACT_APP_enableGasLevelSensCalibrMode.getCode()) {
            if (!event.getSuccess()) {
                // A failure shows a fixed text; a success shows the LED-levels-set message.
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.config_driver_panel_led_levels_set), Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Up navigation just finishes the activity; every other item is left unhandled by
        // returning false.
        case android.R.id.home:
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the same four objects that onResume registers, so each is on the bus only
        // while the activity is in the foreground.
        getScopedBus().unregister(readingsDisplayer);
        getScopedBus().unregister(stateBar);
        getScopedBus().unregister(workTypeObserver);
        getScopedBus().unregister(obdConfigDisplayer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, before the bus registrations.
        ScreenSettings.applyScreenOnSetting(getWindow(), getApplicationContext());
        getScopedBus().register(readingsDisplayer);
        getScopedBus().register(stateBar);
        getScopedBus().register(workTypeObserver);
        getScopedBus().register(obdConfigDisplayer);
        CoachMarkHelper.showIfNotShown(this, "CONFIGURATION_CM", getSupportFragmentManager());
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // When the given tab is selected, switch to the corresponding page in
        // the ViewPager.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * The view argument is unused; the toast appears right after the options are reset, without
     * waiting for any device result.
     */
    public void standardOptionClicked(View v) {
        DefaultConfigHelper.setStandardOptions(this);
        Toast.makeText(this, getString(R.string.standard_options_toast), Toast.LENGTH_SHORT).show();

    }

    /**
     * Works over eight fixed page indexes, 0 to 7, some of which refreshPages hides; titles and
     * fragments are chosen by that fixed index.
     */
    static class SectionsPagerAdapter extends HidablePagerAdapter {

        /**
         * While false, refreshPages hides pages 4 to 7 (gas switching, petrol switching,
         * installation, engine).
         */
        boolean extraTabsVisible = false;
        final ConfigurationActivity activity;

        SectionsPagerAdapter(ConfigurationActivity activity,
                FragmentManager fragmentManager, boolean extraTabsVisible) {
            super(fragmentManager, 8);
            this.activity = activity;
            this.extraTabsVisible = extraTabsVisible;
        }

        /**
         * Each index from 0 to 7 maps to one title even though the cases are out of order; any
         * other index returns null.
         */
        private String getTitle(int position) {
            String title = null;
            switch (position) {
            case 0:
                title = activity.getString(R.string.config_tab_title_driver_panel);
                break;
            case 1:
                title = activity.getString(R.string.config_tab_title_driver_options);
                break;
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
            return title;
        }

        @Override
        protected void refreshPages() {
            // The cast assumes any device state held is a DeviceStateVerB.
            DeviceStateVerB deviceState = (DeviceStateVerB) StateManager.getInstance().getDeviceState();
            boolean isObdConnected;
            // Without a device state, the OBD page is shown while disconnected and hidden while
            // connected. For example, connected with no state yet gives false, so the page stays
            // hidden until a state arrives.
            if (deviceState != null) {
                isObdConnected = deviceState.isObdConnected();
            } else {
                if (!StateManager.getInstance().isConnected()) {
                    isObdConnected = true;
                } else {
                    isObdConnected = false;
                }
            }
            setPageVisible(3, isObdConnected);
            // The RGB page shows only when the driver panel type's int value equals 4.
            setPageVisible(2, UiState.getInstance().getConfiguration().getDriverPanelType().getInt() == 4);
            // Pages 4 to 7 are shown or hidden together by the single extraTabsVisible flag.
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
            // Any index outside 0 to 7 gets a PlaceholderFragment that displays the number.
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
                fragment = PlaceholderFragment.newInstance(position);
                break;
            }
            return fragment;
        }
    }

    /**
     * Fallback page that shows only the section number it was created with.
     */
    public static class PlaceholderFragment extends Fragment {

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // Kept in the fragment's arguments so the number is still there when the fragment is
            // recreated.
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_configuration_part1, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            // Displays the raw number without a translated string, which is why the SetTextI18n
            // warning is suppressed.
            textView.setText(Integer.toString(getArguments().getInt("section_number")));
            return rootView;
        }
    }
}
