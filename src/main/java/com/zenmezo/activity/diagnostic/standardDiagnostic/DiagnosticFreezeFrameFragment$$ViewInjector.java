/*
 * Binds the freeze frame fragment's content view and empty-state view. Unlike the other injectors
 * it stores whatever the Finder returns, so either field is null when the layout lacks that id;
 * reset clears both.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DiagnosticFreezeFrameFragment$$ViewInjector {
  public static void inject(Finder finder, final DiagnosticFreezeFrameFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.freeze_frame_content);
    target.freezeFrameContent = view;
    view = finder.findById(source, R.id.freeze_frame_empty);
    target.freezeFrameEmpty = view;
  }

  public static void reset(DiagnosticFreezeFrameFragment target) {
    target.freezeFrameContent = null;
    target.freezeFrameEmpty = null;
  }
}
