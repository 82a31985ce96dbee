/*
 * Stand-in routes of the store-tour and pay area: distributors by level (customers, customers/second,
 * customers/third), store tours (store-tours, store-tours/leave), stores to pick (second-stores),
 * pay certificates (certificates), pay ways (pay-ways), receiving accounts (receive-ways) and the
 * order types of a receiving account (bill-types). State is kept in memory, seeded from the
 * "stores" key of backend-seed.json.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves the store-tour and pay routes from in-memory lists, filled from the seed when the
 * constructor runs, and records each instance in a static identity map so tests can reach it
 * through of(). New tours, certificates and ways take string ids from one counter that starts at
 * 1000, and each is inserted at the front of its list. List routes pass their rows through page(),
 * which filters them, skips (page-1)*per_page matches and keeps up to per_page, so page 2 with
 * per_page 20 returns matches 21 to 40. Listings of tours, certificates and pay ways keep only
 * rows whose owner equals the caller's mobile.
 */
public class StoreRoutes {
    private static final Map<BackendServer, StoreRoutes> BY_SERVER = new IdentityHashMap<>();

    /** Distributors: {id, level, parent_id, user_name, nick_name, mobile, identity_id}. */
    public final List<JSONObject> distributors = new ArrayList<>();

    /** Store tours, newest first; each keeps its owner's mobile in "owner". */
    public final List<JSONObject> tours = new ArrayList<>();
    /** Stores to pick from: {id, store}. */
    public final List<JSONObject> secondStores = new ArrayList<>();
    /** Pay certificates, newest first, with "owner". */
    public final List<JSONObject> certificates = new ArrayList<>();
    /** The payer's pay ways {id, type, type_name, bank_name, account_name, account}, with "owner". */
    public final List<JSONObject> payWays = new ArrayList<>();
    /** Receiving accounts {id, receive_name, receive_account}. */
    public final List<JSONObject> receiveWays = new ArrayList<>();
    /** Order types {account, bill_type_code, bill_type_name}. */
    public final List<JSONObject> billTypes = new ArrayList<>();

    private final BackendServer server;
    private int nextId = 1000;

    StoreRoutes(BackendServer server) {
        this.server = server;
        JSONObject seed = server.seed.getJSONObject("stores");
        load(seed, "distributors", distributors);
        load(seed, "tours", tours);
        load(seed, "second_stores", secondStores);
        load(seed, "certificates", certificates);
        load(seed, "pay_ways", payWays);
        load(seed, "receive_ways", receiveWays);
        load(seed, "bill_types", billTypes);
        BY_SERVER.put(server, this);
        server.authed("GET", "customers", req -> distributors(req, 1));
        server.authed("GET", "customers/second", req -> distributors(req, 2));
        server.authed("GET", "customers/third", req -> distributors(req, 3));
        registerTours();
        registerPay();
    }

