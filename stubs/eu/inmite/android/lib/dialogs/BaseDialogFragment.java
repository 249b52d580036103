/*
 * Stand-in for BaseDialogFragment of the styled-dialogs library (eu.inmite.android.lib.dialogs),
 * which no registry here serves. Written from the app's dialogs that extend it: a subclass fills a
 * Builder (title, message, custom view, positive and negative buttons) in build(), and the result
 * is shown as the content of a real dialog.
 */
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The title is part of the content built below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return build(new Builder(getActivity())).create();
    }

    protected abstract Builder build(Builder builder);

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveButtonText;
        private View.OnClickListener positiveButtonListener;
        private CharSequence negativeButtonText;
        private View.OnClickListener negativeButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            this.positiveButtonText = context.getText(textId);
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            this.negativeButtonText = context.getText(textId);
            this.negativeButtonListener = listener;
            return this;
        }

        /**
         * Title, message and custom view top to bottom, with the buttons in a row below them.
         */
        public View create() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setTextAppearance(context, android.R.style.TextAppearance_Large);
                titleView.setText(title);
                content.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                content.addView(messageView);
            }
            if (view != null) {
                content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            if (positiveButtonText != null || negativeButtonText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                addButton(buttons, negativeButtonText, negativeButtonListener);
                addButton(buttons, positiveButtonText, positiveButtonListener);
                content.addView(buttons);
            }
            return content;
        }

        private void addButton(LinearLayout buttons, CharSequence text, View.OnClickListener listener) {
            if (text != null) {
                Button button = new Button(context);
                button.setText(text);
                button.setOnClickListener(listener);
                buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
