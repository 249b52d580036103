/*
 * Shows tilt and move values computed from the device model held by StateManager, refreshing when
 * a ModelChanged event arrives. loadData, showData and showEmptyState are the DataDisplayer hooks
 * it fills in.
 */
package com.zenmezo.activity.autosetup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenmezo.BTconnection.OttoEvents.ModelChanged;
import com.zenmezo.BTconnection.deviceData.Model.Model;
import com.zenmezo.BTconnection.deviceData.Model.ModelInfo;
import com.zenmezo.DataDisplayer;
import com.zenmezo.LangChangeUtil;
import com.zenmezo.StateManager;
import com.squareup.otto.Subscribe;

import java.text.NumberFormat;
import java.util.Locale;

public class AutosetupDataDisplayerModel extends DataDisplayer {

  TextView tiltView;
  TextView moveView;

  private NumberFormat numberFormat;

  protected AutosetupDataDisplayerModel(Handler handler) {
    super(handler);
  }

  /**
   * Always one decimal with the locale's separator: 3 prints as 3.0 and 2.46 as 2.5.
   */
  private void initNumberFormat(Context context) {
    Locale loc = LangChangeUtil.getLocale(context);
    numberFormat = NumberFormat.getNumberInstance(loc);
    numberFormat.setMinimumIntegerDigits(1);
    numberFormat.setMinimumFractionDigits(1);
    numberFormat.setMaximumFractionDigits(1);
  }

  @Override
  public void bindViews(View root) {
    super.bindViews(root);
    // The format is created here, so updateModelInfo depends on bindViews having run.
    initNumberFormat(root.getContext());
  }

  protected void updateModelInfo(Model dataObject) {
    ModelInfo modelInfo = dataObject.computeInfo();

    // computeInfo can return null, which shows dashes just like the empty state.
    if (modelInfo == null) {
      tiltView.setText("---");
      moveView.setText("---");
    } else {
      moveView.setText(numberFormat.format(modelInfo.getMove()));
      tiltView.setText(numberFormat.format(modelInfo.getTilt()));
    }
  }

  @Override
  protected void showData(Object dataObject) {
    updateModelInfo((Model) dataObject);
  }

  @Override
  protected void showEmptyState() {
    tiltView.setText("---");
    moveView.setText("---");
  }

  @Override
  protected Object loadData() {
    return getModel();
  }

  protected Model getModel() {
    return StateManager.getInstance().getModel();
  }

  @Subscribe
  public void onRefreshEvent(ModelChanged event) {
    onDataChanged(event);
  }

}
