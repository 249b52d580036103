/*
 * Hosts the diagnostics screen: a ViewPager with one action bar tab per page, showing controller
 * errors and, unless connected with the test app off, an OBD page. Tabs and pages select each
 * other through onTabSelected and a page listener. The current page decides two shared
 * StateManager flags, set on page change while connected, on onResume, and reset on onPause. Menu
 * commands are forwarded to the current page's fragment through IDiagnosticCommands. A connection
 * change restarts the activity.
 */
package com.zenmezo.activity.diagnostic;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.AutosetupTWorkTypeObserver;
import com.zenmezo.BTconnection.OttoEvents.DoActionResultEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.ConnectionStateChanged;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.ScreenSettings;
import com.zenmezo.StateManager;
import com.zenmezo.UiStateManager;
import com.zenmezo.activity.configuration.ConfigurationActivity;
import com.zenmezo.activity.diagnostic.actions.DiagnosticActionsActivity;
import com.zenmezo.activity.diagnostic.obdDiagnostic.ObdDiagnosticFragment;
import com.zenmezo.activity.diagnostic.standardDiagnostic.DiagnosticErrorsFragment;
import com.zenmezo.activity.diagnostic.standardDiagnostic.DiagnosticErrorsFragmentTablets;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.StateBar;
import com.squareup.otto.Subscribe;

