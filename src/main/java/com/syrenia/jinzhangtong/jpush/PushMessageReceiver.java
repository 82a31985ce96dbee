/*
 * Receives push SDK callbacks. Custom messages and arriving notifications both go to
 * processCustomMessage, which acts only while the app is in the foreground and only on a logout
 * type read from the extras JSON at app_message_param.message_type. In that case it shows a dialog
 * whose action stops push, clears login info and restarts at the login screen in a fresh task. An
 * opened notification's content and extras are stored in AppConfig, and tag, alias and
 * mobile-number results are passed to the TagAliasOperatorHelper singleton before the base class.
 * The other callbacks only log.
 */
package com.syrenia.jinzhangtong.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.activity.LoginActivity;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.MyAppManager;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage.title, customMessage.extra, customMessage.message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Catching Throwable keeps a failure while storing, or in the base handler, from leaving
        // this callback.
        try {
            AppConfig.getInstance().setPushContent(notificationMessage.notificationContent);
            AppConfig.getInstance().setPushExtra(notificationMessage.notificationExtras);
            super.onNotifyMessageOpened(context, notificationMessage);
        } catch (Throwable w) {

        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        // The notification's title, extras and content fill the same slots as a custom message's
        // title, extra and message.
        processCustomMessage(context, notificationMessage.notificationTitle, notificationMessage.notificationExtras, notificationMessage.notificationContent);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the base class handles it. The same order holds in
        // the three overrides below.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context,String title, String extras, String message) {
        Log.e(TAG, "title=" + title + "extras="+extras);
        // A message that arrives while the app is in the background is dropped entirely.
        if(!AppConfig.getInstance().isFront()) {
            return;
        }
        // Each step checks for null, so missing extras, a missing object or a missing key give a
        // null type and nothing is done.
        JSONObject exo = JSON.parseObject(extras);
        JSONObject obj = exo == null ? null : exo.getJSONObject("app_message_param");
        String type = obj == null ? null : obj.getString("message_type");
        // The constant is compared first, so a null type is safe here.
        if("logout".equals(type)) {
            // The dialog is shown on the activity the app manager reports as current, and the
            // message text is the dialog's body.
            DialogUtils.showSimpleDialog(MyAppManager.getAppManager().currentActivity(), message, () -> {
                JPushInterface.stopPush(context);
                AppConfig.getInstance().clearLoginInfo();
                Intent i1 = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed to start from this non-activity context, and CLEAR_TASK
                // removes the existing back stack so the logged-in screens cannot be returned to.
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i1);
            });
        }
    }
}
