package com.syrenia.jinzhangtong.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Logs the seeded user in on the stand-in and offers the shop tests' small steps. */
final class ShopSession {
    static final String MOBILE = "13800000001";

    private ShopSession() {
    }

    /** Starts the stand-in, logs in and returns the shop routes with this user's cart emptied. */
    static ShopRoutes login() throws Exception {
        BackendServer server = BackendServer.startShared();
        try (InputStream in = new URL("http://127.0.0.1:" + BackendServer.PORT
                + "/api/login?mobile=" + MOBILE + "&password=123456").openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            AppConfig.getInstance().setAccess_token(JSON.parseObject(body).getJSONObject("access_token").getString("access_token"));
        }
        // Screens earlier tests left open (a home screen with its cart tab) must not take this
        // test's cart events: each test gets a fresh default bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ShopRoutes shop = ShopRoutes.of(server);
        shop.carts.remove(MOBILE);
        shop.orders.remove(MOBILE);
        return shop;
    }

    static void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void rows(RecyclerView rv, int count) {
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
    }

    /** Adds 24 more goods "配件包N" (category 电池, base 11) once, enough for two pages. */
    static void moreParts(ShopRoutes shop) {
        JSONArray products = shop.shop.getJSONArray("products");
        if (products.toJSONString().contains("配件包")) {
            return;
        }
        for (int i = 1; i <= 24; i++) {
            JSONObject p = new JSONObject();
            p.put("id", String.valueOf(1000 + i));
            p.put("title", "配件包" + i);
            p.put("category_id", "23");
            p.put("car_type", "5");
            p.put("type", 0);
            p.put("market_price", "10");
            p.put("images", new JSONArray());
            products.add(p);
        }
    }

    /** What a pull-up does: the refresh layout's load-more listener runs. */
    static void loadMore(SmartRefreshLayout layout) throws Exception {
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }

    static Intent nextScreen(Activity from) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
