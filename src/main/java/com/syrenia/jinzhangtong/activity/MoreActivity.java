/*
 * A settings-style "more" screen that shows the app version and the image cache size, clears that
 * cache, logs the user out, and downloads an update. Clearing and logging out each run behind a
 * Kongzue MessageDialog styled with two shared TextInfo objects. The update runs through
 * UpdateManager with three Handlers and a listener. Its callbacks post progress and completion to
 * handlerProcess and handlerSuccess, and they keep the progress panel, a system notification with
 * id 101 and the AppConfig updating flag in step. onDestroy clears and nulls the handlers, so the
 * listener's null checks stop later callbacks from posting messages.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.util.TextInfo;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.grounding.AboutActivity;
import com.syrenia.jinzhangtong.utils.AppUtils;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.GlideCatchUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Notifications;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.UpdateManager;

/**
 * 更多 activity
 */
public class MoreActivity extends com.syrenia.jinzhangtong.base.BaseActivity {

    @BindView(R.id.mVersionTv)
    TextView mMVersionTv;
    @BindView(R.id.tvSize)
    TextView mTvSize;


    /**
     * These progress panel views are looked up in init. handlerProcess shows process_view on the
     * first progress message, and the success and failure callbacks hide it again.
     */
    private ProgressBar proBar;
    private LinearLayout process_view;
    private TextView progress_ticket_view;
    private Notifications notifications;

    /**
     * Running total of every progress value reported by onDownloading. It is compared with each
     * new value to decide when the notification appears, and nothing in this class resets it.
     */
    private int progressSum = 0;

    @Override
    public int setInflateId() {
        return R.layout.activity_more;
    }

    @Override
    public void init() {
        setTitle("更多");
        // If reading the version name or the cache size fails, the exception is swallowed and
        // those labels keep their layout text. The view lookups below still run.
        try {
            mMVersionTv.setText(StringUtil.contact("V", AppUtils.getVersionName(this)));
            String count = GlideCatchUtil.getInstance().getCacheSize();
            mTvSize.setText(count);
        } catch (Exception e) {
        }
        proBar = findViewById(R.id.progressBar_id);
        process_view = findViewById(R.id.progress_view);
        progress_ticket_view = findViewById(R.id.progress_ticket_view);

        notifications = new Notifications(this);
        // Removes any notification with id 101, the id the download progress uses, that an earlier
        // download left behind.
        notifications.cancel(101);
    }
    @OnClick({R.id.mLeftImg, R.id.ll_about, R.id.ll_clear, R.id.ll_update, R.id.ll_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_clear:
                clear();
                break;
            case R.id.ll_logout:
                logout();
                break;
            // The update entry goes straight to down(), which refuses to start while AppConfig
            // reports an update in progress.
            case R.id.ll_update:
                down();
                break;
        }
    }

    /**
     * Button styles shared by clear() and logout(). Each is built on first use and then reused,
     * and the positive button gets a different font colour from the cancel button.
     */
    TextInfo textInfo, canInfo;

