/*
 * Collects the fields of an ActionErrorDisplayWrapper through chainable setters, each returning
 * the builder itself, then creates the wrapper in build. Setters can be called in any order, and a
 * field left unset keeps its Java default: ranged and warning stay false, the range bounds and
 * index stay 0, and type and error stay null.
 */
package com.zenmezo.activity.diagnostic.actions;

import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromError;

public class ActionErrorDisplayWrapperBuilder {

  private boolean ranged;
  private int rangeStart;
  private int rangeEnd;
  private EepromError error;
  private int index;
  private ActionErrorDisplayWrapper.ENTRIES_TYPE type;
  private boolean warning;

  /**
   * The index becomes the wrapper's position, and each call makes a new wrapper that holds the
   * same error object.
   */
  public ActionErrorDisplayWrapper build() {
    return new ActionErrorDisplayWrapper(error, index, type, ranged, rangeStart, rangeEnd, warning);
  }

  public ActionErrorDisplayWrapperBuilder setIndex(int index) {
    this.index = index;
    return this;
  }

  public ActionErrorDisplayWrapperBuilder setError(EepromError error) {
    this.error = error;
    return this;
  }

  public ActionErrorDisplayWrapperBuilder setType(ActionErrorDisplayWrapper.ENTRIES_TYPE type) {
    this.type = type;
    return this;
  }

  public ActionErrorDisplayWrapperBuilder setWarning(boolean warning) {
    this.warning = warning;
    return this;
  }

  public ActionErrorDisplayWrapperBuilder setRangeStart(int rangeStart) {
    this.rangeStart = rangeStart;
    return this;
  }

  public ActionErrorDisplayWrapperBuilder setRanged(boolean ranged) {
    this.ranged = ranged;
    return this;
  }

  public ActionErrorDisplayWrapperBuilder setRangeEnd(int rangeEnd) {
    this.rangeEnd = rangeEnd;
    return this;
  }
}
