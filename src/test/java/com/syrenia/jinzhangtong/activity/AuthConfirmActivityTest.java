/*
 * Tests AuthConfirmActivity, opened with a uuid extra, against the shared backend. Confirming or
 * cancelling sends an answer that the backend records in the user's tv_logins list, which
 * lastStatus reads back. Status 1 marks approval and 2 refusal, and a uuid that has already been
 * answered is rejected on the next attempt.
 */
package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** TV login by QR code: the phone approves or refuses. */
@RunWith(RobolectricTestRunner.class)
public class AuthConfirmActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        SignIn.as("13800000001");
    }

    private AuthConfirmActivity open(String uuid) {
        // As forward(context, uuid) starts it after a scan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthConfirmActivity.class).putExtra("uuid", uuid);
        return Ui.open(AuthConfirmActivity.class, intent);
    }

    /**
     * Scans from the end so the newest entry for the uuid wins; returns -1 when the uuid has no
     * entry at all.
     */
    private int lastStatus(String uuid) {
        JSONArray logins = server.users.get("13800000001").getJSONObject("forms").getJSONArray("tv_logins");
        for (int i = logins.size() - 1; i >= 0; i--) {
            if (logins.getJSONObject(i).getString("uuid").equals(uuid)) {
                return logins.getJSONObject(i).getIntValue("status");
            }
        }
        return -1;
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void approvingLogsTheTvIn() {
        AuthConfirmActivity activity = open("tv-approve-1");
        click(activity.findViewById(R.id.tv_confirm));
        Await.until(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Each test uses its own uuid, so entries left by other tests cannot match.
        assertEquals(1, lastStatus("tv-approve-1"));
    }

    @Test
    public void refusingSendsStatusTwoAndAnAnsweredCodeStays() {
        AuthConfirmActivity activity = open("tv-refuse-1");
        click(activity.findViewById(R.id.tv_cancel));
        Await.until(activity::isFinishing);
        assertEquals(2, lastStatus("tv-refuse-1"));

        // The same code cannot be answered twice: the stand-in's message, the screen stays.
        AuthConfirmActivity again = open("tv-refuse-1");
        // Confirming after a refusal is expected to be turned down by the backend.
        click(again.findViewById(R.id.tv_confirm));
        // The rejection arrives as a toast only after the response, so the test waits for that
        // text; the screen must not finish.
        Await.until(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
