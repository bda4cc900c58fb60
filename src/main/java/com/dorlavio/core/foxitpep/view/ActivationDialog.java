/*
 * Builds a themed Dialog that shows a message, a code input and two buttons. The Builder collects
 * optional texts and listeners. create() inflates the layout, applies only the texts that were
 * set, and wires each button to its listener. The caller shows the returned dialog.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.R;

/**
 * Dialog that asks for a book activation code. The confirm button hands the entered code to
 * PositiveButtonClickListener; neither button closes the dialog, the listeners do that.
 */
public class ActivationDialog extends Dialog {

    public interface PositiveButtonClickListener {
        /**
         * @param message the code typed in, trimmed ("" when nothing was typed)
         */
        void message(String message);
    }

    /**
     * Private, so a dialog comes only from Builder.create(), which supplies its content view; the
     * style resource sets the window theme.
     */
    private ActivationDialog(Context context) {
        super(context, R.style.MyBaseDialog);
    }

    public static class Builder {

        private final Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private PositiveButtonClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, PositiveButtonClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public ActivationDialog create() {
            final ActivationDialog dialog = new ActivationDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_activation_pep, null);
            TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
            // Final because the confirm click reads the field later, when the user taps, not when
            // create() runs.
            final EditText etCode = (EditText) layout.findViewById(R.id.et_code);
            Button btnConfirm = (Button) layout.findViewById(R.id.btn_commit);
            Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);

            // A null text leaves the text the layout already has, so each setter is optional.
            if (message != null) {
                tvMessage.setText(message);
            }
            if (positiveButtonText != null) {
                btnConfirm.setText(positiveButtonText);
            }
            if (negativeButtonText != null) {
                btnCancel.setText(negativeButtonText);
            }
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The anonymous listener reads the Builder's field at click time, so a later
                    // setPositiveButton on the same Builder changes what this dialog calls; with
                    // no listener the tap does nothing.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.message(etCode.getText().toString().trim());
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        // The dialog itself is passed as the DialogInterface, so the listener can
                        // dismiss or cancel it; BUTTON_NEGATIVE tells it which button fired.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            // Touches outside keep the dialog open, so a half-typed code is not lost.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
