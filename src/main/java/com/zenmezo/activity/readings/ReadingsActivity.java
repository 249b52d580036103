/*
 * Hosts a swipeable readings screen with a controller page (ReadingsBasicFragment) and an OBD page
 * (ReadingsObdFragment), and the number of pages depends on connection and test-app state. It owns
 * two displayer holders and registers them on the scoped bus only while a non-zero page is
 * selected, flipping StateManager's enabled, logging and polling flags at the same moment. The
 * state bar and the current switcher receive bus events only between onResume and onPause. A
 * connection change makes the pager re-read its page set and then calls restart.
 */
package com.zenmezo.activity.readings;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.OttoEvents.deviceConnection.ConnectionStateChanged;
import com.zenmezo.ScreenSettings;
import com.zenmezo.StateManager;
import com.zenmezo.activity.readings.dataDisplayers.ObdConfigurationDisplayersHolder;
import com.zenmezo.activity.readings.dataDisplayers.ObdReadingsDisplayersHolder;
import com.zenmezo.activity.readings.obdReadings.ReadingsObdFragment;
import com.zenmezo.activity.readings.standardReadings.ReadingsBasicFragment;
import com.zenmezo.archUtils.AppScope.AppScopeBehavior;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeHandlerBuilder;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeObserverBehavior;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.PanelView;
import com.zenmezo.widgets.StateBar;
import com.squareup.otto.Subscribe;

public class ReadingsActivity extends BaseFragmentActivity implements ActionBar.TabListener {
	// Views bound by ReadingsActivity$$ViewInjector
	ViewPager mViewPager;
	StateBar stateBar;
	PanelView switcher;
	View switcherContainer;
	/**
	 * Counts how often the hint toast in onPageSelected has been shown by this instance; the check
	 * there stops at one.
	 */
	Integer hintShownCount;
	SectionsPagerAdapter sectionsAdapter;
	ObdReadingsDisplayersHolder readingsHolder;
	ObdConfigurationDisplayersHolder configHolder;

	@Override protected void onBehaviorAttached(AppScopeBehavior behavior) {
		super.onBehaviorAttached(behavior);
		((WorkTypeObserverBehavior) behavior.findBehavior(1)).setWorkTypeHandler(new WorkTypeHandlerBuilder()
				.setContext(this)
				.build());
	}

	/**
	 * The Otto bus delivers this on a connection change. notifyDataSetChanged makes the pager
	 * query getCount again, which depends on the connection state, before restart runs.
	 */
	@Subscribe public void connectionChanged(ConnectionStateChanged e) {
		sectionsAdapter.notifyDataSetChanged();
		restart();
	}

	@Override protected void initContent() {
		setScopeType(1);
	}

	public ObdReadingsDisplayersHolder getReadingsHolder() {
		return readingsHolder;
	}

	public ObdConfigurationDisplayersHolder getConfigHolder() {
		return configHolder;
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Both holders are built before super.onCreate, so the two getters never return null once
		// the base onCreate starts. Each holder gets a Handler bound to the thread running
		// onCreate.
		readingsHolder = new ObdReadingsDisplayersHolder(new Handler());
		configHolder = new ObdConfigurationDisplayersHolder(new Handler());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readings_layout);
		setTitle(getString(R.string.mainboard_tile_readings));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		sectionsAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
		// Must follow setContentView, because the injector looks the views up in the inflated
		// layout and throws if any is missing.
		ButterKnife.inject(this);
		mViewPager.setAdapter(sectionsAdapter);
		// A limit of 2 covers every page, so switching pages does not destroy and recreate the
		// fragments.
		mViewPager.setOffscreenPageLimit(2);
		hintShownCount = 0;
		// With no braces, this condition guards only the listener registration. If the device is
		// not connected when onCreate runs, no listener is installed, and page switches leave the
		// bus registrations and StateManager flags unchanged.
		if (StateManager.getInstance().isConnected())
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

