package com.zenmezo;

import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screen parts that show one piece of device data. A refresh reads the data with
 * loadData and draws it with showData, or showEmptyState when there is none. Both run on the
 * handler's thread, so a refresh asked for from a bus event, or before the views are bound, is
 * drawn later on the UI thread.
 */
public abstract class DataDisplayer {

    protected final Handler handler;

    protected DataDisplayer(Handler handler) {
        this.handler = handler;
    }

    public void bindViews(View root) {
        ButterKnife.inject(this, root);
    }

    public void refreshData() {
        // The refresh is posted even when already on the handler's thread, so drawing always
        // happens after this call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // loadData also runs on the handler's thread, not on the caller's.
                Object data = loadData();
                // showData never receives null; null always means the empty state.
                if (data == null) {
                    showEmptyState();
                } else {
                    showData(data);
                }
            }
        });
    }

    /**
     * The event only says that the data changed; the data itself is read again.
     */
    protected void onDataChanged(Object event) {
        refreshData();
    }

    protected abstract Object loadData();

    protected abstract void showData(Object data);

    protected abstract void showEmptyState();
}
