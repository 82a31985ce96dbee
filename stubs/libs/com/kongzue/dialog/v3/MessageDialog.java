/*
 * Stand-in for Kongzue DialogV3's MessageDialog (com.kongzue.dialog), which Maven Central does not
 * serve. Built on androidx.appcompat's AlertDialog: title, message, an OK and a cancel button.
 * show() shows it at once; the listener and button styles set afterwards apply to the open dialog.
 */
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, String title, String message,
                                     String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        messageDialog.dialog.show();
        // OK asks the listener first: a true return keeps the dialog open.
        messageDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            OnDialogButtonClickListener listener = messageDialog.onOkButtonClickListener;
            if (listener == null || !listener.onClick(messageDialog, v)) {
                messageDialog.dismiss();
            }
        });
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    /** Style of the other (cancel) button. */
    public MessageDialog setButtonTextInfo(TextInfo textInfo) {
        applyTextInfo(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), textInfo);
        return this;
    }

    /** Style of the OK button. */
    public MessageDialog setButtonPositiveTextInfo(TextInfo textInfo) {
        applyTextInfo(dialog.getButton(DialogInterface.BUTTON_POSITIVE), textInfo);
        return this;
    }

    private static void applyTextInfo(Button button, TextInfo textInfo) {
        if (button != null && textInfo != null && textInfo.getFontColor() != null) {
            button.setTextColor(textInfo.getFontColor());
        }
    }
}