			@Override
			public void onPageSelected(int position) {
				// Page 0 is the controller: the holders stop receiving bus events and OBD logging
				// and polling go off. Any other page reverses all five settings.
				if(position == 0) {
					getScopedBus().unregister(readingsHolder);
					getScopedBus().unregister(configHolder);
					StateManager.getInstance().setEnabled(true);
					StateManager.getInstance().setObdLogging(false);
					StateManager.getInstance().setObdPolling(false);
				} else {
					getScopedBus().register(readingsHolder);
					getScopedBus().register(configHolder);
					StateManager.getInstance().setEnabled(false);
					StateManager.getInstance().setObdLogging(true);
					StateManager.getInstance().setObdPolling(true);
					// Shows at most once per activity instance, and only when bit 0x02 of PID
					// group two is set. For example, 0x03 & 0x02 = 0x02 shows the toast, while
					// 0x01 & 0x02 = 0 does not.
					if(hintShownCount < 1 && (StateManager.getInstance().getConfigurationObd().getPidGroupTwo() & 0x02) == 0x02) {
						Toast.makeText(getApplicationContext(), getString(R.string.allows_enabled_because_of_OSA), Toast.LENGTH_LONG).show();
						hintShownCount++;
					}
				}
			}
		});
		// A caller can open a given page by setting the getPage extra to true and passing the
		// index in page; without getPage, the pager keeps its starting page.
		if(getIntent().getBooleanExtra("getPage", false)) {
			int page = getIntent().getIntExtra("page", 0);
			mViewPager.setCurrentItem(page);
		}
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.readings_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    protected void onDestroy() {
		mViewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				result = true;
				break;
			case R.id.action_kontrolka:
				// Toggles the switcher panel between VISIBLE and GONE. On page 1 only,
				// StateManager's enabled flag then follows whether the panel is shown.
				switcherContainer.setVisibility((switcherContainer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
				if (mViewPager.getCurrentItem() == 1) {
					StateManager.getInstance().setEnabled(switcherContainer.getVisibility() == View.VISIBLE);
				}
				result = true;
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// The tab's position is used directly as the pager index, which keeps the pager in step
		// with action-bar tab selection.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Mirrors onResume, so stateBar and the current switcher are registered only while the
		// activity is resumed.
		getScopedBus().unregister(stateBar);
		getScopedBus().unregister(switcher.currentSwitcher);
	}

	@Override
	public void onResume() {
		super.onResume();
		ScreenSettings.applyScreenOnSetting(getWindow(), getApplicationContext());
		getScopedBus().register(stateBar);
		getScopedBus().register(switcher.currentSwitcher);
	}

	/**
	 * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
	 * position yet, so every call builds a fresh instance.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter
	{
		private final ReadingsActivity activity;

		public SectionsPagerAdapter(ReadingsActivity activity, FragmentManager fm)
		{
			super(fm);
			this.activity = activity;
		}

		private Fragment createFragment(int position)
		{
			// Position 1 is the OBD page; every other position, including 0, gets the basic
			// controller fragment.
			switch (position) {
				case 1:
					return ReadingsObdFragment.newInstance();
				default:
					return ReadingsBasicFragment.newInstance();
			}
		}

		@Override
		public Fragment getItem(int position) {
			return createFragment(position);
		}

		@Override
		public int getCount() {
			// Returns one page when connected with the test app disabled, and two otherwise. For
			// example, connected=true and testApp=false gives 1, so only the controller page is
			// reachable.
			return StateManager.getInstance().isConnected() && !StateManager.getInstance().isTestAppEnabled() ? 1 : 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:	return activity.getString(R.string.controller);
				case 1:	return "OBD";
			}
			// Positions beyond 1 have no title.
			return null;
		}
	}

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, ReadingsActivity.class);
	    // REORDER_TO_FRONT brings an existing instance of this activity to the front of its task
	    // instead of stacking a second one.
	    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return i;
    }
}
