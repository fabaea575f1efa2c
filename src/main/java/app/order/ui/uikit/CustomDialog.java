/*
 * Dialog built from a caller-supplied layout. The Builder gathers a title, a message or custom
 * content, and button texts and listeners. create then inflates the layout, fills its views by
 * fixed ids and wraps it in a dialog that uses the extraDialog theme. Button clicks go through
 * PositiveClickListener and NegativeClickListener, which read the listener from this builder at
 * click time.
 */
package app.order.ui.uikit;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import va.dish.sys.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }



    public static class Builder {
        private Context context;
        /**
         * These are package-visible so the click adapters can read them when a button is clicked.
         * Replacing them after create therefore changes what an existing dialog runs.
         */
        OnClickListener positiveListener, negativeListener;
        private String positiveText, negativeText, title, message, neutralText;
        private View contentView;
        /**
         * Layout resource inflated by create. It must contain views with the ids title,
         * positiveButton and negativeButton, plus message or content when those are used.
         */
        private int layoutId;

        public Builder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(int positiveText,
                OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText,
                OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeText,
                OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText,
                OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog, so one builder can produce
         * several dialogs that share the same settings and listeners.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with layout
            View layout = inflater.inflate(layoutId, null);
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.extraDialog);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set positive button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // A button with text but no listener is still shown, and clicking it runs no
                // builder code. Nothing here dismisses the dialog, so a listener that wants it
                // closed must dismiss it itself.
                if (positiveListener != null) {

                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                // No text means no button: the view is set to GONE rather than left blank.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // set negative button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton)
                            .setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.negativeButton)
                        .setVisibility(View.GONE);
            }

            // The message takes priority, so contentView is ignored when both are set. With
            // neither set, the layout's message and content views stay as inflated.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
