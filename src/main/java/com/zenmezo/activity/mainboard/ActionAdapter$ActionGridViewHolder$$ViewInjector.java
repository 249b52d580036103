/*
 * Binds an ActionGridViewHolder to a tile's views: the tileName view goes to nameText and the
 * tileImage view to imageView, and both are required. reset clears both fields.
 */
package com.zenmezo.activity.mainboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ActionAdapter$ActionGridViewHolder$$ViewInjector {
  /**
   * A missing view throws IllegalStateException immediately, so the holder's constructor fails
   * instead of producing a half-filled holder.
   */
  public static void inject(ButterKnife.Finder finder, final ActionAdapter.ActionGridViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.tileName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492937' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameText = (TextView) view;
    view = finder.findById(source, R.id.tileImage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492936' for field 'imageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageView = (ImageView) view;
  }

  public static void reset(ActionAdapter.ActionGridViewHolder target) {
    target.nameText = null;
    target.imageView = null;
  }
}
