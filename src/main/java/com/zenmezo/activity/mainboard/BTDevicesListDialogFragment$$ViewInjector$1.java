package com.zenmezo.activity.mainboard;

import android.view.View;

/**
 * Click handler for the search button; it forwards to askForPairing.
 */
final class BTDevicesListDialogFragment$$ViewInjector$1 implements View.OnClickListener {
    final BTDevicesListDialogFragment fragment;

    BTDevicesListDialogFragment$$ViewInjector$1(BTDevicesListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View p0) {
        // Posts a pairing request on the shared bus.
        this.fragment.askForPairing();
    }
}
