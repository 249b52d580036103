package com.zenmezo.activity.mainboard;

import android.view.View;

/**
 * Click handler for the autosetup tile, attached only if that view exists in the layout.
 */
final class MainBoardFragment$$ViewInjector$5 implements View.OnClickListener {
  final MainBoardFragment fragment;

  MainBoardFragment$$ViewInjector$5(MainBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.openAutosetup();
  }
}