    private void clear() {
        if (textInfo == null) {
            textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#e10330"));
        }
        if (canInfo == null) {
            canInfo = new TextInfo();
            canInfo.setFontColor(Color.parseColor("#333333"));
        }

        com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "确定要清除缓存吗？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    DialogUtils.loadingDialog(this, "清除中...");
                    // The cache clear is started. After a fixed 1000 ms delay the loading dialog
                    // is dismissed and the size label is set to a literal zero value rather than
                    // measured again.
                    GlideCatchUtil.getInstance().clearAllCache();
                    mTvSize.postDelayed(() -> {
                        DialogUtils.dismiss();
                        mTvSize.setText("0.00KB");
                    }, 1000);
                    return false;
                }).setButtonTextInfo(canInfo).setButtonPositiveTextInfo(textInfo);
    }

    private void logout() {
        if (textInfo == null) {
            textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#e10330"));
        }
        if (canInfo == null) {
            canInfo = new TextInfo();
            canInfo.setFontColor(Color.parseColor("#333333"));
        }

        com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "确定要注销账号吗？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // Login data is cleared before LoginActivity is started.
                    AppConfig.getInstance().clearLoginInfo();
                    Intent intent = new Intent(this, LoginActivity.class);
                    // NEW_TASK combined with CLEAR_TASK finishes every activity in the current
                    // task, so pressing back on the login screen cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return false;
                }).setButtonTextInfo(canInfo).setButtonPositiveTextInfo(textInfo);
    }

    /**
     * This handler is passed to UpdateManager.download. Any message it receives dismisses the
     * loading dialog, and what == 0 also shows the toast saying the current version is already the
     * newest.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtils.dismiss();
            if (msg.what == 0) {
                ToastUtils.toast("当前版本为最新版本");
            }
        }
    };

    /**
     * Receives the message sent by onDownloadSuccess and forces the progress label to 100%.
     */
    private Handler handlerSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progress_ticket_view != null) {
                progress_ticket_view.setText(String.format("下载进度：%s%%", "100"));
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Receives each progress value as msg.what. The first message makes the progress panel visible
     * and dismisses the loading dialog shown by down(). Later messages only update the label and
     * the bar, e.g. what = 42 shows 42% and sets the bar to 42.
     */
    private Handler handlerProcess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (process_view.getVisibility() != View.VISIBLE) {
                process_view.setVisibility(View.VISIBLE);
                DialogUtils.dismiss();
            }
            progress_ticket_view.setText(String.format("下载进度：%s%%", String.valueOf(msg.what)));
            proBar.setProgress(msg.what);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Pending messages are removed and each handler is nulled, so the download listener's null
        // checks stop it posting to a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (handlerSuccess != null) {
            handlerSuccess.removeCallbacksAndMessages(null);
        }
        handlerSuccess = null;

        if (handlerProcess != null) {
            handlerProcess.removeCallbacksAndMessages(null);
        }
        handlerProcess = null;

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 112, down() is retried whatever the grant results are. Each permission
        // is then logged with its result, which relies on Android supplying the two arrays with
        // equal length.
        if (requestCode == 112) {
            down();
            for (int i = 0; i < permissions.length; i++) {
                Log.i("WelcomeActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }

    private void down() {
        // While an update is flagged as running, a further click only shows a toast.
        if (AppConfig.getInstance().isUpdating()) {
            ToastUtils.toast("正在更新");
            return;
        }
        // Any HTTP request tagged "downLoad" is cancelled before the loading dialog appears and
        // the download starts.
        HttpUtils.getInstance().cancelTag("downLoad");
        DialogUtils.loadingDialog(this);
        UpdateManager.get().download(this, "download", handler, new UpdateManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                if (handlerSuccess != null) {
                    handlerSuccess.sendEmptyMessage(100);
                }
                // The progress notification is removed with cancelAll. The panel is then hidden
                // and the updating flag cleared, so down() can run again.
                notifications.mNotificationManager.cancelAll();
                if (process_view != null) {
                    if (process_view.getVisibility() == View.VISIBLE) {
                        process_view.setVisibility(View.GONE);
                    }
                }
                AppConfig.getInstance().setUpdating(false);

            }

            @Override
            public void onDownloading(int progress) {
                // Progress reaches the views through handlerProcess rather than from this callback
                // directly. That handler's no-argument constructor bound it to the Looper of the
                // thread that built the activity.
                if (handlerProcess != null) {
                    handlerProcess.sendEmptyMessage(progress);
                }
                System.out.println(String.format("进度:%s", progress));
                try {
                    // The notification is shown and updated only once the running total exceeds
                    // the new value. For reports 5, 10, 20 and 30, the totals before each check
                    // are 0, 5, 15 and 35, so only the report of 30 reaches the notification.
                    if (progressSum > progress) {
                        if (!notifications.isShow) {
                            notifications.showNotificationSystem(101);
                        }
                        notifications.updateProgressSystem(101, progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressSum += progress;
                // The updating flag is set on each progress report, so the guard in down() takes
                // effect only after the first report.
                AppConfig.getInstance().setUpdating(true);
            }

            @Override
            public void onDownloadFailed() {
                // The failure handling is posted to the UI thread before it shows the toast and
                // touches the notifications and views.
                MoreActivity.this.runOnUiThread(() -> {
                    Toast.makeText(MoreActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    notifications.mNotificationManager.cancelAll();
                    if (process_view != null) {
                        if (process_view.getVisibility() == View.VISIBLE) {
                            process_view.setVisibility(View.GONE);
                        }
                    }
                    DialogUtils.dismiss();
                    AppConfig.getInstance().setUpdating(false);
                });
            }
        });
    }


}
