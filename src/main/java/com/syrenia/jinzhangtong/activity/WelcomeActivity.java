/*
 * Shows a splash screen, asks once for privacy consent, runs a download through UpdateManager, and
 * then opens the login or main screen. onCreate reads the app version and calls pravicyCheck. That
 * call either shows the consent dialog or goes straight to down(). When the agree button is
 * tapped, the flag is saved, the SDKs are set up, and down() is called. down() passes the handler
 * field to the download and reports progress through handlerProcess, handlerSuccess and a system
 * notification. The shared AppConfig updating flag blocks startLogin while a download is running.
 * mStartLogin makes sure only one screen is ever opened.
 */
package com.syrenia.jinzhangtong.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.jaeger.library.StatusBarUtil;
import com.mob.MobSDK;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.utils.Notifications;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.UpdateManager;

public class WelcomeActivity extends BaseActivity {
    Context c;
    private TextView textView;
    private ProgressBar proBar;
    private LinearLayout process_view;
    private TextView progress_ticket_view;
    private Notifications notifications;
    public static int serverVersion;
    public static String serverVersionName;
    public static int version;
    public static String versionName;
    private int progressSum = 0;
    private boolean mStartLogin;

    /**
     * Any message sent here, whatever its what value, leads to startLogin. Both the delayed
     * message from down() and the handler passed to UpdateManager end up here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setColor(this, Color.parseColor("#bc1541"), 0);
        setContentView(R.layout.activity_welcome);
        ImageView imageView = findViewById(R.id.welcome_view);
        proBar = findViewById(R.id.progressBar_id);
        process_view = findViewById(R.id.progress_view);
        progress_ticket_view = findViewById(R.id.progress_ticket_view);
        TextView tvVersion = findViewById(R.id.tv_version);
        c = this;
        notifications = new Notifications(this);
        // If the version lookup throws, the error is printed and the static version fields keep
        // their earlier values.
        try {
            version = getVersionCode(getApplicationContext());
            versionName = getVersionName(getApplicationContext());
            tvVersion.setText("V" + versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        pravicyCheck();
    }

    /**
     * A stored AGREE of true skips the dialog, so consent is asked only until the agree button has
     * been tapped once.
     */
    public void pravicyCheck() {
        boolean status = SpUtil.getInstance().getBooleanValue("AGREE");
        if (status) {
            down();
        } else {
            showPrivacy();
        }
    }

    private AlertDialog dialog;

