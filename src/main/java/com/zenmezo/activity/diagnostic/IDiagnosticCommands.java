package com.zenmezo.activity.diagnostic;

import android.content.Context;

/**
 * Allows {@link com.zenmezo.activity.diagnostic.DiagnosticActivity} to send corresponding
 * commands to any state-providing fragments ({@link DiagnosticErrorsFragment},
 * {@link DiagnosticErrorsFragmentTablets}, {@link com.zenmezo.activity.diagnostic.obdDiagnostic.ObdDiagnosticFragment})
 */
public interface IDiagnosticCommands {
    /**
     * Called from the activity menu with the activity as context.
     */
    void readErrors(Context context);

    void eraseErrors(Context context);
}