    private static void load(JSONObject seed, String key, List<JSONObject> into) {
        JSONArray rows = seed.getJSONArray(key);
        if (rows != null) {
            for (Object o : rows) {
                into.add((JSONObject) o);
            }
        }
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

    // ---- store tours ----

    private void registerTours() {
        server.authed("GET", "store-tours", req -> {
            String owner = req.user.getString("mobile");
            String keywords = req.query.get("keywords");
            return BackendServer.ok(200, page(req, tours, t -> owner.equals(t.getString("owner"))
                    && (empty(keywords) || contains(t, keywords, "store", "address", "customer_name"))));
        });
        server.authed("GET", "store-tours/*", req -> {
            JSONObject tour = find(tours, req.tail);
            return tour == null ? BackendServer.error(404, "门店不存在") : BackendServer.ok(200, tour);
        });
        server.authed("POST", "store-tours", req -> {
            JSONObject in = req.json();
            for (String[] need : new String[][]{{"store", "请选择或填写门店"}, {"address", "请选择或填写地址"},
                    {"type", "请选择店铺类型"}, {"store_header", "请上传至少1张门头照"}}) {
                if (empty(in.getString(need[0]))) {
                    return BackendServer.error(422, need[1]);
                }
            }
            JSONObject tour = new JSONObject();
            tour.putAll(in);
            tour.put("id", String.valueOf(nextId++));
            tour.put("owner", req.user.getString("mobile"));
            tour.put("create_time_name", now("yyyy-MM-dd HH:mm"));
            tour.put("store_position_name", codeName("app_tour_store_position", in.getString("store_position")));
            tour.put("store_type_name", codeName("app_tour_store_type", in.getString("store_type")));
            tour.put("store_status_name", codeName("app_tour_store_status", in.getString("store_status")));
            tour.put("store_property_name", codeName("app_tour_store_property", in.getString("store_property")));
            JSONObject customer = find(distributors, in.getString("customer_id"));
            tour.put("customer_name", customer == null ? "" : customer.getString("nick_name"));
            int appraise = in.getIntValue("store_appraise");
            tour.put("store_appraise_name", appraise == 3 ? "标准" : appraise == 2 ? "一般" : "整改");
            tour.put("is_verify_name", "待审核");
            tour.put("leave_status", 0);
            for (String key : new String[]{"store_header", "store_figure", "store_display"}) {
                JSONArray images = tour.getJSONArray(key);
                for (int i = 0; images != null && i < images.size(); i++) {
                    JSONObject image = images.getJSONObject(i);
                    image.put("path", image.getString("url"));
                    image.put("thumb_url", image.getString("url"));
                }
            }
            tours.add(0, tour);
            return BackendServer.ok(201, "添加成功", tour);
        });
        server.authed("POST", "store-tours/leave/*", req -> {
            JSONObject tour = find(tours, req.tail);
            if (tour == null) {
                return BackendServer.error(404, "门店不存在");
            }
            if (tour.getIntValue("leave_status") == 1) {
                return BackendServer.error(422, "已离店");
            }
            JSONObject in = req.json();
            tour.put("leave_status", 1);
            tour.put("leave_lat", in.getString("leave_lat"));
            tour.put("leave_lng", in.getString("leave_lng"));
            tour.put("leave_time", now("yyyy-MM-dd HH:mm"));
            return BackendServer.ok(201, "离店成功", tour);
        });
        server.authed("GET", "second-stores", req -> BackendServer.ok(200, page(req, secondStores, s -> true)));
    }

    /** The name of a code (type_id, value) from the code tables (seed forms.codes), or the value itself. */
    private String codeName(String typeId, String value) {
        JSONObject forms = server.seed.getJSONObject("forms");
        JSONArray codes = forms == null || forms.getJSONObject("codes") == null ? null
                : forms.getJSONObject("codes").getJSONArray(typeId);
        for (int i = 0; codes != null && i < codes.size(); i++) {
            if (codes.getJSONObject(i).getString("value").equals(value)) {
                return codes.getJSONObject(i).getString("name");
            }
        }
        return value == null ? "" : value;
    }

    // ---- pay certificates, pay ways, receiving accounts, order types ----

    private void registerPay() {
        server.authed("GET", "certificates", req -> {
            String owner = req.user.getString("mobile");
            return BackendServer.ok(200, page(req, certificates, c -> owner.equals(c.getString("owner"))));
        });
        server.authed("POST", "certificates", req -> {
            JSONObject cert = new JSONObject();
            cert.put("id", String.valueOf(nextId++));
            cert.put("owner", req.user.getString("mobile"));
            cert.put("create_time", now("yyyy-MM-dd HH:mm:ss"));
            cert.put("logs", new JSONArray());
            BackendServer.Res bad = fillCertificate(cert, req.json(), "提交凭证");
            if (bad != null) {
                return bad;
            }
            certificates.add(0, cert);
            return BackendServer.ok(201, "提交成功", cert);
        });
        server.authed("PATCH", "certificates/*", req -> {
            JSONObject cert = find(certificates, req.tail);
            if (cert == null || !req.user.getString("mobile").equals(cert.getString("owner"))) {
                return BackendServer.error(404, "凭证不存在");
            }
            if (cert.getIntValue("verify_status") != 2) {
                return BackendServer.error(422, "只有被驳回的凭证可以编辑");
            }
            BackendServer.Res bad = fillCertificate(cert, req.json(), "重新提交");
            return bad != null ? bad : BackendServer.ok(200, "提交成功", cert);
        });
        ways("pay-ways", payWays, true);
        ways("receive-ways", receiveWays, false);
        server.authed("GET", "bill-types", req -> {
            String account = req.query.get("account");
            if (empty(account)) {
                return BackendServer.error(422, "请先选择收款账号");
            }
            return BackendServer.ok(200, page(req, billTypes, b -> account.equals(b.getString("account"))));
        });
    }

    /** Checks and copies a certificate's fields; the names follow from codes; it is back to pending. */
    private BackendServer.Res fillCertificate(JSONObject cert, JSONObject in, String action) {
        for (String[] need : new String[][]{{"receive_account", "请选择收款账号"}, {"pk_factory", "请选择基地"},
                {"bill_type_code", "请选择订单类型"}, {"pay_money", "请输入金额"}, {"pay_time", "请选择付款日期"},
                {"account", "请选择付款方式"}}) {
            if (empty(in.getString(need[0]))) {
                return BackendServer.error(422, need[1]);
            }
        }
        JSONArray attachments = new JSONArray();
        JSONArray ids = in.getJSONArray("attachments");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String id = ids.getJSONObject(i).getString("id");
            JSONObject a = new JSONObject();
            a.put("id", id);
            a.put("thumb_url", server.fileUrls.get(id));
            attachments.add(a);
        }
        if (attachments.isEmpty()) {
            return BackendServer.error(422, "请上传凭证");
        }
        for (String key : new String[]{"type", "account", "bank_name", "account_name", "receive_name",
                "receive_account", "pay_money", "pay_time", "bill_type_code", "pk_factory"}) {
            cert.put(key, in.getString(key));
        }
        cert.put("type", in.getIntValue("type"));
        cert.put("type_name", payTypeName(in.getIntValue("type")));
        cert.put("attachments", attachments);
        String billType = "";
        for (JSONObject b : billTypes) {
            if (b.getString("bill_type_code").equals(in.getString("bill_type_code"))
                    && b.getString("account").equals(in.getString("receive_account"))) {
                billType = b.getString("bill_type_name");
            }
        }
        if (billType.isEmpty()) {
            return BackendServer.error(422, "订单类型与收款账号不符");
        }
        cert.put("bill_type_name", billType);
        cert.put("factory_name", factoryName(in.getString("pk_factory")));
        cert.put("verify_status", 0);
        cert.put("verify_status_name", "待审核");
        JSONObject log = new JSONObject();
        log.put("operate_time_name", now("yyyy-MM-dd HH:mm"));
        log.put("payment_status_name", "待审核");
        log.put("note", action);
        cert.getJSONArray("logs").add(0, log);
        return null;
    }

