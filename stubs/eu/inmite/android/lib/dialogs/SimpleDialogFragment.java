/*
 * Stand-in for SimpleDialogFragment of the styled-dialogs library (eu.inmite.android.lib.dialogs),
 * which no registry here serves. The app's dialogs extend it and fill the builder themselves, some
 * after calling this build, which adds nothing.
 */
package eu.inmite.android.lib.dialogs;

public class SimpleDialogFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        return builder;
    }
}
