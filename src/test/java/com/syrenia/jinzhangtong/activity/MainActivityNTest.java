package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The home: tabs, the home feed, location, opened pushes and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
    }

    /** Logs in through the app's own login call and keeps the token as LoginActivity does. */
    static void login(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        Await result = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "test", result);
        JSONObject data = JSON.parseObject(result.await().success.toString()).getJSONObject("data");
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
        AppConfig.getInstance().setGroup_id(data.getString("group_id"));
    }

    private MainActivityN home() {
        return Robolectric.buildActivity(MainActivityN.class, new Intent()).setup().get();
    }

    @Test
    public void homeFeedComesFromTheStandIn() {
        login("13800000001");
        MainActivityN activity = home();
        RecyclerView news = activity.findViewById(R.id.rvNew);
        RecyclerView goods = activity.findViewById(R.id.rv_commend);
        Await.until(() -> news.getAdapter().getItemCount() == 3 && goods.getAdapter().getItemCount() == 2);
        // The profile comes through myGet, which must send the signed-in user's token.
        Await.until(() -> "13800000001".equals(AppConfig.getInstance().getPhone()));
        assertEquals("张三", AppConfig.getInstance().getUserName());
        assertEquals(1, AppConfig.getInstance().getStore_tour_permission());
    }
}
