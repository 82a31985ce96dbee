/*
 * Posts and updates download-progress notifications keyed by an int id. There are two styles.
 * showNotificationSystem and updateProgressSystem build standard NotificationCompat progress
 * notifications. showNotification and updateProgress use a custom RemoteViews layout whose
 * progress bar and text are changed in place. The map records the notification posted for each id,
 * and both update methods do nothing for an id that was never shown or was removed by cancel.
 * Static helpers check whether the app may post notifications and open its system settings page.
 */
package com.syrenia.jinzhangtong.utils;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.WelcomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Notification manager
 */

public class Notifications {
	private Context mContext;
	public NotificationManager mNotificationManager = null;
	NotificationCompat notificationCompat = null;
	private Notification mNotification = null;
	private PendingIntent mPendingIntent  = null;
	/**
	 * Notification posted for each id; its keys decide whether updates are applied and whether
	 * showNotification posts again.
	 */
	private Map<Integer, Notification> map = null;
	/**
	 * Set by both show methods; cancel leaves it unchanged.
	 */
	public boolean isShow = false;
	
	public Notifications(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		map = new HashMap<Integer, Notification>();
	}

	public  void showNotificationSystem(int id) {
		mNotification = new NotificationCompat.Builder(mContext)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(Utils.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.ic_launcher)))
				.setProgress(100, 0, false)// 初始时进度传入 0
				.setContentTitle("下载进度：0%").build();
		mNotificationManager.notify(id, mNotification);
		isShow = true;
		map.put(id, mNotification);
	}
	
	/**
	 * Builds a fresh notification for the id rather than editing the stored one; progress is a
	 * percentage, so 45 draws the bar at 45 of 100 and puts 45% in the title.
	 */
	public void updateProgressSystem(int id, int progress) {
		Notification notify = map.get(id);
		if (notify != null) {
			notify = new NotificationCompat.Builder(mContext)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setProgress(100, progress, false)
					.setContentTitle(String.format("下载进度：%s%%", String.valueOf(progress)))
					.build();
			mNotificationManager.notify(id, notify);
		}
	}

	/**
	 * Returns early for an id already in the map, so a second call for the same download does not
	 * re-post or reset the custom view.
	 */
	public void showNotification(int id) {
		if (map.containsKey(id)) {
			return;
		}
		Notification notification = new Notification();
		// 通知栏时间显示
		notification.tickerText = "开始下载文件";
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.logo;
		// 点击之后通知消失
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		Intent in = new Intent(mContext, WelcomeActivity.class);
		PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, in, 0);
		notification.contentIntent = pIntent;
		// The custom layout carries the progress bar and text that updateProgress later edits; the
		// pause and cancel buttons both get intents that open WelcomeActivity.
		RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.app_upgrade_notification);
		Intent pauseIn = new Intent(mContext, WelcomeActivity.class);
		PendingIntent pp = PendingIntent.getActivity(mContext, 0, in, 0);
		rv.setOnClickPendingIntent(R.id.pause, pp);
		Intent stopIn = new Intent(mContext, WelcomeActivity.class);
		PendingIntent cp = PendingIntent.getActivity(mContext, 0, in, 0);
		rv.setOnClickPendingIntent(R.id.cancel, cp);
		notification.contentView = rv;
		mNotificationManager.notify(id, notification);
		map.put(id, notification);
		isShow = true;
	}
	
	/**
	 * 关闭通知
	 */
	public void cancel(int id) {
		mNotificationManager.cancel(id);
		// Removing the entry makes later update calls for this id no-ops and lets showNotification
		// post it again.
		map.remove(id);
	}

	/**
	 * 更新下载进度
	 */
	public void updateProgress(int id, int progress) {
		// Expects an id posted by showNotification, since only that path gives the stored
		// notification a contentView; the same object is edited and re-posted under its id.
		Notification notify = map.get(id);
		if (notify != null) {
			notify.contentView.setProgressBar(R.id.pBar, 100, progress, false);
			notify.contentView.setTextViewText(R.id.progress_ticket_view2, String.format("下载进度：%s%%", String.valueOf(progress)));
			mNotificationManager.notify(id, notify);
		}
	}
	
	private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
	private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	/**
	 * Asks AppOpsManager through reflection, calling checkOpNoThrow with the OP_POST_NOTIFICATION
	 * op code, this app's uid and its package name. Returns true only for MODE_ALLOWED. If any of
	 * the caught reflection exceptions occurs, the stack trace is printed and the answer comes
	 * from NotificationManagerCompat.areNotificationsEnabled instead.
	 */
	@SuppressWarnings("all")
	public static boolean isNotificationEnabled(Context context) {
		AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		
		Class appOpsClass = null;
		boolean isOpened = false;
		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
			
			// The field is static, so the object passed to get is ignored and the op code integer
			// is read directly.
			int value = (Integer)opPostNotificationValue.get(Integer.class);
			isOpened = ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);			

			return isOpened;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	/**
	 * Opens this app's system details settings screen, where the user can switch notifications on;
	 * FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
	 */
	public static void setNotificationEnabled(Context context) {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
