/*
 * Connects the main board layout to MainBoardFragment through ButterKnife's Finder. inject looks
 * up each view by id in the given source, stores three of them in fragment fields and gives six of
 * them click listeners. Each listener keeps the fragment and sends the click to one of its
 * methods. reset clears the same three fields again; it leaves the listeners on the views.
 */
package com.zenmezo.activity.mainboard;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class MainBoardFragment$$ViewInjector {
  /**
   * The five required views are bound in a fixed order: diagnostic tile, progress bar, pair
   * button, readings tile, configuration tile. The first one that is missing throws
   * IllegalStateException, so binding stops partway and any fields set before it stay set.
   */
  public static void inject(Finder finder, MainBoardFragment fragment, Object source) {
    View view = finder.findById(source, R.id.diagnosticTile);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493243' for method 'onDiagnosticTileClicked' was not found. If this view is optional add '@Optional' annotation.");
    // The diagnostic tile is stored as a plain View and is not cast; MainBoardFragment later
    // searches inside it for its specialInfo child.
    fragment.diagnosticTile = view;
    view.setOnClickListener(new DiagnosticTileClickListener(fragment));
    view = finder.findById(source, R.id.progressBar);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492994' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    // This cast and the Button cast below throw ClassCastException if the layout has a view of
    // another type under that id.
    fragment.progressBar = ((ProgressBar) view);
    view = finder.findById(source, R.id.pairBTDeviceBTN);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493173' for field 'pairDeviceBTN' and method 'onClickPairBTN' was not found. If this view is optional add '@Optional' annotation.");
    fragment.pairDeviceButton = ((Button) view);
    view.setOnClickListener(new PairButtonClickListener(fragment));
    view = finder.findById(source, R.id.readingsTile);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493239' for method 'onReadingTileClicked' was not found. If this view is optional add '@Optional' annotation.");
    // The readings and configuration tiles only get a listener and no field, so reset has nothing
    // to clear for them.
    view.setOnClickListener(new ReadingsTileClickListener(fragment));
    view = finder.findById(source, R.id.confiTile);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493240' for method 'onConfiTileClicked' was not found. If this view is optional add '@Optional' annotation.");
    view.setOnClickListener(new ConfigurationTileClickListener(fragment));
    view = finder.findById(source, R.id.autosetupTile);
    // The autosetup and driver panel tiles are optional. A layout without them is accepted, and
    // those clicks are simply not wired.
    if (view != null)
      view.setOnClickListener(new AutosetupTileClickListener(fragment));
    view = finder.findById(source, R.id.driverPanelTile);
    if (view != null)
      view.setOnClickListener(new DriverPanelTileClickListener(fragment));
  }

  /**
   * Clears only the fields that inject assigned. The views keep their listeners, and those
   * listeners still refer to the fragment.
   */
  public static void reset(MainBoardFragment fragment) {
    fragment.diagnosticTile = null;
    fragment.progressBar = null;
    fragment.pairDeviceButton = null;
  }

  /**
   * Each listener class stores the fragment it was built with and ignores the clicked view in
   * onClick.
   */
  static final class DiagnosticTileClickListener implements View.OnClickListener {
    final MainBoardFragment fragment;

    DiagnosticTileClickListener(MainBoardFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      fragment.openDiagnostic();
    }
  }

  /**
   * The pair button calls onConnectButtonClicked, which acts on the last known connection state
   * rather than opening a screen.
   */
  static final class PairButtonClickListener implements View.OnClickListener {
    final MainBoardFragment fragment;

    PairButtonClickListener(MainBoardFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      fragment.onConnectButtonClicked();
    }
  }

  static final class ReadingsTileClickListener implements View.OnClickListener {
    final MainBoardFragment fragment;

    ReadingsTileClickListener(MainBoardFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      fragment.openReadings();
    }
  }

  static final class ConfigurationTileClickListener implements View.OnClickListener {
    final MainBoardFragment fragment;

    ConfigurationTileClickListener(MainBoardFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      fragment.openConfiguration();
    }
  }

  static final class AutosetupTileClickListener implements View.OnClickListener {
    final MainBoardFragment fragment;

    AutosetupTileClickListener(MainBoardFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      fragment.openAutosetup();
    }
  }

  static final class DriverPanelTileClickListener implements View.OnClickListener {
    final MainBoardFragment fragment;

    DriverPanelTileClickListener(MainBoardFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      fragment.openDriverPanel();
    }
  }
}
