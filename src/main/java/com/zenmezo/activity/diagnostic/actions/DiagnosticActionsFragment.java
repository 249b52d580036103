/*
 * Lists the error actions and writes changes to the device. onCreate builds a fixed set of rows:
 * ranged rows for codes 1–8 and 9–16, then one row for each code from 17 to 36, each with a preset
 * action. syncErrorsFromState swaps in the errors held by StateManager and trims rows past the
 * device's last error. Picking an action sends the new code for the row's zero-based EEPROM
 * indexes to BTSingleActionIntentService, and while resumed the fragment receives bus events.
 */
package com.zenmezo.activity.diagnostic.actions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromError;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrors;
import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorAction;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ConfigurationChanged;
import com.zenmezo.UIOttoEvents.EepromErrorsChanged;
import com.zenmezo.UiState;
import com.zenmezo.activity.diagnostic.standardDiagnostic.EepromErrorDisplayWrapper;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class DiagnosticActionsFragment extends ListFragment implements ActionErrorsAdapter
    .IActionSpinnerSelected {

  private ActionErrorsAdapter adapter;

  /**
   * A row's position is its error code, with the ranged rows taking their first code; findWrapper
   * and the adapter's stable ids rely on this.
   */
  private ArrayList<ActionErrorDisplayWrapper> createWrappers() {
    ArrayList<ActionErrorDisplayWrapper> wrappers = new ArrayList<>();
    EepromError error = new EepromError();

    error.setAction(TEepromErrorAction.ERR_ACTION_SWITCH_TO_PETROL);

    // Only this row is flagged for the warning; all other rows keep the flag false.
    ActionErrorDisplayWrapperBuilder builder = new ActionErrorDisplayWrapperBuilder()
        .setRanged(true)
        .setRangeStart(1)
        .setRangeEnd(8)
        .setIndex(1)
        .setType(ActionErrorDisplayWrapper.ENTRIES_TYPE.STANDARD)
        .setError(error)
        .setWarning(true);

    EepromError error2 = new EepromError();
    error2.setAction(TEepromErrorAction.ERR_ACTION_NONE);
    ActionErrorDisplayWrapperBuilder builder2 = new ActionErrorDisplayWrapperBuilder()
        .setRanged(true)
        .setRangeStart(9)
        .setRangeEnd(16)
        .setIndex(9)
        .setType(ActionErrorDisplayWrapper.ENTRIES_TYPE.STANDARD)
        .setError(error2);

    wrappers.add(builder.build());
    wrappers.add(builder2.build());

    for (int i = 17; i < 37; i++) {
      ActionErrorDisplayWrapperBuilder tBuilder = new ActionErrorDisplayWrapperBuilder()
          .setIndex(i);
      tBuilder.setType(actionTypeFor(i));
      tBuilder.setError(errorActionFor(i));
      wrappers.add(tBuilder.build());
    }

    return wrappers;
  }

  /**
   * Redraws only when the configured flag differs from the adapter's, so an unchanged flag causes
   * no redraw.
   */
  private void updateWarningState() {
    boolean hemiWarningEnabled = UiState.getInstance().getConfiguration().getMazdaOption5().getBoolean();

    if (adapter.isWarningEnabled() != hemiWarningEnabled) {
      adapter.setWarningEnabled(hemiWarningEnabled);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Code 23 gets the switch-only list, codes 25 and 26 get the list with autoreturn, and every
   * other code gets the standard list.
   */
  private ActionErrorDisplayWrapper.ENTRIES_TYPE actionTypeFor(int index) {
    ActionErrorDisplayWrapper.ENTRIES_TYPE type;

    switch (index) {

      case 23:
        type = ActionErrorDisplayWrapper.ENTRIES_TYPE.SWITCH_TO_PETROL_ONLY;
        break;
      case 25:
      case 26:
        type = ActionErrorDisplayWrapper.ENTRIES_TYPE.STANDARD_WITH_AUTORETURN;
        break;
      default:
        type = ActionErrorDisplayWrapper.ENTRIES_TYPE.STANDARD;
        break;
    }

    return type;
  }

  /**
   * These preset actions show until device data replaces them: 23, 24 and 29 switch to petrol, 25
   * and 26 switch with autoreturn, and all others do nothing.
   */
  private EepromError errorActionFor(int index) {
    EepromError error = new EepromError();
    TEepromErrorAction action = TEepromErrorAction.ERR_ACTION_NONE;

    switch (index) {

      case 23:
      case 24:
      case 29:
        action = TEepromErrorAction.ERR_ACTION_SWITCH_TO_PETROL;
        break;
      case 25:
      case 26:
        action = TEepromErrorAction.ERR_ACTION_SWITCH_TO_PETROL_WITH_AUTORETURN;
        break;
      default:
        break;
    }

    error.setAction(action);
    return error;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    View v =  inflater.inflate(R.layout.fragment_actions_list, container, false);
    ButterKnife.inject(this, v);
    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The order matters: the standard, extended and switch-only arrays fill the adapter's
    // standard, autoreturn and switch-only parameters.
    adapter = new ActionErrorsAdapter(getResources().getStringArray(R.array
        .diagnostic_actions),
                                      getResources().getStringArray(R.array
                                          .diagnostic_actions_extended),
                                      getResources().getStringArray(R.array
                                          .diagnostic_actions_switch_only));
    adapter.setSpinnerListener(this);
    adapter.setWrappers(createWrappers());
  }

  @Override
  public void onActionSelected(ActionErrorDisplayWrapper wrapper, int actionCode) {
    // Without a connection, only a toast is shown and the wrapper keeps its action.
    if (!StateManager.getInstance().isConnected()) {
      Toast.makeText(getActivity(), getActivity().getString(R.string.connect_first_toast), Toast.LENGTH_SHORT).show();
    } else {
      if (wrapper.getError().getAction().getCode() != actionCode) {
        int newActionCode = actionCode;

        // A switch-only row always sends code 1, whatever item was picked.
        if (wrapper.type == ActionErrorDisplayWrapper.ENTRIES_TYPE.SWITCH_TO_PETROL_ONLY) {
          newActionCode = 1;
        }

        // Updating the wrapper first lets the redraw that follows this callback show the new
        // action.
        wrapper.getError().setAction(TEepromErrorAction.fromCode(newActionCode));
        int[] indexes;
        int[] actions;

        // Positions 1 and 9 are the ranged rows, and their codes map to zero-based indexes: codes
        // 1–8 become 0–7 and codes 9–16 become 8–15. Each count is rangeEnd − rangeStart + 1 = 8,
        // and every index gets the same action.
        if (wrapper.getPosition() == 1 || wrapper.getPosition() == 9) {
          int startPosition = wrapper.getPosition() == 9 ? 8 : 0;
          indexes = new int[wrapper.rangeEnd - (wrapper.rangeStart - 1)];
          actions = new int[wrapper.rangeEnd - (wrapper.rangeStart - 1)];

          for (int i = 0; i < indexes.length; i++) {
            indexes[i] = startPosition + i;
            actions[i] = newActionCode;
          }
        } else {
          indexes = new int[1];
          actions = new int[1];
          // The index is one less than the code, so the row for code 23 writes index 22.
          indexes[0] = wrapper.getPosition() - 1;
          actions[0] = newActionCode;
        }

        Intent changeEeprom = BTSingleActionIntentService.createChangeEepromIntent(getActivity(),
                                                                                  indexes,
                                                                                  actions);
        getActivity().startService(changeEeprom);
      }
    }
  }

  void refreshErrors() {
    syncErrorsFromState();
    adapter.notifyDataSetChanged();
  }

  void syncErrorsFromState() {
    boolean hemiWarningEnabled = UiState.getInstance().getConfiguration().getMazdaOption5().getBoolean();

    // Sets the flag without redrawing; refreshErrors redraws afterwards, and onActivityCreated
    // runs this before the adapter is attached.
    adapter.setWarningEnabled(hemiWarningEnabled);

    EepromErrors errors = StateManager.getInstance().getEepromErrors();

    // With no error list read yet, the rows keep their preset actions and none are removed.
    if (errors != null) {

      ArrayList<EepromError> deviceEepromErrorsList = errors.getErrors();

      for (int i = 0; i < deviceEepromErrorsList.size(); i++) {
        EepromError deviceEepromError = deviceEepromErrorsList.get(i);
        // Device index i maps to code i + 1. Codes 2–8 and 10–16 have no row, so each ranged row
        // takes only the error of its first code.
        EepromErrorDisplayWrapper wrapper = adapter.findWrapper(i + 1);

        if (wrapper != null) {
          wrapper.setError(deviceEepromError);
        }
      }

      // Drop trailing entries beyond the last error reported by the device
      int removePosition = deviceEepromErrorsList.size() - 1 + 1;
      // Removes rows from the end until it reaches the row whose position equals the device's
      // error count; 30 errors remove rows 31–36 and keep row 30. If no row has that position, all
      // rows but the first are removed, and removed rows come back only when onCreate rebuilds the
      // list.
      int index = adapter.getCount() - 1;

      while (index > 0 && adapter.getWrapper(index).getPosition() != removePosition) {
        adapter.wrappers.remove(adapter.getWrapper(index--));
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Syncing before the adapter is attached makes the first draw use device data.
    syncErrorsFromState();
    getListView().setAdapter(adapter);
  }

  @Subscribe
  public void onConfigutrationChanged(ConfigurationChanged event) {
    updateWarningState();
  }

  @Subscribe
  public void onRefreshEepromErrorsEvent(EepromErrorsChanged refreshEepromErrorsEvent) {
    refreshErrors();
  }


  @Override
  public void onResume() {
    super.onResume();
    // The fragment is registered only between onResume and onPause, so events posted while it is
    // paused do not reach it.
    BusProvider.getBus().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    BusProvider.getBus().unregister(this);
  }

}
