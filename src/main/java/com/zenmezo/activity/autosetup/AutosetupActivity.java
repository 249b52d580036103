/*
 * Hosts the two-page autosetup screen. onCreate inflates the layout, injects the state bar and
 * pager, and attaches an adapter that supplies the settings page at position 0 and the
 * verification page at position 1. Events on the scoped Otto bus drive the rest. A change to any
 * autosetup or autocalibration work type opens the autosetup dialog once, and a verification click
 * in that dialog pages to verification. The state bar is registered on the bus only between
 * onResume and onPause.
 */
package com.zenmezo.activity.autosetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.activity.autosetup.dialog.AutosetupDialogFragment;
import com.zenmezo.activity.autosetup.dialog.DialogVerificationClickedEvent;
import com.zenmezo.archUtils.AppScope.AppScopeBehavior;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeHandlerBuilder;
import com.zenmezo.archUtils.AppScope.WorkTypeObserver.WorkTypeObserverBehavior;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.StateBar;
import com.squareup.otto.Subscribe;

public class AutosetupActivity extends BaseFragmentActivity implements AutosetupActvityCallback {

  StateBar stateBar;
  ViewPager viewPager;
  AutosetupActivity.SectionsPagerAdapter pagerAdapter;

  public static Intent newIntent(Context context) {
    return new Intent(context, AutosetupActivity.class);
  }

  @Override
  protected void onBehaviorAttached(AppScopeBehavior behavior) {
    super.onBehaviorAttached(behavior);
    // Behavior 1 is cast to the work-type observer, so the scope must supply that kind of behavior
    // under this key or the cast throws.
    WorkTypeObserverBehavior wtBehavior = (WorkTypeObserverBehavior) behavior.findBehavior(1);
    wtBehavior.setWorkTypeHandler(new WorkTypeHandlerBuilder().setContext(this).build());
  }

  @Override
  protected void initContent() {
    setScopeType(1);
  }

  @Override
  public void showAutosetupDialog() {
    new AutosetupDialogFragment().show(getSupportFragmentManager(), "autosetupDialog");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.mainboard_tile_autosetup));
    setContentView(R.layout.activity_autosetup_layout);
    getActionBar().setDisplayHomeAsUpEnabled(true);

    // The adapter can be built before injection, but setAdapter must come after
    // ButterKnife.inject, since viewPager is null until then.
    pagerAdapter = new AutosetupActivity.SectionsPagerAdapter(this, getSupportFragmentManager());
    ButterKnife.inject(this);
    viewPager.setAdapter(pagerAdapter);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        result = true;
        break;
    }
    return result;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregisters both the activity and the state bar, so neither receives bus events while
    // paused.
    getScopedBus().unregister(this);
    getScopedBus().unregister(stateBar);
  }

  @Override
  public void onResume() {
    super.onResume();
    getScopedBus().register(stateBar);
  }

  @Subscribe
  public void onTWorkTypeChanged(TWorkType type) {
    // Show the dialog when an autosetup or autocalibration starts, unless it is already shown.
    if (getSupportFragmentManager().findFragmentByTag("autosetupDialog") == null) {
      // Only these three work types open the dialog; other types are ignored, and so is any type
      // while the tagged dialog fragment exists.
      if (type == TWorkType.WT_AUTOCALIBRATION || type == TWorkType.WT_AUTOSETUP_WITH_AUTOCALIBRATION || type == TWorkType.WT_AUTOSETUP) {
        showAutosetupDialog();
      }
    }
  }

  @Subscribe
  public void onVerificationReuestFromDialog(DialogVerificationClickedEvent event) {
    // Index 1 is the verification page in the adapter; true animates the scroll.
    viewPager.setCurrentItem(1, true);
  }

  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    final AutosetupActivity activity;

    public SectionsPagerAdapter(AutosetupActivity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
    }

    /**
     * Returns null for any position other than 0 or 1; getCount keeps the pager within that range.
     */
    private Fragment createFragment(int position) {
      Fragment result = null;
      switch (position) {
        case 0:
          result = AutosetupSettings.newInstance();
          break;
        case 1:
          result = AutosetupVerification.newInstance();
          break;
      }
      return result;
    }

    @Override
    public Fragment getItem(int position) {
      return createFragment(position);
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles follow the same position order as createFragment.
      String result = null;
      switch (position) {
        case 0:
          result = activity.getString(R.string.autosetup_page_autosetup);
          break;
        case 1:
          result = activity.getString(R.string.autosetup_page_verification);
          break;
      }
      return result;
    }
  }
}
