/*
 * Finds the five TextViews a DriverPanelDataDisplayer writes to and assigns them to its fields:
 * inspection distance, petrol time, gas time, total time and device id. reset sets every one of
 * them back to null.
 */
package com.zenmezo.activity.driverpanel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class DriverPanelDataDisplayer$$ViewInjector {
  /**
   * Lookups run in field order and each is required. The first missing view throws
   * IllegalStateException, leaving that field and all the ones after it as they were. The
   * deviceIdTV field is filled from the view whose id is deviceID.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.driverpanel.DriverPanelDataDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.nextInspectionDistanceLeftTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492899' for field 'nextInspectionDistanceLeftTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextInspectionDistanceLeftTV = (TextView) view;
    view = finder.findById(source, R.id.petrolTimeTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492904' for field 'petrolTimeTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.petrolTimeTV = (TextView) view;
    view = finder.findById(source, R.id.gasTimeTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492905' for field 'gasTimeTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gasTimeTV = (TextView) view;
    view = finder.findById(source, R.id.totalTimeTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492906' for field 'totalTimeTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalTimeTV = (TextView) view;
    view = finder.findById(source, R.id.deviceID);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492901' for field 'deviceIdTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.deviceIdTV = (TextView) view;
  }

  /**
   * After reset every field is null, so the displayer must be injected again before anything
   * writes to its text views.
   */
  public static void reset(DriverPanelDataDisplayer target) {
    target.nextInspectionDistanceLeftTV = null;
    target.petrolTimeTV = null;
    target.gasTimeTV = null;
    target.totalTimeTV = null;
    target.deviceIdTV = null;
  }
}
