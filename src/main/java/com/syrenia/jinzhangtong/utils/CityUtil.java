/*
 * Loads the province, city and district tree from a JSON asset on a new thread, parses it with
 * Gson into Province objects and posts the list back through a main-thread Handler. One shared
 * instance serves all callers, and each call reads and parses the file again.
 */
package com.syrenia.jinzhangtong.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenia.jinzhangtong.activity.MyApplication;
import com.syrenia.jinzhangtong.beans.Province;
import com.syrenia.jinzhangtong.listener.CommonCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The province → city → district list for the region pickers, read from assets/city.json.
 */
public class CityUtil {
    private static final String FILE = "city.json";
    private static final CityUtil INSTANCE = new CityUtil();
    /**
     * Bound to the main looper, so the posted callback runs on the UI thread although the worker
     * thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the list off the main thread and hands it to callback on the main thread. The list is
     * empty when the file cannot be read.
     */
    public void getCityListFromAssets(CommonCallback<ArrayList<Province>> callback) {
        new Thread(() -> {
            ArrayList<Province> list = null;
            try {
                String json = readAsset(FILE);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Province objects instead of maps.
                list = new Gson().fromJson(json, new TypeToken<ArrayList<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A read or parse failure leaves list null, and so does Gson given empty text; in
            // either case the callback gets an empty list, never null.
            final ArrayList<Province> result = list != null ? list : new ArrayList<>();
            mainHandler.post(() -> callback.callback(result));
        }).start();
    }

    private String readAsset(String name) throws IOException {
        try (InputStream in = MyApplication.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
