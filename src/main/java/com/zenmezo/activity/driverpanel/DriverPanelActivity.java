/*
 * Shows the driver panel screen. onCreate sets the title and layout, builds a
 * DriverPanelDataDisplayer over the window's decor view and refreshes it, then injects panelView
 * and stateBar. The state bar is registered on the scoped bus only while the activity is resumed.
 * onDestroy releases the data displayer and, when one is present, the panel view's displayer.
 */
package com.zenmezo.activity.driverpanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.zenmezo.ScreenSettings;
import com.zenmezo.archUtils.AppScope.AppScopeBehavior;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.PanelView;
import com.zenmezo.widgets.StateBar;

public class DriverPanelActivity extends BaseFragmentActivity{
    PanelView panelView;
    StateBar stateBar;

    DriverPanelDataDisplayer dataDisplayer;

    public static Intent newIntent(Context context){
        return new Intent(context, DriverPanelActivity.class);
    }

    @Override
    protected void onBehaviorAttached(AppScopeBehavior behavior) {
        super.onBehaviorAttached(behavior);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.mainboard_tile_driver));
        setContentView(R.layout.activity_driver_panel);
        dataDisplayer = new DriverPanelDataDisplayer(getWindow().getDecorView());
        dataDisplayer.refreshAll();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // This must run after setContentView, because the lookups search the inflated layout; it
        // assigns panelView and stateBar, which onResume, onPause and onDestroy dereference.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataDisplayer.release();
        if(panelView.getDisplayer()!=null){
            panelView.getDisplayer().release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        switch(item.getItemId()){
            case android.R.id.home : finish(); break;
            // Returning false for any other item leaves it to the rest of the menu handling.
            default:result=false;
        }
        return result;
    }

    @Override
    public void onPause(){
        super.onPause();
        getScopedBus().unregister(stateBar);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Applied on every resume against this activity's window, not just once in onCreate.
        ScreenSettings.applyScreenOnSetting(getWindow(), getApplicationContext());
        // Paired with the unregister in onPause, so stateBar only receives bus events between
        // resume and pause.
        getScopedBus().register(stateBar);
    }
}
