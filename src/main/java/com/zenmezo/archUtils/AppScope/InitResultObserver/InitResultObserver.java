/*
 * Shows a long toast when an init result event reports failure with NOT_SUPPORTED_VERSION or
 * BOOTLOADER. It subscribes to the host's scoped bus only while resumed and holds the context only
 * for that span, so handled events always have a context to show the toast with.
 */
package com.zenmezo.archUtils.AppScope.InitResultObserver;

import android.content.Context;
import android.widget.Toast;

import com.zenmezo.archUtils.AppScope.AbstractScopeBehavior;
import com.zenmezo.archUtils.BaseFragmentActivity;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.InitResult;
import com.zenmezo.processing.initialization.InitResultStatusEvent;
import com.squareup.otto.Subscribe;

public class InitResultObserver extends AbstractScopeBehavior {

    Context context;

    public InitResultObserver(int scopeId) {
        super(scopeId);
    }

    @Override
    protected void onCreate(Context context) {
    }

    @Override
    protected void onStart(Context context) {
    }

    @Override
    protected void onStop(Context context) {
    }

    /**
     * The host must be a BaseFragmentActivity, or the cast fails. Unregistering comes before the
     * context is cleared.
     */
    @Override
    protected void onPause(Context context) {
        ((BaseFragmentActivity)context).unregister(this);
        this.context = null;
    }

    @Override
    protected void onResume(Context context) {
        this.context = context;
        ((BaseFragmentActivity)context).register(this);
    }

    @Override
    protected void onDestroy(Context context) {

    }

    @Subscribe
    public void onInitResultEvent(InitResultStatusEvent event) {
        // Successful events, and failures with any other result, show nothing.
        if (!event.isSuccess()) {
            if (event.getInitResult() == InitResult.NOT_SUPPORTED_VERSION) {
                Toast.makeText(context, context.getString(R.string.not_supported_version), Toast.LENGTH_LONG).show();
            }
            if (event.getInitResult() == InitResult.BOOTLOADER) {
                Toast.makeText(context, context.getString(R.string.bootloader_active), Toast.LENGTH_LONG).show();
            }
        }
    }
}
