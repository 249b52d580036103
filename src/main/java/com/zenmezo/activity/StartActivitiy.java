/*
 * Bootstraps the app on first creation: it asks BluetoothSocketHolder to drop any socket, runs
 * startApplication, then opens MainBoardActivity for result with request code 1000. When that
 * activity returns, with any result code, this activity finishes and runs startApplication again.
 * startApplication resets StateManager, initializes InitManager, starts LoopManager and then
 * requests the socket kill once more.
 */
package com.zenmezo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenmezo.BTconnection.BluetoothSocketHolder;
import com.zenmezo.StateManager;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.processing.initialization.InitManager;
import com.zenmezo.processing.loop.LoopManager;

public class StartActivitiy extends BaseFragmentActivity {

    @Override
    protected void initContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when recreated from saved state, so a configuration change does not start the
        // app or MainBoardActivity a second time.
        if (savedInstanceState == null) {
            BluetoothSocketHolder.getInstance().requestKillSocket(this.getApplicationContext());
            startApplication();
            startActivityForResult(new Intent(this, MainBoardActivity.class), 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            this.finish();
            startApplication();
        }
    }

    private void startApplication() {
        StateManager.getInstance().reset();
        InitManager.getInstance(this.getApplicationContext()).initialize();
        LoopManager.getInstance().start();
        BluetoothSocketHolder.getInstance().requestKillSocket(this.getApplicationContext());
    }
}
