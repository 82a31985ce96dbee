/*
 * Stand-in routes of the store-tour and pay area: distributors by level (customers, customers/second,
 * customers/third). State is kept in memory, seeded from the "stores" key of backend-seed.json.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StoreRoutes {
    private static final Map<BackendServer, StoreRoutes> BY_SERVER = new IdentityHashMap<>();

    /** Distributors: {id, level, parent_id, user_name, nick_name, mobile, identity_id}. */
    public final List<JSONObject> distributors = new ArrayList<>();

    StoreRoutes(BackendServer server) {
        JSONObject seed = server.seed.getJSONObject("stores");
        for (Object o : seed.getJSONArray("distributors")) {
            distributors.add((JSONObject) o);
        }
        BY_SERVER.put(server, this);
        server.authed("GET", "customers", req -> distributors(req, 1));
        server.authed("GET", "customers/second", req -> distributors(req, 2));
        server.authed("GET", "customers/third", req -> distributors(req, 3));
    }

    /** This area's state on the given server (tests). */
    public static StoreRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** One level's distributors; customer_id keeps the children of that parent, keywords match name or mobile. */
    private BackendServer.Res distributors(BackendServer.Req req, int level) {
        String parent = req.query.get("customer_id");
        String keywords = req.query.get("keywords");
        return BackendServer.ok(200, page(req, distributors, d -> d.getIntValue("level") == level
                && (empty(parent) || parent.equals(d.getString("parent_id")))
                && (empty(keywords) || contains(d, keywords, "user_name", "nick_name", "mobile"))));
    }

    // ---- helpers ----

    /** The rows that pass, cut to the request's page and per_page (20 if unset). */
    static JSONArray page(BackendServer.Req req, List<JSONObject> rows, Predicate<JSONObject> keep) {
        int page = Math.max(1, parseInt(req.query.get("page"), 1));
        int perPage = Math.max(1, parseInt(req.query.get("per_page"), 20));
        JSONArray out = new JSONArray();
        int skip = (page - 1) * perPage;
        for (JSONObject row : rows) {
            if (keep.test(row) && skip-- <= 0 && out.size() < perPage) {
                out.add(row);
            }
        }
        return out;
    }

    static boolean contains(JSONObject row, String keywords, String... fields) {
        for (String f : fields) {
            String v = row.getString(f);
            if (v != null && v.contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
