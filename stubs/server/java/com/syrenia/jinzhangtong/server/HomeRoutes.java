/*
 * Backend stand-in, home area: the home feed (INDEX_LIST) and the signed-in user's profile
 * (CUSTOMERS), from the seed's "home" section; WeChat's web API (code to token, user profile) and
 * the app's WeChat login and bind (WX_LOGIN, WX_LOGIN_BIND), from its "wechat" section.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class HomeRoutes {
    private final BackendServer server;
    private final JSONObject home;
    /** WeChat users: code, openid, unionid, profile and the mobile they are bound to ("" if none). */
    private final JSONArray wxUsers;
    /** WeChat access tokens issued: token to openid. */
    private final Map<String, String> wxTokens = new HashMap<>();

    HomeRoutes(BackendServer server) {
        this.server = server;
        this.home = server.seed.getJSONObject("home");
        // Home feed: banners, recommended goods and news, as HomeBean reads them.
        server.authed("GET", "index", req -> {
            JSONObject out = new JSONObject();
            out.put("banners", home.getJSONArray("banners"));
            out.put("products", recommended());
            out.put("informations", home.getJSONArray("informations"));
            return BackendServer.ok(200, out);
        });
        // The signed-in user's profile and prompts (MainFragment.getUserInfo reads the bare body).
        server.authed("GET", "customers/me", req -> BackendServer.ok(200, profile(req.user)));

        this.wxUsers = server.seed.getJSONObject("wechat").getJSONArray("users");
        // WeChat's web API, as WXEntryActivity calls it (POST, query parameters; errors as errcode).
        server.route("POST", "weixin/sns/oauth2/access_token", req -> {
            JSONObject wx = wxUser("code", req.query.get("code"));
            if (wx == null) {
                return BackendServer.ok(200, wxError(40029, "invalid code"));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, wx.getString("openid"));
            JSONObject out = new JSONObject();
            out.put("access_token", token);
            out.put("expires_in", 7200);
            out.put("openid", wx.getString("openid"));
            out.put("scope", "snsapi_userinfo");
            out.put("unionid", wx.getString("unionid"));
            return BackendServer.ok(200, out);
        });
        server.route("POST", "weixin/sns/userinfo", req -> {
            String openid = wxTokens.get(req.query.get("access_token"));
            if (openid == null || !openid.equals(req.query.get("openid"))) {
                return BackendServer.ok(200, wxError(40001, "invalid credential, access_token is invalid"));
            }
            JSONObject out = new JSONObject();
            JSONObject wx = wxUser("openid", openid);
            for (String key : new String[]{"openid", "unionid", "nickname", "sex", "province", "city", "headimgurl"}) {
                out.put(key, wx.getString(key));
            }
            out.put("country", "中国");
            out.put("privilege", new JSONArray());
            return BackendServer.ok(200, out);
        });
        // The app's WeChat login: a bound user gets a session, an unbound one is_register 0.
        server.route("GET", "wechat/login", req -> {
            String openid = wxTokens.get(req.query.get("access_token"));
            if (openid == null || !openid.equals(req.query.get("open_id"))) {
                return BackendServer.error(401, "微信授权已失效，请重新授权");
            }
            JSONObject user = server.users.get(wxUser("openid", openid).getString("mobile"));
            JSONObject data = new JSONObject();
            if (user == null) {
                data.put("is_register", 0);
                return BackendServer.ok(200, "请绑定手机号", data);
            }
            data = server.session(user);
            data.put("is_register", 1);
            data.put("mobile", user.getString("mobile"));
            return BackendServer.ok(200, "登录成功", data);
        });
        // Binds the WeChat user to an account by its password; answers the session inside access_token.
        server.route("POST", "wechat/bind", req -> {
            JSONObject in = req.json();
            JSONObject wx = wxUser("openid", in.getString("open_id"));
            if (wx == null) {
                return BackendServer.error(422, "微信授权已失效，请重新授权");
            }
            JSONObject user = server.users.get(in.getString("mobile"));
            if (user == null || !user.getString("password").equals(in.getString("password"))) {
                return BackendServer.error(422, "账号或密码错误");
            }
            wx.put("mobile", user.getString("mobile"));
            JSONObject session = server.session(user);
            JSONObject token = session.getJSONObject("access_token");
            token.put("group_id", session.getString("group_id"));
            token.put("app_page_url", session.getString("app_page_url"));
            JSONObject out = new JSONObject();
            out.put("message", "绑定成功");
            out.put("access_token", token);
            return BackendServer.ok(201, "绑定成功", out);
        });
    }

    private JSONObject wxUser(String key, String value) {
        for (Object o : wxUsers) {
            JSONObject wx = (JSONObject) o;
            if (value != null && value.equals(wx.getString(key))) {
                return wx;
            }
        }
        return null;
    }

    private static JSONObject wxError(int code, String message) {
        JSONObject out = new JSONObject();
        out.put("errcode", code);
        out.put("errmsg", message);
        return out;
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

    /** The recommended goods (seed home.products, ids of the shop's products) as the shop's cards. */
    private JSONArray recommended() {
        ShopRoutes shop = ShopRoutes.of(server);
        JSONArray out = new JSONArray();
        for (Object id : home.getJSONArray("products")) {
            out.add(shop.card(shop.find("products", "id", (String) id)));
        }
        return out;
    }
}
