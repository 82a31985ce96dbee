/*
 * Robolectric tests of LoginActivity's three panels (login, register, forgotten password) and the
 * code screen, against the shared BackendServer. Each test builds a fresh LoginActivity, fills
 * fields with type, and clicks through a helper that idles the main looper. Server replies are
 * asynchronous, so navigation and server toasts are awaited, while local checks are asserted right
 * after the click. The server's users map seeds accounts and is read back, and sentCode supplies
 * the SMS code the server issued. AppConfig, a singleton, is where a successful login leaves its
 * token and group.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen's jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Shared server from startShared; its users map and issued codes persist across tests.
     */
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Replaces the field's text; no key events are sent.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper: ButterKnife takes the next click only after that. */
    private void click(int id) {
        click(activity, id);
    }

    private static void click(Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void agree() {
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
    }

    /**
     * peekNextStartedActivity leaves the Intent queued while waiting; getNextStartedActivity then
     * consumes it, so a second call would see the screen after it.
     */
    private static Intent nextScreen(Activity from) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Waits until the latest toast equals the text; it times out if that text never appears.
     */
    private static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** A user of the stand-in whose first device is trusted. */
    private String newUser(String mobile, String password) {
        // Put replaces any existing account with the same mobile, so the test starts from a known
        // password and an empty device list.
        JSONObject user = new JSONObject();
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("group_id", "6");
        user.put("devices", new JSONArray());
        server.users.put(mobile, user);
        return mobile;
    }

    @Test
    public void passwordLoginKeepsTheTokenAndOpensHome() {
        agree();
        type(R.id.et_phone, "13800000001");
        type(R.id.et_pwd, "123456");
        click(R.id.btn_login);
        // A known device and the right password go straight to MainActivityN.
        assertEquals(MainActivityN.class.getName(), nextScreen(activity).getComponent().getClassName());
        // The token and group_id "6" come from the login reply and are kept in AppConfig.
        assertFalse(AppConfig.getInstance().getAccess_token().isEmpty());
        assertEquals("6", AppConfig.getInstance().getGroup_id());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        agree();
        type(R.id.et_phone, "13800000001");
        type(R.id.et_pwd, "654321");
        click(R.id.btn_login);
        // The message comes from the server reply, so it is awaited, not read at once.
        toast("账号或密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login leaves the stored token as an empty string.
        assertEquals("", AppConfig.getInstance().getAccess_token());
    }

    @Test
    public void withoutTheAgreementNothingIsSent() {
        type(R.id.et_phone, "13800000001");
        type(R.id.et_pwd, "123456");
        click(R.id.btn_login);
        // The agreement check runs before any validation or request, so the toast is shown
        // synchronously.
        assertEquals("登录前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is rejected locally even once the agreement is ticked.
        type(R.id.et_phone, "1380000");
        agree();
        click(R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newDeviceLoginAsksForTheSmsCode() {
        agree();
        type(R.id.et_phone, "13800000002");
        type(R.id.et_pwd, "123456");
        click(R.id.btn_login);
        // The second account's login asks for an SMS check; the phone and password are passed on
        // so the code screen can log in itself.
        Intent check = nextScreen(activity);
        assertEquals(CodeInputActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("13800000002", check.getStringExtra("phone"));
        assertEquals("123456", check.getStringExtra("pass"));

        // The screen asks for a code as it opens; the button counts down.
        CodeInputActivity codeInput = Robolectric.buildActivity(CodeInputActivity.class, check).setup().get();
        TextView btnCode = codeInput.findViewById(R.id.btn_code);
        // The code screen requests a code on opening; the button text turns into a countdown and
        // the button is disabled meanwhile.
        Await.until(() -> btnCode.getText().toString().startsWith("重新获取("));
        assertFalse(btnCode.isEnabled());

        ((EditText) codeInput.findViewById(R.id.et_code)).setText("000000");
        click(codeInput, R.id.btn_login);
        toast("验证码错误");
        ((EditText) codeInput.findViewById(R.id.et_code)).setText(server.sentCode("13800000002", "valid"));
        click(codeInput, R.id.btn_login);
        // The right code finishes the login and opens the home screen.
        assertEquals(MainActivityN.class.getName(), nextScreen(codeInput).getComponent().getClassName());
        assertFalse(AppConfig.getInstance().getAccess_token().isEmpty());
    }

    @Test
    public void registerGetsACodeAndCreatesTheUser() {
        // The register link swaps the visible panel.
        click(R.id.tv_register);
        assertEquals(View.VISIBLE, visibility(R.id.ll_reg));
        type(R.id.et_phone_reg, "1390000");
        click(R.id.btn_code_reg);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(R.id.et_phone_reg, "13900000011");
        click(R.id.btn_code_reg);
        toast("验证码已发送");
        // The code button stays disabled after a successful send.
        assertFalse(activity.findViewById(R.id.btn_code_reg).isEnabled());
        String code = server.sentCode("13900000011", "reg");
        assertNotNull(code);

        agree();
        type(R.id.et_code_reg, code);
        type(R.id.et_pwd_reg, "abcdef");
        // Passwords that differ by one character are caught locally before the request is sent.
        type(R.id.et_pwd2_reg, "abcdeg");
        click(R.id.btn_register);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pwd2_reg, "abcdef");
        click(R.id.btn_register);
        assertEquals(MainActivityN.class.getName(), nextScreen(activity).getComponent().getClassName());
        // The new account exists on the server with the typed password.
        assertEquals("abcdef", server.users.get("13900000011").getString("password"));
    }

    @Test
    public void resetPasswordRefillsTheLoginPanelAndTheNewPasswordWorks() {
        // Seeds an account with a known old password so the reset has one to replace.
        String mobile = newUser("13900000012", "oldpass");
        click(R.id.tv_forgetpass);
        assertEquals(View.VISIBLE, visibility(R.id.ll_pass));
        assertEquals(View.GONE, visibility(R.id.ll_login));
        type(R.id.et_phone_pass, mobile);
        click(R.id.btn_code_pass);
        toast("验证码已发送");
        type(R.id.et_code_pass, server.sentCode(mobile, "forget"));
        type(R.id.et_pwd_pass, "newpass");
        type(R.id.et_pwd2_pass, "newpass");
        click(R.id.btn_forget_pass);
        // After a successful reset the login panel returns, filled with the mobile and new
        // password, so a plain login click uses them.
        Await.until(() -> visibility(R.id.ll_login) == View.VISIBLE);
        assertEquals(mobile, ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("newpass", ((EditText) activity.findViewById(R.id.et_pwd)).getText().toString());

        agree();
        click(R.id.btn_login);
        assertEquals(MainActivityN.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void panelsSwitchAndTheAgreementsOpen() {
        click(R.id.tv_register);
        assertEquals(View.GONE, visibility(R.id.ll_login));
        // Back closes the register panel instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.ll_login));
        assertEquals(View.GONE, visibility(R.id.ll_reg));
        click(R.id.tv_forgetpass);
        // The forgotten-password panel has its own link back to login.
        click(R.id.tv_login2);
        assertEquals(View.VISIBLE, visibility(R.id.ll_login));

        click(R.id.btn_user);
        // Both agreements open bundled asset pages; the privacy page opens in WebViewActivityN.
        assertEquals("file:///android_asset/useragreement.html", nextScreen(activity).getStringExtra("url"));
        click(R.id.btn_private);
        Intent privacy = nextScreen(activity);
        assertEquals(WebViewActivityN.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy.html", privacy.getStringExtra("url"));
    }
}
