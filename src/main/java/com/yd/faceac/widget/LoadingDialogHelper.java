/*
 * Tracks one loading dialog in a static field. show dismisses the previous dialog and builds a new
 * one from dialog_loading with the given message; dismiss hides it and clears the field.
 */
package com.yd.faceac.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.yd.faceac.R;

public class LoadingDialogHelper {

    static Dialog dialog;

    /**
     * 动画载入框
     */
    public static void show(Context context, String message, boolean cancelable) {
        // A null or empty message shows nothing and leaves any current dialog as it is.
        if (message == null || message.length() < 1) {
            return;
        }
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

        dialog = null;
        dialog = createDialog(context);
        TextView tv_message = dialog.findViewById(R.id.tv_dialog_message);
        tv_message.setText(message);
        dialog.setCancelable(cancelable);
        // Cancelling clears the static field, so a later dismiss call does nothing.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LoadingDialogHelper.dialog.dismiss();
                LoadingDialogHelper.dialog = null;
            }
        });

        // Failures from show are ignored and the field keeps the new dialog, so dismiss can still
        // clear it.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }


    private static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.new_circle_progress);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }

    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
        dialog = null;
    }
}