    private void showPrivacy() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Each clickable span below finds its range with indexOf on the bracketed phrase. The
        // quoted “服务协议” earlier in the text has no 《》 marks, so it is not matched. If a bracketed
        // phrase is removed from this text, indexOf returns -1 and setSpan throws.
        String content = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n" +
                "　　你可阅读《服务协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。";
        String agreement = "《服务协议》";
        String privacy = "《隐私政策》";
        // LinkMovementMethod must be set, or the ClickableSpan callbacks never get tap events.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivityN.forward(WelcomeActivity.this, "file:///android_asset/useragreement.html");
            }
        }, content.indexOf(agreement), content.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivityN.forward(WelcomeActivity.this, "file:///android_asset/privacy.html");
            }
        }, content.indexOf(privacy), content.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#108ee9")), content.indexOf(agreement), content.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#108ee9")), content.indexOf(privacy), content.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableStringBuilder);
        dialog = new AlertDialog.Builder(this).setView(view).show();

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Without cancel, the back key cannot close the dialog, so the user has to choose agree or
        // exit.
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("====AGREE===", "0");
                SpUtil.getInstance().setBooleanValue("AGREE", true);
                MobSDK.submitPolicyGrantResult(true);
                JCollectionAuth.setAuth(getApplicationContext(), true);
                JPushInterface.init(getApplicationContext());
                LocationClient.setAgreePrivacy(true);

                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                SDKInitializer.initialize(getApplicationContext());
                Log.e("====AGREE===", "1");
                down();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
    }


    /**
     * Sets the label to 100% no matter what the message holds. onDownloadSuccess sends it with
     * what set to 100.
     */
    private Handler handlerSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progress_ticket_view.setText(String.format("下载进度：%s%%", "100"));
            super.handleMessage(msg);
        }
    };

    /**
     * msg.what carries the percent from onDownloading. For example, sendEmptyMessage(42) shows 42%
     * and moves the bar to 42. The first progress message also makes the hidden progress panel
     * visible.
     */
    private Handler handlerProcess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            process_view.setVisibility(View.VISIBLE);
            progress_ticket_view.setText(String.format("下载进度：%s%%", String.valueOf(msg.what)));
            proBar.setProgress(msg.what);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Clears pending messages so a delayed startLogin or progress update does not run after
        // the activity is destroyed.
        handlerProcess.removeCallbacksAndMessages(null);
        handlerSuccess.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 112 is handled. down() runs before the check. A permission counts as
        // refused when checkSelfPermission returns anything other than 0, which is
        // PERMISSION_GRANTED. An empty permissions array leaves isPermission true, so no toast is
        // shown.
        if (requestCode == 112) {
            boolean isPermission = true;
            down();
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(this, str) != 0) {
                    isPermission = false;
                    break;
                }
            }
            if (!isPermission) {
                ToastUtils.toast("您拒绝了存储权限，请到应用权限管理中修改");
            }
        }
    }

    private void down() {
        // If another download is already marked as running, no new one starts. startLogin is
        // retried after 2 seconds and returns early while the flag is still set.
        if (AppConfig.getInstance().isUpdating()) {
            ToastUtils.toast("正在更新");
            handler.sendEmptyMessageDelayed(1, 2000);
            return;
        }
        UpdateManager.get().download(this, "download", handler, new UpdateManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Clears the shared flag first, so startLogin is no longer blocked. The process
                // then finishes and exits.
                AppConfig.getInstance().setUpdating(false);
                handlerSuccess.sendEmptyMessage(100);
                notifications.mNotificationManager.cancelAll();
                // Called on the download thread: views change on the main thread.
                runOnUiThread(() -> {
                    LinearLayout process_view = findViewById(R.id.progress_view);
                    if (process_view.getVisibility() == android.view.View.VISIBLE) {
                        process_view.setVisibility(android.view.View.GONE);

                    }
                });
                finish();
                System.exit(0);
            }

            @Override
            public void onDownloading(int progress) {
                handlerProcess.sendEmptyMessage(progress);
                System.out.println(String.format("进度:%s", progress));
                try {
                    // The notification is updated only when the running total of earlier progress
                    // values is larger than the current value. For calls with 40 and then 30: the
                    // first sees 0 > 40 as false, and the total becomes 40. The second sees 40 >
                    // 30 as true, so it shows the notification with id 101 and updates it.
                    if (progressSum > progress) {
                        if (!notifications.isShow) {
                            notifications.showNotificationSystem(101);
                        }
                        notifications.updateProgressSystem(101, progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressSum = progressSum + progress;
                // Marks the download as running on each progress callback, which keeps startLogin
                // blocked.
                AppConfig.getInstance().setUpdating(true);
            }

            @Override
            public void onDownloadFailed() {
                AppConfig.getInstance().setUpdating(false);
                runOnUiThread(() -> Toast.makeText(WelcomeActivity.this, "下载失败", Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void startLogin() {
        try {
            // mStartLogin is set only after both guards pass. A call blocked by an update can
            // therefore succeed later, but once one screen has been opened, no second one is.
            if (mStartLogin) {
                return;
            }
            if (AppConfig.getInstance().isUpdating()) {
                return;
            }
            mStartLogin = true;
            String token = AppConfig.getInstance().getAccess_token();
            // An empty token, or the literal text "undefined", counts as logged out and goes to
            // LoginActivity. Any other token goes to MainActivityN.
            if (TextUtils.isEmpty(token) || token.equals("undefined")) {
                intentTools(this, LoginActivity.class);
            } else {
                intentTools(this, MainActivityN.class);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("===Exception=", e.getMessage());
        }
    }
}
