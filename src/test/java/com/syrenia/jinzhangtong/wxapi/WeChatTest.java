/*
 * Tests the WeChat login and pay flows against the local backend. LoginActivity stays open for
 * each test, and WeChat's answers are delivered to WXEntryActivity and WXPayEntryActivity through
 * the SDK's own MMessageActV2 channel. fromWeChat captures the intent that channel starts and adds
 * the token extra. Follow-up screens are expected to start from the login screen, not from the
 * entry activity. The auth codes wx-code-bound and wx-code-new choose the bound and unbound paths
 * on the backend.
 */
package com.syrenia.jinzhangtong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.LoginActivity;
import com.syrenia.jinzhangtong.activity.MainActivityN;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** WeChat login and pay: the app's entry activities started as WeChat starts them. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * Built fresh in setUp and destroyed in tearDown, so each test gets a new login screen.
     */
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        // An empty token before each test lets the login tests assert that a token was set, and
        // lets the refusal test assert it is still "".
        AppConfig.getInstance().setAccess_token("");
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) login.get().findViewById(R.id.checkbox)).setChecked(true);
    }

    @After
    public void tearDown() {
        // Unregisters the login screen from the event bus.
        login.destroy();
    }

    /** What WeChat sends back: the response through the SDK's own channel to the entry activity. */
    private static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // Writes the response's fields into the bundle under the SDK's keys, so the entry activity
        // can read them back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.syrenia.jinzhangtong";
        args.targetClassName = entry.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Under Robolectric the start is only recorded, so the intent the SDK built is taken from
        // the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(entry.getName(), intent.getComponent().getClassName());
        // WeChat marks what it sends with its token.
        return intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    private static Activity authorise(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_jinzhangtong";
        // setup runs onCreate, so the entry activity handles the response before this returns.
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();
    }

    private static Intent nextScreen(Activity from) {
        // Polls because the next screen may start only after a backend answer arrives on the main
        // looper.
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** WeChat's signing certificate, as the SDK checks it before it sends anything. */
    private static String weChatSignature() {
        try {
            // Reads the SDK's private certificate constant by reflection, so the installed
            // com.tencent.mm package carries a signature the SDK accepts.
            Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void weChatLoginSendsTheAuthRequest() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(weChatSignature())};
        // Without an installed com.tencent.mm package with the expected signature, the SDK would
        // not send the auth request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.get().findViewById(R.id.btn_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toWeChat = shadowOf(login.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The request must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void aBoundWeChatUserLogsIn() {
        Activity entry = authorise(BaseResp.ErrCode.ERR_OK, "wx-code-bound");
        // Waits for the entry activity to finish before looking for the home screen started from
        // the login screen.
        Await.until(entry::isFinishing);
        assertEquals(MainActivityN.class.getName(), nextScreen(login.get()).getComponent().getClassName());
        assertFalse(AppConfig.getInstance().getAccess_token().isEmpty());
    }

    @Test
    public void anUnboundWeChatUserBindsAnAccountAndLogsIn() {
        authorise(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        LoginActivity screen = login.get();
        // The bind panel becoming visible shows the backend reported the WeChat user as unbound.
        Await.until(() -> screen.findViewById(R.id.ll_bind).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_phone_bind)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.et_pwd_bind)).setText("123456");
        // No looper run after the click; nextScreen polls until the home screen starts.
        screen.findViewById(R.id.btn_bind).performClick();
        assertEquals(MainActivityN.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertFalse(AppConfig.getInstance().getAccess_token().isEmpty());
    }

    @Test
    public void aRefusedAuthorisationClosesWithoutLogin() {
        Activity entry = authorise(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // Checked at once: a refused authorisation finishes the entry activity during setup.
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, no screen has started and the token is still empty.
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertEquals("", AppConfig.getInstance().getAccess_token());
    }

    @Test
    public void payShowsWeChatsAnswer() {
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        pay.putExtra(WXPayEntryActivity.PARTNERID, "1900000109");
        pay.putExtra(WXPayEntryActivity.PREPAYID, "wx201410272009395522657a690389285100");
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        PayResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // Delivers the answer to the running activity as a new intent, and the status text is
        // checked right after.
        controller.newIntent(fromWeChat(WXPayEntryActivity.class, ok));
        TextView status = controller.get().findViewById(R.id.tv_status);
        assertEquals("支付成功", status.getText().toString());
        assertTrue(controller.get().isFinishing());

        // A second activity with the same order extras checks the failure answer.
        ActivityController<WXPayEntryActivity> again = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        again.newIntent(fromWeChat(WXPayEntryActivity.class, failed));
        assertEquals("支付失败", ((TextView) again.get().findViewById(R.id.tv_status)).getText().toString());
    }
}
