package com.syrenia.jinzhangtong.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * The app's shared dialogs. One loading dialog (plain, simple or with progress) shows at a time;
 * dismiss() closes it. Tip dialogs stand on their own and close when their button is tapped.
 */
public class DialogUtils {
    private static LoadingDialog loadingDialog;
    /** The simple or progress loading dialog on screen, if any. */
    private static Dialog waitDialog;

    /** A confirm tap on a tip dialog. */
    public interface CallBack {
        void onConfirm();
    }

    public static void loadingDialog(Context context) {
        loadingDialog(context, "加载中...");
    }

    public static void loadingDialog(Context context, String text) {
        dismiss();
        loadingDialog = new LoadingDialog(context).setLoadingText(text);
        loadingDialog.show();
    }

    /**
     * Shows a spinner with no text and returns it. It is the current loading dialog, so
     * dismiss() closes it too; callers may also show and dismiss the returned dialog themselves.
     * The back key closes it, so a caller that never dismisses it cannot trap the user.
     */
    public static Dialog loadingDialogSimple(Context context) {
        dismiss();
        waitDialog = new Dialog(context, R.style.DialogUtilTheme);
        waitDialog.setContentView(R.layout.dialog_loading_simple_util);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    /** A loading dialog with a message and a progress text (e.g. "42%") below it. */
    public static void loadingProgressDialog(Context context, String msg, String progress) {
        dismiss();
        waitDialog = new Dialog(context, R.style.DialogUtilTheme);
        waitDialog.setContentView(R.layout.dialog_progress_util);
        waitDialog.setCancelable(false);
        ((TextView) waitDialog.findViewById(R.id.dialog_util_msg)).setText(msg);
        ((TextView) waitDialog.findViewById(R.id.dialog_util_progress)).setText(progress);
        waitDialog.show();
    }

    /** Sets the progress text of the progress dialog on screen; does nothing without one. */
    public static void updateProgressDialog(Context context, String progress) {
        if (waitDialog != null && waitDialog.isShowing()) {
            TextView tv = waitDialog.findViewById(R.id.dialog_util_progress);
            if (tv != null) {
                tv.setText(progress);
            }
        }
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /** A system dialog with msg and one 确定 button; it cannot be cancelled. */
    public static void showSimpleDialog(Context context, String msg, CallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                })
                .show();
    }

    public static void showTipDialog(Context context, String msg, CallBack callBack) {
        showTipDialog(context, msg, "确定", callBack);
    }

    /** A tip with msg and one button labelled btnText; the button closes it and confirms. */
    public static void showTipDialog(Context context, String msg, String btnText, CallBack callBack) {
        Dialog dialog = new Dialog(context, R.style.DialogUtilTheme);
        dialog.setContentView(R.layout.dialog_tip_util);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_util_msg)).setText(msg);
        TextView confirm = dialog.findViewById(R.id.dialog_util_confirm);
        confirm.setText(btnText);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.onConfirm();
            }
        });
        dialog.show();
    }

    /** Shows the year report's cover image: a tap on it confirms, 关闭 just closes. */
    public static void showYearReportDialog(Context context, String imageUrl, CallBack callBack) {
        Dialog dialog = new Dialog(context, R.style.DialogUtilTheme);
        dialog.setContentView(R.layout.dialog_year_report_util);
        ImageView image = dialog.findViewById(R.id.dialog_util_image);
        GlideUtil.display(context, imageUrl, image);
        image.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.onConfirm();
            }
        });
        dialog.findViewById(R.id.dialog_util_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
