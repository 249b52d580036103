/*
 * Fills the five view fields of an ObdConnectionConfigDisplayer by looking up each resource id in
 * the source through the finder and casting the result. Every lookup is required: a missing view
 * throws IllegalStateException naming the field. Fields are assigned in order, so a failure
 * partway leaves the earlier ones set. reset nulls all five so the target stops holding the views.
 */
package com.zenmezo.activity.configuration.obdConnection;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.BaseCheckbox;

public class ObdConnectionConfigDisplayer$$ViewInjector {
  /**
   * The source is whatever the finder searches, such as the inflated fragment view passed to the
   * displayer.
   */
  public static void inject(ButterKnife.Finder finder, final ObdConnectionConfigDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.obdProtocolTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493105' for field 'protocolTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast assumes the layout declares that id with a matching widget type; a different type
    // raises ClassCastException.
    target.protocolTV = (TextView) view;
    view = finder.findById(source, R.id.TvAceEnabled);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493112' for field 'aceInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aceInfo = (TextView) view;
    view = finder.findById(source, R.id.TvOSAEnabled);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493113' for field 'osaInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.osaInfo = (TextView) view;
    view = finder.findById(source, R.id.obdAutoConnect);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493103' for field 'autoConnectCB' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.autoConnectCB = (BaseCheckbox) view;
    view = finder.findById(source, R.id.connectInfoHolder);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493111' for field 'infoHolder' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoHolder = (RelativeLayout) view;
  }

  /**
   * After this call, any displayer method touching these fields would hit a NullPointerException
   * until inject runs again.
   */
  public static void reset(ObdConnectionConfigDisplayer target) {
    target.protocolTV = null;
    target.aceInfo = null;
    target.osaInfo = null;
    target.autoConnectCB = null;
    target.infoHolder = null;
  }
}
