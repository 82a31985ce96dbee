/*
 * Stand-in routes for the forms area: code tables, sales outlets, shipping addresses, sales leads,
 * e-contracts, training videos, TV login approval, prize codes and gifts. State is kept in memory,
 * seeded from the "forms" section of backend-seed.json.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FormRoutes {
    private final BackendServer server;
    private final JSONObject seed;
    /** Shipping addresses by user mobile. */
    final Map<String, List<JSONObject>> addresses = new LinkedHashMap<>();
    private int nextId = 1000;

    FormRoutes(BackendServer server) {
        this.server = server;
        this.seed = server.seed.getJSONObject("forms");
        for (Map.Entry<String, Object> e : seed.getJSONObject("addresses").entrySet()) {
            List<JSONObject> list = new ArrayList<>();
            for (Object a : (JSONArray) e.getValue()) {
                list.add((JSONObject) a);
            }
            addresses.put(e.getKey(), list);
        }
        registerPickers();
        registerAddresses();
    }

    // ---- code tables and outlets (also used by the stock and store-tour screens) ----

    private void registerPickers() {
        // codes?type_id=X[&name=key][&page=n&per_page=m]: the codes of one table.
        server.authed("GET", "codes", req -> {
            String type = req.query.get("type_id");
            JSONArray table = seed.getJSONObject("codes").getJSONArray(type);
            if (table == null) {
                return BackendServer.error(404, "代码类型不存在");
            }
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < table.size(); i++) {
                JSONObject c = table.getJSONObject(i);
                if (matches(c.getString("name"), req.query.get("name"))) {
                    JSONObject row = new JSONObject();
                    row.put("id", type + "-" + c.getString("value"));
                    row.put("type_id", type);
                    row.put("value", c.getString("value"));
                    row.put("name", c.getString("name"));
                    out.add(row);
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
        // outlets?page=n&per_page=m[&name=key]
        server.authed("GET", "outlets", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : seed.getJSONArray("outlets")) {
                JSONObject outlet = (JSONObject) o;
                if (matches(outlet.getString("name"), req.query.get("name"))) {
                    out.add(outlet);
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
    }

    // ---- shipping addresses of the signed-in user ----

    private void registerAddresses() {
        server.authed("GET", "addresses", req -> BackendServer.ok(200, new JSONArray(new ArrayList<>(userAddresses(req)))));
        server.authed("POST", "addresses", req -> {
            JSONObject in = req.json();
            String bad = checkAddress(in);
            if (bad != null) {
                return BackendServer.error(422, bad);
            }
            JSONObject a = new JSONObject();
            a.put("id", String.valueOf(nextId++));
            copyAddress(in, a);
            userAddresses(req).add(a);
            return BackendServer.ok(201, "添加成功", a);
        });
        server.authed("PATCH", "addresses/*", req -> {
            for (JSONObject a : userAddresses(req)) {
                if (a.getString("id").equals(req.tail)) {
                    JSONObject in = req.json();
                    String bad = checkAddress(in);
                    if (bad != null) {
                        return BackendServer.error(422, bad);
                    }
                    copyAddress(in, a);
                    return BackendServer.ok(200, "修改成功", a);
                }
            }
            return BackendServer.error(404, "收货地址不存在");
        });
    }

    List<JSONObject> userAddresses(BackendServer.Req req) {
        return addresses.computeIfAbsent(req.user.getString("mobile"), k -> new ArrayList<>());
    }

    private static String checkAddress(JSONObject in) {
        if (isEmpty(in.getString("accept_name"))) {
            return "请输入收货人姓名";
        }
        if (in.getString("mobile") == null || !in.getString("mobile").matches("1\\d{10}")) {
            return "手机号格式错误";
        }
        if (isEmpty(in.getString("area")) || isEmpty(in.getString("address"))) {
            return "请填写收货地址";
        }
        return null;
    }

    private static void copyAddress(JSONObject in, JSONObject a) {
        for (String k : new String[]{"accept_name", "mobile", "area", "address"}) {
            a.put(k, in.getString(k));
        }
    }

    // ---- helpers ----

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when key is empty or name contains it. */
    static boolean matches(String name, String key) {
        return isEmpty(key) || (name != null && name.contains(key.trim()));
    }

    /** The page asked for by page/per_page (1-based); the whole list when no page is given. */
    static JSONArray page(List<?> all, Map<String, String> query) {
        JSONArray out = new JSONArray();
        if (isEmpty(query.get("page"))) {
            out.addAll(all);
            return out;
        }
        int page = Math.max(1, Integer.parseInt(query.get("page")));
        int per = isEmpty(query.get("per_page")) ? 20 : Math.max(1, Integer.parseInt(query.get("per_page")));
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
