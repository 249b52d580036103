/*
 * Lets a component ask its host to show the autosetup dialog.
 */
package com.zenmezo.activity.autosetup;

public interface AutosetupActvityCallback {
  void showAutosetupDialog();
}
