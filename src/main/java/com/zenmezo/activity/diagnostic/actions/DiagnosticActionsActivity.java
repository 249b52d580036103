package com.zenmezo.activity.diagnostic.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zenmezo.StateManager;
import com.zenmezo.basic.R;

public class DiagnosticActionsActivity extends FragmentActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, DiagnosticActionsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_diagnostic_actions);

    // Adds the fragment only on first creation; after recreation the fragment manager restores it.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.container, new DiagnosticActionsFragment())
          .commit();
    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.diagnostic_actions, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for standardOptions without doing anything, so the menu item counts as handled.
    super.onOptionsItemSelected(item);
    boolean processed = true;

    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.standardOptions:
        break;
      default:
        processed = false;
    }

    return processed;
  }

  /**
   * Called when the standard-options button is clicked; without a connection it only shows a
   * toast, and before the device's errors have been read it does nothing.
   */
  public void standardOptionClicked(View button) {
    if (!StateManager.getInstance().isConnected()) {
      Toast.makeText(this, getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
    } else if (DefaultActionsHelper.sendDefaultActions(this)) {
      Toast.makeText(this, getString(R.string.standard_options_toast), Toast.LENGTH_SHORT).show();
    }
  }
}
