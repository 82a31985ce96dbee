/*
 * Stand-in for Kongzue DialogV3's BaseDialog (com.kongzue.dialog), which Maven Central does not
 * serve. Common base of MessageDialog and BottomMenu: holds the AlertDialog that is shown.
 */
package com.kongzue.dialog.util;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {
    protected AlertDialog dialog;

    protected void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
