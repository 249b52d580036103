package com.zenmezo.activity.mainboard;

import android.view.View;

/**
 * Click handler bound to the diagnostic tile. It opens the diagnostic screen.
 */
final class MainBoardFragment$$ViewInjector$1 implements View.OnClickListener {
  final MainBoardFragment fragment;

  MainBoardFragment$$ViewInjector$1(MainBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.openDiagnostic();
  }
}
