package com.zenmezo.activity.mainboard;

import android.view.View;

/**
 * Click handler for the configuration tile. It opens the configuration screen.
 */
final class MainBoardFragment$$ViewInjector$4 implements View.OnClickListener {
  final MainBoardFragment fragment;

  MainBoardFragment$$ViewInjector$4(MainBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.openConfiguration();
  }
}
