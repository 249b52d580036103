/*
 * Resets each error entry the device reported to a preset action. It reads the error list from
 * StateManager, pairs each list index with a code from mapActionCode, and sends both arrays in one
 * change intent to BTSingleActionIntentService.
 */
package com.zenmezo.activity.diagnostic.actions;

import android.content.Context;
import android.content.Intent;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrors;
import com.zenmezo.StateManager;

public class DefaultActionsHelper {

  /**
   * Indexes 0–7, 22–23 and 28 give 1, indexes 24–25 give 2, and all others give 0. For example, 23
   * gives 1, 25 gives 2 and 26 gives 0.
   */
  private static int mapActionCode(int errorIndex) {
    int actionCode;

    if (errorIndex < 8) {
      actionCode = 1;
    } else if(errorIndex < 22) {
      actionCode = 0;
    } else if (errorIndex < 24) {
      actionCode = 1;
    } else if (errorIndex < 26) {
      actionCode = 2;
    } else if (errorIndex == 28) {
      actionCode = 1;
    } else {
      actionCode = 0;
    }

    return actionCode;
  }

  /**
   * Returns false, and sends nothing, while the device's error list has not been read.
   */
  public static boolean sendDefaultActions(Context ctx) {
    EepromErrors errors = StateManager.getInstance().getEepromErrors();
    if (errors == null) {
      return false;
    }
    int size = errors.getErrors().size();
    int[] indexes = new int[size];
    int[] actions = new int[size];

    for (int i = 0; i < indexes.length; i++) {
      indexes[i] = i;
      actions[i] = mapActionCode(i);
    }

    Intent message = BTSingleActionIntentService.createChangeEepromIntent(ctx, indexes, actions);
    ctx.startService(message);
    return true;
  }
}
