/*
 * Hands pushes to the app's JPush receiver as notification messages and checks how each message
 * type is handled, plus what the background service stores. setUp puts a login token into the
 * shared AppConfig singleton. The logout case can then prove the token is cleared, and the other
 * cases can prove it is kept. push() builds a message whose extras JSON carries the message type
 * the receiver branches on. Tests that need the app in front first set up LoginActivity, which is
 * what makes AppConfig report isFront.
 */
package com.syrenia.jinzhangtong.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.activity.LoginActivity;
import com.syrenia.jinzhangtong.activity.WelcomeActivity;
import com.syrenia.jinzhangtong.utils.BackGroundService;
import com.syrenia.jinzhangtong.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.NotificationMessage;

/** Pushes as the push service hands them to the app's receiver, and the background service. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppConfig is a singleton that lives across tests, so the token is set again before each
        // one.
        AppConfig.getInstance().setAccess_token("token-of-a-login");
    }

    /**
     * The extras string nests message_type and a data object under app_message_param; only the
     * type argument changes between tests.
     */
    private static NotificationMessage push(String content, String type) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "金掌通";
        message.notificationContent = content;
        message.notificationExtras = "{\"app_message_param\":{\"message_type\":\"" + type + "\",\"data\":{\"extra_param\":\"A1\"}}}";
        return message;
    }

    /**
     * Reads the "stopped" flag from the push library's preferences file; false when the flag was
     * never written.
     */
    private boolean pushStopped() {
        return app.getSharedPreferences("cn.jpush.android.stand_in", 0).getBoolean("stopped", false);
    }

    @Test
    public void anOpenedPushIsKeptAndOpensTheApp() {
        NotificationMessage message = push("订单已发货", "order_send");
        // Opening a notification stores its content and raw extras in AppConfig for the launched
        // screen and starts WelcomeActivity.
        new PushMessageReceiver().onNotifyMessageOpened(app, message);
        assertEquals("订单已发货", AppConfig.getInstance().getPushContent());
        assertEquals(message.notificationExtras, AppConfig.getInstance().getPushExtra());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void aLogoutPushInFrontAsksThenReturnsToLogin() {
        // Setting up an activity makes the app count as in front, which is the case where arrivals
        // are acted on at once.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(AppConfig.getInstance().isFront());
        new PushMessageReceiver().onNotifyMessageArrived(app, push("账号已在其他设备登录", "logout"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout steps run through posted work, so the main looper is drained before checking
        // their effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pushStopped());
        assertEquals("", AppConfig.getInstance().getAccess_token());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the screens that were open, so the login screen is the
        // only one left.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anyOtherPushInFrontOnlyNotifies() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        new PushMessageReceiver().onNotifyMessageArrived(app, push("订单已发货", "order_send"));
        // Robolectric clears its dialog and started-activity records between tests, so these nulls
        // show that this push alone opened nothing.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(pushStopped());
        assertEquals("token-of-a-login", AppConfig.getInstance().getAccess_token());
    }

    @Test
    public void theBackgroundServiceStoresTheDeviceFigures() {
        // Creates the service and runs one start command with flags 0 and start id 1, which is
        // what makes it write the device figures to SpUtil.
        Robolectric.buildService(BackGroundService.class).create().startCommand(0, 1);
        SpUtil sp = SpUtil.getInstance();
        assertFalse(sp.getStringValue("mobileSerial").isEmpty());
        assertFalse(sp.getStringValue("mobileModel").isEmpty());
        // The OS version is stored as Build.VERSION.RELEASE unchanged, and the GPS status as the
        // string "1".
        assertEquals(android.os.Build.VERSION.RELEASE, sp.getStringValue("mobileVersion"));
        assertEquals("1", sp.getStringValue("gps_status"));
    }
}
