package com.syrenia.jinzhangtong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** HttpUtils' contract with the backend, as the jobs rest on it. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Before
    public void setUp() throws IOException {
        BackendServer.startShared();
    }

    private JSONObject get(String url, Map<String, String> map) {
        Await result = new Await();
        HttpUtils.getInstance().get(url, map, "test", result);
        result.await();
        assertFalse("onFailed: " + result.failure, result.failed);
        return JSON.parseObject(result.success.toString());
    }

    @Test
    public void getWrapsStatusMessageAndBodyAndSendsTheToken() {
        Map<String, String> login = new HashMap<>();
        login.put("mobile", "13800000001");
        login.put("password", "123456");
        JSONObject envelope = get(Contains.LOGIN, login);
        assertEquals(200, envelope.getIntValue("code"));
        assertTrue(envelope.getBooleanValue("status"));
        assertEquals("登录成功", envelope.getString("message"));
        String token = envelope.getJSONObject("data").getJSONObject("access_token").getString("access_token");
        assertNotNull(token);

        AppConfig.getInstance().setAccess_token(token);
        JSONObject time = get(Contains.GET_TIME, null);
        assertEquals(200, time.getIntValue("code"));
        assertNotNull(time.getJSONObject("data").getString("time"));

        // An error status still reaches onSuccess, with status false and the decoded message.
        AppConfig.getInstance().setAccess_token("stale");
        JSONObject refused = get(Contains.GET_TIME, null);
        assertEquals(401, refused.getIntValue("code"));
        assertFalse(refused.getBooleanValue("status"));
        assertEquals("登录已过期，请重新登录", refused.getString("message"));
    }

    @Test
    public void postErrorStatusReachesOnFailedWithTheServersMessage() {
        JSONObject body = new JSONObject();
        body.put("mobile", "13900000009");
        body.put("password", "abcdef");
        body.put("password2", "abcdef");
        body.put("vercode", "000000");
        Await result = new Await();
        HttpUtils.getInstance().myPost(Contains.REG, body, "test", result);
        result.await();
        assertTrue(result.failed);
        assertEquals("验证码错误", result.failure.getMessage());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(result.success);
    }

    @Test
    public void unreachableServerReachesOnFailed() {
        Await result = new Await();
        HttpUtils.getInstance().get("http://127.0.0.1:1/api/time", null, "test", result);
        result.await();
        assertTrue(result.failed);
        assertTrue(result.failure instanceof IOException);
    }
}
