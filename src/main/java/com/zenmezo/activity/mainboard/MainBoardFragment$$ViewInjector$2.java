package com.zenmezo.activity.mainboard;

import android.view.View;

/**
 * Click handler for the pair button. It toggles the connection according to the last known state.
 */
final class MainBoardFragment$$ViewInjector$2 implements View.OnClickListener {
  final MainBoardFragment fragment;

  MainBoardFragment$$ViewInjector$2(MainBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onConnectButtonClicked();
  }
}
