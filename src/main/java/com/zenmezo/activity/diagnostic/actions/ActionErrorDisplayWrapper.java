/*
 * Extends the EEPROM error display wrapper with what the actions list needs for each row: an entry
 * type that chooses the spinner's item set, an optional range of error codes with its bounds, and
 * a warning flag.
 */
package com.zenmezo.activity.diagnostic.actions;

import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromError;
import com.zenmezo.activity.diagnostic.standardDiagnostic.EepromErrorDisplayWrapper;

public class ActionErrorDisplayWrapper extends EepromErrorDisplayWrapper {

  ENTRIES_TYPE type;
  boolean ranged;
  int rangeStart;
  int rangeEnd;
  boolean warning;

  public ActionErrorDisplayWrapper(EepromError error, int position, ENTRIES_TYPE type, boolean ranged,
                                   int rangeStart, int rangeEnd, boolean warning) {
    super(error, position);
    this.type = type;
    this.ranged = ranged;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
    this.warning = warning;
  }

  enum ENTRIES_TYPE {
    SWITCH_TO_PETROL_ONLY,
    STANDARD,
    STANDARD_WITH_AUTORETURN
  }
}
