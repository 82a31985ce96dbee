/*
 * Checks how HttpUtils reports an error answer from the local backend. A registration post with a
 * verification code the backend rejects must reach onFailed, with the server's message "验证码错误" as
 * the exception message. The same text must appear as a toast, and success must stay null.
 */
package com.syrenia.jinzhangtong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** HttpUtils' contract with the backend, as the jobs rest on it. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Before
    public void setUp() throws IOException {
        BackendServer.startShared();
    }

    @Test
    public void postErrorStatusReachesOnFailedWithTheServersMessage() {
        JSONObject body = new JSONObject();
        body.put("mobile", "13900000009");
        body.put("password", "abcdef");
        body.put("password2", "abcdef");
        // The test expects the backend to reject this verification code with the message asserted
        // below.
        body.put("vercode", "000000");
        Await result = new Await();
        HttpUtils.getInstance().myPost(Contains.REG, body, "test", result);
        result.await();
        assertTrue(result.failed);
        assertEquals("验证码错误", result.failure.getMessage());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A null success shows onSuccess was not called as well as onFailed.
        assertNull(result.success);
    }
}