    /** The name of a factory (seed shop.factories), or its key itself. */
    private String factoryName(String pk) {
        JSONObject shop = server.seed.getJSONObject("shop");
        JSONArray factories = shop == null ? null : shop.getJSONArray("factories");
        for (int i = 0; factories != null && i < factories.size(); i++) {
            if (factories.getJSONObject(i).getString("pk_factory").equals(pk)) {
                return factories.getJSONObject(i).getString("name");
            }
        }
        return pk;
    }

    private static String payTypeName(int type) {
        return type == 1 ? "银行卡" : type == 2 ? "支付宝" : type == 3 ? "微信" : "";
    }

    /** List, create, PATCH and DELETE of pay ways (payer's own) or receiving accounts. */
    private void ways(String path, List<JSONObject> rows, boolean payer) {
        server.authed("GET", path, req -> {
            String owner = req.user.getString("mobile");
            return BackendServer.ok(200, page(req, rows, w -> !payer || owner.equals(w.getString("owner"))));
        });
        server.authed("POST", path, req -> {
            JSONObject way = new JSONObject();
            way.put("id", String.valueOf(nextId++));
            way.put("owner", req.user.getString("mobile"));
            BackendServer.Res bad = fillWay(way, req.json(), payer);
            if (bad != null) {
                return bad;
            }
            rows.add(0, way);
            return BackendServer.ok(201, "提交成功", way);
        });
        server.authed("PATCH", path + "/*", req -> {
            JSONObject way = find(rows, req.tail);
            if (way == null || payer && !req.user.getString("mobile").equals(way.getString("owner"))) {
                return BackendServer.error(404, "记录不存在");
            }
            BackendServer.Res bad = fillWay(way, req.json(), payer);
            return bad != null ? bad : BackendServer.ok(200, "提交成功", way);
        });
        server.authed("DELETE", path + "/*", req -> {
            JSONObject way = find(rows, req.tail);
            if (way == null || payer && !req.user.getString("mobile").equals(way.getString("owner"))) {
                return BackendServer.error(404, "记录不存在");
            }
            rows.remove(way);
            return BackendServer.ok(200, "删除成功", null);
        });
    }

    private static BackendServer.Res fillWay(JSONObject way, JSONObject in, boolean payer) {
        if (!payer) {
            if (empty(in.getString("receive_name")) || empty(in.getString("receive_account"))) {
                return BackendServer.error(422, "请填写收款户名和账号");
            }
            way.put("receive_name", in.getString("receive_name"));
            way.put("receive_account", in.getString("receive_account"));
            return null;
        }
        int type = in.getIntValue("type");
        if (payTypeName(type).isEmpty()) {
            return BackendServer.error(422, "请选择付款方式");
        }
        if (empty(in.getString("account")) || empty(in.getString("account_name"))
                || type == 1 && empty(in.getString("bank_name"))) {
            return BackendServer.error(422, "请填写完整的付款信息");
        }
        way.put("type", type);
        way.put("type_name", payTypeName(type));
        way.put("bank_name", type == 1 ? in.getString("bank_name") : "");
        way.put("account_name", in.getString("account_name"));
        way.put("account", in.getString("account"));
        return null;
    }

    // ---- helpers ----

    public static JSONObject find(List<JSONObject> rows, String id) {
        for (JSONObject row : rows) {
            if (row.getString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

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
