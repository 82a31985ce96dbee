/*
 * Backend stand-in, home area: the home feed (INDEX_LIST) and the signed-in user's profile
 * (CUSTOMERS), from the seed's "home" section.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONObject;

class HomeRoutes {
    private final BackendServer server;
    private final JSONObject home;

    HomeRoutes(BackendServer server) {
        this.server = server;
        this.home = server.seed.getJSONObject("home");
        // Home feed: banners, recommended goods and news, as HomeBean reads them.
        server.authed("GET", "index", req -> {
            JSONObject out = new JSONObject();
            out.put("banners", home.getJSONArray("banners"));
            out.put("products", home.getJSONArray("products"));
            out.put("informations", home.getJSONArray("informations"));
            return BackendServer.ok(200, out);
        });
        // The signed-in user's profile and prompts (MainFragment.getUserInfo reads the bare body).
        server.authed("GET", "customers/me", req -> BackendServer.ok(200, profile(req.user)));
    }

    /** The user's record joined with the profile flags the seed holds for the mobile (0 if none). */
    JSONObject profile(JSONObject user) {
        JSONObject flags = home.getJSONObject("profiles").getJSONObject(user.getString("mobile"));
        JSONObject out = new JSONObject();
        out.put("id", user.getString("customer_id"));
        out.put("mobile", user.getString("mobile"));
        out.put("user_name", user.getString("name"));
        for (String key : new String[]{"year_report", "is_astrict", "join_invite", "store_tour_permission", "activity_permission"}) {
            out.put(key, flags == null ? 0 : flags.getIntValue(key));
        }
        out.put("year_report_image", flags == null ? "" : flags.getString("year_report_image"));
        return out;
    }
}
