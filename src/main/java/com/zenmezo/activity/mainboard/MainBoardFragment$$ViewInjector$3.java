package com.zenmezo.activity.mainboard;

import android.view.View;

/**
 * Click handler for the readings tile. It opens the readings screen.
 */
final class MainBoardFragment$$ViewInjector$3 implements View.OnClickListener {
  final MainBoardFragment fragment;

  MainBoardFragment$$ViewInjector$3(MainBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.openReadings();
  }
}
