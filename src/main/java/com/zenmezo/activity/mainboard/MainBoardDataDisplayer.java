package com.zenmezo.activity.mainboard;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.DataDisplayer;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.InfoChanged;
import com.zenmezo.basic.R;
import com.squareup.otto.Subscribe;

/**
 * Shows the connected controller's description (family, model, version, manufacture date and
 * part number) on the main board, and "---" while there is none.
 */
public class MainBoardDataDisplayer extends DataDisplayer {

    TextView deviceInfoView;

    public MainBoardDataDisplayer(Handler handler) {
        super(handler);
    }

    @Override
    public void bindViews(View root) {
        deviceInfoView = (TextView) root.findViewById(R.id.deviceInfoTV);
    }

    @Override
    protected Object loadData() {
        return StateManager.getInstance().getInfo();
    }

    @Override
    protected void showData(Object data) {
        deviceInfoView.setText(((Info) data).toDisplayString(deviceInfoView.getContext()));
    }

    @Override
    protected void showEmptyState() {
        deviceInfoView.setText("---");
    }

    @Subscribe
    public void onRefreshEvent(InfoChanged event) {
        onDataChanged(event);
    }
}
