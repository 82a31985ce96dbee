/*
 * Stand-in routes for the forms area: code tables, sales outlets, shipping addresses, sales leads,
 * e-contracts, training videos, TV login approval, prize codes and gifts. State is kept in memory,
 * seeded from the "forms" section of backend-seed.json. What a user posts is kept on the user's record
 * (BackendServer.users) under "forms": addresses, clues, prizes and tv_logins.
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
    private int nextId = 1000;

    FormRoutes(BackendServer server) {
        this.server = server;
        this.seed = server.seed.getJSONObject("forms");
        for (Map.Entry<String, Object> e : seed.getJSONObject("addresses").entrySet()) {
            mine(server.users.get(e.getKey()), "addresses").addAll((JSONArray) e.getValue());
        }
        for (Object v : seed.getJSONArray("videos")) {
            // Each video's file is served by the stand-in, so a download gets real bytes.
            JSONObject video = (JSONObject) v;
            String file = "video-" + video.getString("id") + ".mp4";
            server.files.put(file, ("video " + video.getString("title")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            video.put("video_url", "http://127.0.0.1:" + BackendServer.PORT + "/files/" + file);
            video.put("views", 0);
        }
        registerPickers();
        registerAddresses();
        registerLeadsAndContracts();
        registerVideos();
        registerPrizes();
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
        server.authed("GET", "addresses", req -> BackendServer.ok(200, mine(req.user, "addresses")));
        server.authed("POST", "addresses", req -> {
            JSONObject in = req.json();
            String bad = checkAddress(in);
            if (bad != null) {
                return BackendServer.error(422, bad);
            }
            JSONObject a = new JSONObject();
            a.put("id", String.valueOf(nextId++));
            copyAddress(in, a);
            mine(req.user, "addresses").add(a);
            return BackendServer.ok(201, "添加成功", a);
        });
        server.authed("PATCH", "addresses/*", req -> {
            for (Object o : mine(req.user, "addresses")) {
                JSONObject a = (JSONObject) o;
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

    /** The list named key of what the user posted. */
    static JSONArray mine(JSONObject user, String key) {
        JSONObject forms = user.getJSONObject("forms");
        if (forms == null) {
            forms = new JSONObject();
            user.put("forms", forms);
        }
        JSONArray list = forms.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            forms.put(key, list);
        }
        return list;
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

    // ---- sales leads and e-contracts ----

    private void registerLeadsAndContracts() {
        server.authed("POST", "clues", req -> {
            JSONObject in = req.json();
            if (isEmpty(in.getString("buyer_name")) || in.getString("phone") == null || !in.getString("phone").matches("1\\d{10}")) {
                return BackendServer.error(422, "姓名或手机号错误");
            }
            JSONArray types = seed.getJSONObject("codes").getJSONArray("jm_order_type");
            boolean known = false;
            for (int i = 0; i < types.size(); i++) {
                known |= types.getJSONObject(i).getString("value").equals(in.getString("type"));
            }
            if (!known) {
                return BackendServer.error(422, "请选择类型");
            }
            JSONObject clue = (JSONObject) in.clone();
            clue.put("id", String.valueOf(nextId++));
            mine(req.user, "clues").add(clue);
            return BackendServer.ok(201, "提交成功", clue);
        });
        // The signed-in user's contracts, paged.
        server.authed("GET", "contracts", req -> {
            List<JSONObject> mine = new ArrayList<>();
            for (Object c : seed.getJSONArray("contracts")) {
                JSONObject contract = (JSONObject) c;
                if (contract.getString("customer_id").equals(req.user.getString("customer_id"))) {
                    mine.add(contract);
                }
            }
            return BackendServer.ok(200, page(mine, req.query));
        });
    }

    // ---- training videos ----

    private void registerVideos() {
        // The video categories: {id, name} per code of the table named by type.
        server.authed("GET", "videos/code-info", req -> {
            JSONArray table = seed.getJSONObject("codes").getJSONArray(req.query.get("type"));
            if (table == null) {
                return BackendServer.error(404, "代码类型不存在");
            }
            JSONArray out = new JSONArray();
            for (int i = 0; i < table.size(); i++) {
                JSONObject tab = new JSONObject();
                tab.put("id", table.getJSONObject(i).getString("value"));
                tab.put("name", table.getJSONObject(i).getString("name"));
                out.add(tab);
            }
            return BackendServer.ok(200, out);
        });
        server.authed("GET", "videos", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object v : seed.getJSONArray("videos")) {
                if (((JSONObject) v).getString("type").equals(req.query.get("type"))) {
                    out.add((JSONObject) v);
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
        // Opening a video counts a view.
        server.authed("GET", "videos/*", req -> {
            JSONObject video = video(req.tail);
            if (video == null) {
                return BackendServer.error(404, "视频不存在");
            }
            video.put("views", video.getIntValue("views") + 1);
            return BackendServer.ok(200, video);
        });
        // The TV's QR login: status 1 approves, 2 refuses.
        server.authed("PATCH", "qrcode-logins/*", req -> {
            JSONObject in = req.json();
            int status = in.getIntValue("status");
            if (!"TV".equals(in.getString("type")) || (status != 1 && status != 2)) {
                return BackendServer.error(422, "参数错误");
            }
            if (qrLogins.contains(req.tail)) {
                return BackendServer.error(422, "二维码已失效");
            }
            qrLogins.add(req.tail);
            JSONObject login = new JSONObject();
            login.put("uuid", req.tail);
            login.put("status", status);
            mine(req.user, "tv_logins").add(login);
            return BackendServer.ok(200, status == 1 ? "登录成功" : "已拒绝", login);
        });
    }

    /** The uuids of the TV logins answered; each is answered once. */
    private final java.util.Set<String> qrLogins = new java.util.HashSet<>();

    JSONObject video(String id) {
        for (Object v : seed.getJSONArray("videos")) {
            if (((JSONObject) v).getString("id").equals(id)) {
                return (JSONObject) v;
            }
        }
        return null;
    }

    // ---- prize codes, vouchers and gifts ----

    /** Redeemed prizes by id: {id, reward_code, prize_provider, person_car_photo, vin_photo}, also kept on the user. */
    private final Map<String, JSONObject> prizes = new LinkedHashMap<>();

    private void registerPrizes() {
        server.authed("POST", "luck-draws", req -> {
            String code = req.json().getString("reward_code");
            JSONObject seeded = null;
            for (Object c : seed.getJSONArray("reward_codes")) {
                if (((JSONObject) c).getString("code").equals(code)) {
                    seeded = (JSONObject) c;
                }
            }
            if (seeded == null) {
                return BackendServer.error(422, "兑奖码不存在");
            }
            for (JSONObject p : prizes.values()) {
                if (p.getString("reward_code").equals(code)) {
                    return BackendServer.error(422, "兑奖码已核销");
                }
            }
            JSONObject prize = new JSONObject();
            prize.put("id", String.valueOf(nextId++));
            prize.put("reward_code", code);
            prize.put("prize_provider", seeded.getIntValue("prize_provider"));
            prizes.put(prize.getString("id"), prize);
            mine(req.user, "prizes").add(prize);
            return BackendServer.ok(201, "核销成功", prize);
        });
        // The vouchers of a redeemed prize: two photo urls.
        server.authed("PATCH", "luck-draws/*", req -> {
            JSONObject prize = prizes.get(req.tail);
            if (prize == null || !mine(req.user, "prizes").contains(prize)) {
                return BackendServer.error(404, "兑奖记录不存在");
            }
            JSONObject in = req.json();
            if (isEmpty(in.getString("person_car_photo")) || isEmpty(in.getString("vin_photo"))) {
                return BackendServer.error(422, "请上传凭证照片");
            }
            prize.put("person_car_photo", in.getString("person_car_photo"));
            prize.put("vin_photo", in.getString("vin_photo"));
            return BackendServer.ok(200, "提交成功", prize);
        });
        // Gifts for a cart: those whose min_lines the number of cart lines reaches.
        server.authed("POST", "gifts", req -> {
            JSONArray carts = req.json().getJSONArray("product_carts");
            int lines = carts == null ? 0 : carts.size();
            JSONArray out = new JSONArray();
            for (Object g : seed.getJSONObject("gifts").getJSONArray("list")) {
                if (((JSONObject) g).getIntValue("min_lines") <= lines) {
                    out.add(g);
                }
            }
            return BackendServer.ok(200, out);
        });
        server.authed("GET", "gifts/rule", req -> {
            JSONObject out = new JSONObject();
            out.put("rule", seed.getJSONObject("gifts").getString("rule"));
            return BackendServer.ok(200, out);
        });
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
