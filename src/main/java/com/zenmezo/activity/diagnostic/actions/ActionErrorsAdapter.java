/*
 * Feeds a list view with one row per action wrapper, showing the error code or code range, the
 * messages for those codes, and the current action as a text label that opens a spinner.
 * setWrappers stores the list itself, so its owner can edit it and must then call
 * notifyDataSetChanged. Picking an item passes the row's wrapper and the chosen code to the
 * listener from setSpinnerListener, then redraws the list. A flagged row shows a warning in place
 * of the label while warnings are enabled.
 */
package com.zenmezo.activity.diagnostic.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorCode;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.ISpinnerItemSelected;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ActionErrorsAdapter extends BaseAdapter {

  ArrayList<ActionErrorDisplayWrapper> wrappers = new ArrayList<>();
  IActionSpinnerSelected spinnerListener;
  /**
   * This is the default-locale instance, which configureFormat sets to exactly three integer
   * digits.
   */
  DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance();
  /**
   * Each array is indexed by action code, and a row's entry type decides which array it uses.
   */
  String[] standardItems;
  String[] autoReturnItems;
  String[] switchOnlyItems;
  private boolean warningEnabled;

  public ActionErrorsAdapter(String[] standardItems, String[] autoreturnItems, String[] switchOnlyItems) {
    this.standardItems = standardItems;
    this.autoReturnItems = autoreturnItems;
    this.switchOnlyItems = switchOnlyItems;
    configureFormat();
  }

  private View createView(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_diagnostic_action, parent, false);
    ActionHolder holder = new ActionHolder(view);
    // Keeping the holder as the tag lets getView rebind a recycled row without looking up its
    // views again.
    view.setTag(holder);
    return view;
  }

  private void bindView(final int position, View v, final ActionHolder holder, ViewGroup parent) {

    final ActionErrorDisplayWrapper wrapper = getWrapper(position);
    int selection = 0;

    bindDescription(holder, wrapper);

    bindErrorCode(holder, wrapper);

    // The entry type picks the item array, and the error's action code is the index of the
    // selected item.
    switch (wrapper.type) {
      case SWITCH_TO_PETROL_ONLY:
        // In the switch-only list, code 1 maps to item 0 and any other code is used as is, so code
        // 2 selects item 2.
        selection = wrapper.getError().getAction().getCode() != 1 ?
            wrapper.getError().getAction().getCode() : 0;
        holder.actionSpinner.setItems(switchOnlyItems, selection);
        bindItemText(holder, switchOnlyItems, selection);
        break;
      case STANDARD:
        holder.actionSpinner.setItems(standardItems, wrapper.getError().getAction().getCode());
        bindItemText(holder, standardItems, wrapper.getError().getAction().getCode());
        selection = wrapper.getError().getAction().getCode();
        break;
      case STANDARD_WITH_AUTORETURN:
        holder.actionSpinner.setItems(autoReturnItems, wrapper.getError().getAction().getCode());
        bindItemText(holder, autoReturnItems, wrapper.getError().getAction().getCode());
        selection = wrapper.getError().getAction().getCode();
        break;
    }

    // Fixed when the row is bound; every tap reapplies it until the row is bound again.
    final int finalSelection = selection;
    holder.fakeSpinner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        holder.actionSpinner.performClick();
        holder.actionSpinner.setRemoteSelection(finalSelection);
      }
    });

    holder.actionSpinner.setISpinnerItemSelected(new ISpinnerItemSelected() {
      @Override
      public void onItemSelected(int actionCode) {
        // The wrapper is fetched by position when the item is picked, not at bind time. The redraw
        // afterwards lets every label show what the listener changed.
        ActionErrorDisplayWrapper tWrapper = getWrapper(position);
        spinnerListener.onActionSelected(tWrapper, actionCode);
        notifyDataSetChanged();
      }
    });

    if (wrapper.warning && warningEnabled) {
      holder.hemiWarning.setVisibility(View.VISIBLE);
      // INVISIBLE keeps the view's space, so the row layout does not shift when the warning
      // toggles.
      holder.fakeSpinner.setVisibility(View.INVISIBLE);
    } else {
      holder.hemiWarning.setVisibility(View.INVISIBLE);
      holder.fakeSpinner.setVisibility(View.VISIBLE);
    }
  }

  private void bindErrorCode(ActionHolder holder, ActionErrorDisplayWrapper wrapper) {
    if (wrapper.ranged) {
      // For example, rangeStart 1 and rangeEnd 8 give "E001 - E008", and a single row at position
      // 17 shows "E017".
      String code = "E" + formatter.format(wrapper.rangeStart) + " - " + "E" +
          formatter.format(wrapper
                               .rangeEnd);
      holder.TVerrorCode.setText(code);
    } else {
      holder.TVerrorCode.setText("E" + formatter.format(wrapper.getPosition()));
    }
  }

  /**
   * A code past the end of the array shows "---" instead of throwing.
   */
  private void bindItemText(ActionHolder holder, String[] items, int selection) {
    if (selection < items.length) {
      holder.fakeSpinner.setText(items[selection]);
    } else {
      holder.fakeSpinner.setText("---");
    }
  }

  private void configureFormat() {
    // Pads to three digits, so 5 becomes "005"; a larger value keeps only its last three digits,
    // so 1234 shows "234".
    formatter.setMinimumIntegerDigits(3);
    formatter.setMaximumIntegerDigits(3);
    formatter.setMaximumFractionDigits(0);
  }

  private void bindDescription(ActionHolder holder, ActionErrorDisplayWrapper wrapper) {
    if (wrapper.ranged) {
      // For a range, joins the messages for the first and last codes with a "..." line between
      // them; the codes inside the range are not listed.
      String description = holder.TVErrorDescription.getResources()
          .getString(TEepromErrorCode.fromCode(wrapper.rangeStart)
                         .getMessageResId()) + "\n" + "..." + "\n" +
          holder.TVErrorDescription.getResources()
              .getString(TEepromErrorCode.fromCode(wrapper.rangeEnd)
                             .getMessageResId());
      holder.TVErrorDescription.setText(description);
    } else {
      holder.TVErrorDescription.setText(TEepromErrorCode.fromCode(wrapper
                                                                      .getPosition())
                                            .getMessageResId());
    }
  }

  public ActionErrorDisplayWrapper getWrapper(int position) {
    return wrappers.get(position);
  }

  public void setSpinnerListener(IActionSpinnerSelected listener) {
    this.spinnerListener = listener;
  }

  public void setWrappers(ArrayList<ActionErrorDisplayWrapper> wrappers) {
    this.wrappers = wrappers;
  }

  public void setWarningEnabled(boolean state) {
    warningEnabled = state;
  }

  public boolean isWarningEnabled() {
    return warningEnabled;
  }

  /**
   * Searches by wrapper position, not list index, and returns the first match, or null when
   * nothing matches or the list is null or empty. With rows at positions 1, 9 and 17,
   * findWrapper(9) gives the second row.
   */
  public ActionErrorDisplayWrapper findWrapper(final int position) {
    ActionErrorDisplayWrapper wrapper = null;
    if (wrappers != null && wrappers.size() != 0) {
      Optional<ActionErrorDisplayWrapper> wrapperOptional = Iterables
          .tryFind(wrappers, new Predicate<ActionErrorDisplayWrapper>() {
            @Override
            public boolean apply(ActionErrorDisplayWrapper input) {
              if (input.getPosition() == position) {
                return true;
              } else {
                return false;
              }
            }
          });

      if (wrapperOptional.isPresent()) {
        wrapper = wrapperOptional.get();
      }
    }
    return wrapper;
  }

  @Override
  public int getCount() {
    return wrappers.size();
  }

  @Override
  public Object getItem(int position) {
    return getWrapper(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the wrapper's position, so with hasStableIds true, every position in the list must
    // be distinct.
    return wrappers.get(position).getPosition();
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    // Inflates only when there is no view to recycle.
    if (convertView == null) {
      v = createView(parent);
    }
    bindView(position, v, (ActionHolder) v.getTag(), parent);
    return v;
  }

  static class ActionHolder {
    @InjectView(R.id.TVerrorCode)
    TextView TVerrorCode;
    @InjectView(R.id.TVErrorDescription)
    TextView TVErrorDescription;
    @InjectView(R.id.action_spinner)
    TwoLineSpinner actionSpinner;
    @InjectView(R.id.fakeSpinner)
    TextView fakeSpinner;
    @InjectView(R.id.hemiWarning)
    TextView hemiWarning;

    public ActionHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  interface IActionSpinnerSelected {
    void onActionSelected(ActionErrorDisplayWrapper wrapper, int actionCode);
  }
}
