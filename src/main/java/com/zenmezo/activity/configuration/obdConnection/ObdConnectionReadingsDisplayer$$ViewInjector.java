package com.zenmezo.activity.configuration.obdConnection;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

/**
 * Binds the four required views of ObdConnectionReadingsDisplayer by resource id and fails at
 * once if any of them is missing.
 */
public class ObdConnectionReadingsDisplayer$$ViewInjector {
  public static void inject(Finder finder, final com.zenmezo.activity.configuration.obdConnection.ObdConnectionReadingsDisplayer target, Object source) {
    View view;
    // The numbers in the messages are the ids resolved when the code was built; views are looked
    // up in field order.
    view = finder.findById(source, R.id.obdStateTV);
    // A missing required view throws here instead of leaving a null field that would fail later
    // inside a click handler or update.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493102"
          + "' for field 'stateTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.obdDetectBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493107"
          + "' for field 'detectButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detectButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.obdConnectBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493108"
          + "' for field 'connectButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.connectButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.obdDisconnectBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493109"
          + "' for field 'disconnectButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.disconnectButton = (android.widget.Button) view;
  }

  /**
   * Drops the view references so the displayer holds no detached views once the layout is gone; it
   * must not be updated after this call.
   */
  public static void reset(com.zenmezo.activity.configuration.obdConnection.ObdConnectionReadingsDisplayer target) {
    target.stateTV = null;
    target.detectButton = null;
    target.connectButton = null;
    target.disconnectButton = null;
  }
}
