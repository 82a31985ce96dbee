package com.syrenia.jinzhangtong.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.server.ShopRoutes;
import com.syrenia.jinzhangtong.support.Await;

import java.io.InputStream;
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

    static Intent nextScreen(Activity from) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
