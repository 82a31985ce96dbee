package com.syrenia.jinzhangtong.utils;

import android.content.Context;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * The app's shared dialogs. One loading dialog shows at a time; dismiss() closes it.
 */
public class DialogUtils {
    private static LoadingDialog loadingDialog;

    public static void loadingDialog(Context context) {
        loadingDialog(context, "加载中...");
    }

    public static void loadingDialog(Context context, String text) {
        dismiss();
        loadingDialog = new LoadingDialog(context).setLoadingText(text);
        loadingDialog.show();
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
    }
}