public class DiagnosticActivity extends BaseFragmentActivity
        implements ActionBar.TabListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, DiagnosticActivity.class);
    }

    /**
     * Set by ButterKnife.inject in onCreate; onResume registers it on the scoped bus and onPause
     * unregisters it, so it is subscribed only while the activity is resumed.
     */
    StateBar stateBar;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;
    /**
     * Used both by the pager and by readErrors and eraseErrors, which ask it for the fragment at
     * the current page.
     */
    SectionsPagerAdapter sectionsPagerAdapter;
    /**
     * Created in onCreate with the support fragment manager; registered and unregistered on the
     * scoped bus in the same onResume/onPause pair as stateBar.
     */
    private AutosetupTWorkTypeObserver autosetupObserver;

    private void logPageEvent(String event) {
        // No-op
    }

    /**
     * SectionsPagerAdapter that returns a fragment corresponding to one of the
     * sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Gives the adapter the resources and strings it needs: the isTablet flag and the tab
         * titles.
         */
        private final DiagnosticActivity activity;

        public SectionsPagerAdapter(DiagnosticActivity activity,
                                    FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        /**
         * Creates the fragment for a position. Position 0 gives the errors fragment, the tablet
         * variant when R.bool.isTablet is true. Position 1 gives the OBD page. Any other position
         * gives a ConfigurationActivity placeholder.
         */
        final Fragment getFragment(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = activity.getResources().getBoolean(R.bool.isTablet) ?
                            DiagnosticErrorsFragmentTablets.newTabletsInstance() : DiagnosticErrorsFragment.newInstance();
                    break;
                case 1:
                    fragment = ObdDiagnosticFragment.newInstance();
                    break;
                default:
                    fragment = ConfigurationActivity.PlaceholderFragment.newInstance(position);
            }
            return fragment;
        }

        /**
         * FragmentPagerAdapter calls getItem only when its fragment manager has no fragment for
         * that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // Connected with the test app disabled gives 1 page, controller errors only. Every
            // other case gives 2. For example, isConnected true and isTestAppEnabled false gives
            // 1; disconnected gives 2, whatever the test app flag.
            return StateManager.getInstance().isConnected() && !StateManager.getInstance().isTestAppEnabled() ? 1 : 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist only for positions 0 and 1, the most getCount ever reports; any other
            // position gets null.
            String title;
            switch (position) {
                case 0:
                    title = activity.getString(R.string.diag_tab_title_errors);
                    break;
                case 1:
                    title = activity.getString(R.string.diag_tab_title_errors_obd);
                    break;
                default:
                    title = null;
            }
            return title;
        }
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_layout);

        logPageEvent("Enter Diagnostic Main-Page");

        setTitle(getString(R.string.mainboard_tile_diag));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        // Must run after setContentView, because the injector looks up stateBar and pager in the
        // inflated layout and throws if either is missing.
        ButterKnife.inject(this);
        // Reassigns the same pager the injector already stored in mViewPager.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(sectionsPagerAdapter);
        // One action bar tab for each page; selecting a tab shows its page and a swipe selects
        // the page's tab.
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The tab count is read once here. A later change in getCount is not reflected in the
        // tabs; connectionChanged restarts the activity to rebuild them.
        for (int i = 0; i < sectionsPagerAdapter.getCount(); i++) {
            getActionBar().addTab(getActionBar().newTab().setText(sectionsPagerAdapter.getPageTitle(i)).setTabListener(this));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getActionBar().setSelectedNavigationItem(position);
            }
        });
        // ObdDiagnosticFragment restarts the activity with "page" set to reopen on the OBD page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
        // Built here but only receives bus events between onResume and onPause.
        autosetupObserver = new AutosetupTWorkTypeObserver(this, getSupportFragmentManager());

        // While connected, switch between controller and OBD mode as pages change
        if (StateManager.getInstance().isConnected()) {
            // Added after setCurrentItem, so the initial page selection never reaches this
            // listener. onResume sets the flags for whichever page is current. The listener exists
            // only if the device was connected when the activity was created.
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (0 == position) {
                        logPageEvent("Enter Diagnostic Controller Page");
                        StateManager.getInstance().setEnabled(true);
                        StateManager.getInstance().setObdLogging(false);
                    } else {
                        logPageEvent("Enter Diagnostic OBD Page");
                        StateManager.getInstance().setEnabled(false);
                        StateManager.getInstance().setObdLogging(true);
                    }
                }
            });
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // When the given tab is selected, switch to the corresponding page in the ViewPager.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the read, erase and setup-action items handled in onOptionsItemSelected.
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.diagnostic_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logPageEvent("Exit Diagnostic Main-Page");
    }

    @Subscribe
    public void connectionChanged(ConnectionStateChanged event) {
        // Refreshes the pager so the page count from getCount() is re-read, then restarts the activity to
        // rebuild everything for the new connection state.
        sectionsPagerAdapter.notifyDataSetChanged();
        restart();
    }

    @Subscribe
    public void onDoActionResult(DoActionResultEvent event) {
        // Only the result of clearAllErrors is handled; every other action code is ignored. A
        // failure shows the literal text "Error", a success the localized success string.
        if (event.getActionCode() == G4_ACTION.doACT_APP_clearAllErrors.getCode()) {
            if (!event.getSuccess()) {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.diag_remove_errors_toast_success), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored. Unmatched item ids fall through to return false.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_read_errors:
                logPageEvent("Called by UI menu icon Read Errors");
                readErrors();
                return true;
            case R.id.action_erase_errors:
                logPageEvent("Called by UI menu icon Erase Errors");
                eraseErrors();
                return true;
            case R.id.action_setup_actions:
                openSetupActions();
                return true;
            // Up navigation, enabled in onCreate, simply closes this activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registrations in onResume, so both objects are subscribed only while the
        // activity is in the foreground.
        getScopedBus().unregister(autosetupObserver);
        getScopedBus().unregister(stateBar);

        // Leaving the screen ends the OBD page's mode: the controller is read again and OBD logging
        // stops; onResume sets the flags for the page again.
        if (0 == mViewPager.getCurrentItem()) {
            logPageEvent("Exit Diagnostic Controller Page");
            StateManager.getInstance().setEnabled(true);
            StateManager.getInstance().setObdLogging(false);
        } else {
            logPageEvent("Exit Diagnostic OBD Page");
            StateManager.getInstance().setEnabled(true);
            StateManager.getInstance().setObdLogging(false);
        }

        // Marks the UI inactive after the flags are restored; onResume sets it active again before
        // choosing the page mode.
        UiStateManager.getInstance().setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the keep-screen-on setting on every resume.
        ScreenSettings.applyScreenOnSetting(getWindow(), getApplicationContext());
        getScopedBus().register(autosetupObserver);
        getScopedBus().register(stateBar);

        UiStateManager.getInstance().setActive(true);

        // Page 0 turns controller reading on and OBD logging off; any other page does the reverse.
        // This is the same rule as the page listener in onCreate, but it runs whether or not the
        // device is connected.
        if (0 == mViewPager.getCurrentItem()) {
            logPageEvent("Enter Diagnostic Controller Page");
            StateManager.getInstance().setEnabled(true);
            StateManager.getInstance().setObdLogging(false);
        } else {
            logPageEvent("Enter Diagnostic OBD Page");
            StateManager.getInstance().setEnabled(false);
            StateManager.getInstance().setObdLogging(true);
        }
    }

    private void readErrors() {
        // Asks getFragment for the fragment at the current position. The cast below throws
        // ClassCastException if that fragment does not implement IDiagnosticCommands.
        Fragment fragment = sectionsPagerAdapter.getFragment(mViewPager.getCurrentItem());
        ((IDiagnosticCommands) fragment).readErrors(this);
    }

    private void eraseErrors() {
        // Looks up the list by android.R.id.list anywhere in the activity. If no such list exists,
        // the method returns and nothing is erased.
        AbsListView view = (AbsListView) findViewById(android.R.id.list);
        if (view == null) {
            return;
        }
        // The selection is cleared both through clearChoices and by unchecking any position still
        // reported as checked. Only then is the erase forwarded to the page fragment.
        view.clearChoices();
        int pos = view.getCheckedItemPosition();
        if (pos != AbsListView.INVALID_POSITION) {
            view.setItemChecked(pos, false);
        }
        Fragment fragment = sectionsPagerAdapter.getFragment(mViewPager.getCurrentItem());
        ((IDiagnosticCommands) fragment).eraseErrors(this);
    }

    private void openSetupActions() {
        // Opens the diagnostic actions screen on top of this one; this activity stays on the back
        // stack.
        startActivity(DiagnosticActionsActivity.createIntent(this));
    }
}
