/*
 * Builds a dialog that shows a description, a suggestion and up to two buttons. The nested Builder
 * collects these values through chained setters, and only create() applies them. The private
 * constructor means a dialog comes only from create(). That method inflates one layout and fills
 * its text views. It hides each button whose label is empty, and for the others it sets a click
 * handler that calls the supplied listener and then dismisses the dialog.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

public class PPTErrorDialog extends Dialog {

    private PPTErrorDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String descriptionText;
        private String suggestionText;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener onNegativeClickListener;
        private DialogInterface.OnClickListener onPositiveClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
            return this;
        }

        public Builder setSuggestionText(String suggestionText) {
            this.suggestionText = suggestionText;
            return this;
        }

        /**
         * The label and listener are stored as a pair, and a later call replaces both; a null or
         * empty label makes create() hide the negative button whatever listener is given.
         */
        public Builder setNegative(String negativeText, DialogInterface.OnClickListener onClickListener) {
            this.negativeText = negativeText;
            this.onNegativeClickListener = onClickListener;
            return this;
        }

        public Builder setPositive(String positiveText, DialogInterface.OnClickListener onClickListener) {
            this.positiveText = positiveText;
            this.onPositiveClickListener = onClickListener;
            return this;
        }

        /**
         * The builder fields are read at call time, so setters called afterwards do not change a
         * dialog already returned; each call inflates a fresh layout and returns a new dialog.
         */
        public PPTErrorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PPTErrorDialog dialog = new PPTErrorDialog(context);
            // The layout is inflated with no parent, so its root's own layout attributes are not
            // applied; the WRAP_CONTENT params passed next set its size instead.
            View layout = inflater.inflate(R.layout.bjy_dialog_anim_ppt_overtime, null);
            dialog.addContentView(layout, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(R.id.anim_ppt_error_description)).setText(descriptionText);
            ((TextView)layout.findViewById(R.id.anim_ppt_error_suggestion)).setText(suggestionText);

            // TextUtils.isEmpty is true for both null and "", so an unset label hides the button
            // with GONE and frees its space in the layout.
            if (TextUtils.isEmpty(negativeText)) {
                layout.findViewById(R.id.anim_ppt_error_negative_btn).setVisibility(View.GONE);
            } else {
                ((TextView)layout.findViewById(R.id.anim_ppt_error_negative_btn)).setText(negativeText);

                // With a label but no listener the button is shown but gets no click handler here,
                // so pressing it leaves the dialog open.
                if (onNegativeClickListener != null) {
                    layout.findViewById(R.id.anim_ppt_error_negative_btn)
                            .setOnClickListener(v -> {
                                // The listener runs before dismiss and receives the dialog with
                                // BUTTON_NEGATIVE, matching the DialogInterface contract for
                                // button clicks.
                                onNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                dialog.dismiss();
                            });
                }

            }

            if (TextUtils.isEmpty(positiveText)) {
                layout.findViewById(R.id.anim_ppt_error_positive_btn).setVisibility(View.GONE);
            } else {
                ((TextView)layout.findViewById(R.id.anim_ppt_error_positive_btn)).setText(positiveText);

                if (onPositiveClickListener != null) {
                    layout.findViewById(R.id.anim_ppt_error_positive_btn)
                            .setOnClickListener(v -> {
                                onPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                dialog.dismiss();
                            });
                }
            }

            // The same view instance is installed as content, so the texts, visibility and
            // handlers set above stay in effect.
            dialog.setContentView(layout);

            // With a transparent window background, only the layout's own drawing is visible
            // around the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }
    }
}
