package com.syrenia.jinzhangtong.activity.shoptour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.DistriEvent;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Adding a store visit, and the distributor picker it uses. */
@RunWith(RobolectricTestRunner.class)
public class AddStoreActivityTest {
    private DistriEvent picked;

    @Subscribe
    public void onDistri(DistriEvent event) {
        picked = event;
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        login("13800000001");
        EventBusUtil.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtil.unRegister(this);
    }

    /** Logs a user (password 123456) in through the app's HttpUtils and keeps the token. */
    static void login(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        Await result = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "test", result);
        result.await();
        JSONObject data = JSON.parseObject(result.success.toString()).getJSONObject("data");
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void distributorPickerListsOneParentsChildrenSearchesAndPostsThePick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributorActivity.class)
                .putExtra("level", 2).putExtra("customerId", "101");
        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) activity.findViewById(R.id.et_search)).setText("宁波");
        activity.findViewById(R.id.btn_search).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        idle();
        list.getChildAt(0).performClick();
        assertEquals(2, picked.getLevel());
        assertEquals("202", picked.getDistriBean().getId());
        assertTrue(activity.isFinishing());
    }
}
