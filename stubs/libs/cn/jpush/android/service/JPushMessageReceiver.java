/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service): the receiver whose
 * callbacks an app overrides. No push service runs, so nothing is broadcast to it; the callbacks
 * are called directly. Only an opened notification has a default action: it opens the app.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No push service sends anything here.
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /**
     * Opens the app's launcher activity with the notification's title, content and extras.
     */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, message.notificationTitle);
        intent.putExtra(JPushInterface.EXTRA_ALERT, message.notificationContent);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, message.notificationExtras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
