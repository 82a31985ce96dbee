/*
 * Stand-in for Kongzue DialogV3's BottomMenu (com.kongzue.dialog), which Maven Central does not
 * serve. Built on androidx.appcompat's AlertDialog at the bottom of the screen: one row per entry
 * and a cancel button. show() shows it at once.
 */
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {
    private OnDialogButtonClickListener onCancelButtonClickListener;

    public static BottomMenu show(AppCompatActivity context, String[] menuList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu();
        bottomMenu.dialog = new AlertDialog.Builder(context)
                .setItems(menuList, (d, which) -> {
                    // The list closes the dialog itself after this.
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(menuList[which], which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        if (bottomMenu.dialog.getWindow() != null) {
            bottomMenu.dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        bottomMenu.dialog.show();
        // Cancel asks the listener first: a true return keeps the menu open.
        bottomMenu.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            OnDialogButtonClickListener listener = bottomMenu.onCancelButtonClickListener;
            if (listener == null || !listener.onClick(bottomMenu, v)) {
                bottomMenu.dismiss();
            }
        });
        return bottomMenu;
    }

    public BottomMenu setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    /** False: Back and a touch outside do not close the menu; only an entry or cancel does. */
    public BottomMenu setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
