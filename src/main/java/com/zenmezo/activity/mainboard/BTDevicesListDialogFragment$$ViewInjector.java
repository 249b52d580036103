/*
 * Wires the dialog's searchDevicesBTN so that a click calls the fragment's askForPairing. The
 * button is required, and a missing one throws IllegalStateException. reset has nothing to clear
 * because no view is stored in a field.
 */
package com.zenmezo.activity.mainboard;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class BTDevicesListDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.mainboard.BTDevicesListDialogFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.searchDevicesBTN);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492965' for method 'onClickPairBTN' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new SearchButtonClickListener(target));
  }

  public static void reset(BTDevicesListDialogFragment target) {
  }

  /**
   * Keeps the fragment reference so each click reaches the fragment that was injected.
   */
  static final class SearchButtonClickListener implements View.OnClickListener {
    final BTDevicesListDialogFragment fragment;

    SearchButtonClickListener(BTDevicesListDialogFragment fragment) {
      this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
      this.fragment.askForPairing();
    }
  }
}
