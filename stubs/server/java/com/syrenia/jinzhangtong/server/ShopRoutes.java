/*
 * Shop area of the backend stand-in: factories (bases), goods, specs, prices, comments, product
 * centre, the cart and orders. Goods come from the seed's "shop" section; carts and orders are kept
 * per user (by mobile) in memory and computed from the seeded prices.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.syrenia.jinzhangtong.server.BackendServer.error;
import static com.syrenia.jinzhangtong.server.BackendServer.ok;

public class ShopRoutes {
    /** The seed's shop section (goods, specs, prices); tests may add goods to it. */
    public final JSONObject shop;
    /** Cart rows by mobile: {id, product_id, goods_id, pk_factory, pk_colorinfo, quantity, address_id, address}. */
    public final Map<String, List<JSONObject>> carts = new LinkedHashMap<>();
    /** Placed orders by mobile: {id, rows, total, address_id, remark, gift_id}. */
    public final Map<String, List<JSONObject>> orders = new LinkedHashMap<>();
    /** Second-level orders (placed by the user's sub-dealers) still open. */
    public final List<JSONObject> secondOrders = new ArrayList<>();
    private int nextId = 1;
    private static final Map<BackendServer, ShopRoutes> BY_SERVER = new java.util.HashMap<>();

    /** The shop routes of a server (tests read carts and orders here). */
    public static ShopRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    ShopRoutes(BackendServer server) {
        BY_SERVER.put(server, this);
        shop = server.seed.getJSONObject("shop");
        for (Object o : shop.getJSONArray("second_orders")) {
            secondOrders.add((JSONObject) ((JSONObject) o).clone());
        }
        server.authed("GET", "factories", req -> ok(200, page(req, shop.getJSONArray("factories"), f -> true)));
        registerGoods(server);
        registerCart(server);
        registerOrders(server);
    }

    private void registerGoods(BackendServer server) {
        server.authed("GET", "goods/*", req -> {
            JSONObject p = find("products", "id", req.tail);
            return p == null ? error(404, "商品不存在") : ok(201, detail(p));
        });
        server.authed("GET", "goods", req -> {
            String key = req.query.getOrDefault("keywords", "");
            String base = req.query.get("base_id");
            return ok(201, page(req, shop.getJSONArray("products"), p -> p.getString("title").contains(key)
                    && (empty(base) || base.equals(baseOf(p)))));
        });
        server.authed("GET", "goods-promote", req -> ok(200, shop.getJSONObject("promote")));
        server.authed("GET", "specs", req -> {
            String productId = req.query.get("product_id");
            JSONArray out = new JSONArray();
            for (Object o : shop.getJSONArray("factories")) {
                JSONObject f = (JSONObject) o;
                if (!goodsOf(productId, f.getString("pk_factory"), null).isEmpty()) {
                    JSONObject g = (JSONObject) f.clone();
                    g.put("pk_saleorg", f.getString("pk_factory"));
                    out.add(g);
                }
            }
            return ok(200, out);
        });
        server.authed("GET", "specs/colors", req -> {
            List<String> colors = new ArrayList<>();
            for (JSONObject g : goodsOf(req.query.get("product_id"), req.query.get("pk_factory"), null)) {
                for (Object c : g.getJSONArray("colors")) {
                    if (!colors.contains(c)) {
                        colors.add((String) c);
                    }
                }
            }
            JSONArray out = new JSONArray();
            for (String c : colors) {
                JSONObject o = new JSONObject();
                o.put("color", c);
                o.put("pk_colorinfo", c);
                o.put("image_url", "");
                out.add(o);
            }
            return ok(200, out);
        });
        server.authed("GET", "specs/goods", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : goodsOf(req.query.get("product_id"), req.query.get("pk_factory"), req.query.get("color"))) {
                JSONObject o = new JSONObject();
                o.put("id", g.getString("id"));
                o.put("product_id", g.getIntValue("product_id"));
                o.put("spec_no", g.getString("spec_no"));
                o.put("spec_text", g.getString("spec_text"));
                o.put("image", "");
                out.add(o);
            }
            return ok(200, out);
        });
        server.authed("GET", "specs/price", req -> {
            JSONObject g = spec(req.query.get("goods_id"), req.query.get("pk_factory"), req.query.get("pk_colorinfo"));
            if (g == null) {
                return error(422, "该规格暂无报价");
            }
            JSONObject o = new JSONObject();
            o.put("price", g.getString("price"));
            o.put("init_price", g.getString("price"));
            o.put("inventory_quantity", g.getString("inventory"));
            o.put("commission", g.getString("commission"));
            return ok(201, o);
        });
        server.authed("GET", "comments", req -> {
            String star = req.query.getOrDefault("star", "0");
            String productId = req.query.get("product_id");
            return ok(200, page(req, shop.getJSONArray("comments"), c -> c.getString("product_id").equals(productId)
                    && ("0".equals(star) || star.equals(c.getString("star")))));
        });
        server.authed("GET", "products/base", req -> ok(201, shop.getJSONArray("bases")));
        server.authed("GET", "products/categories", req -> {
            String base = req.query.get("base_id");
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (Object o : shop.getJSONArray("categories")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("base_id").equals(base)) {
                    JSONObject g = groups.computeIfAbsent(c.getString("group"), t -> {
                        JSONObject n = new JSONObject();
                        n.put("title", t);
                        n.put("product_categorys", new JSONArray());
                        return n;
                    });
                    JSONObject cat = new JSONObject();
                    cat.put("id", c.getString("id"));
                    cat.put("title", c.getString("title"));
                    g.getJSONArray("product_categorys").add(cat);
                }
            }
            return ok(200, new JSONArray(new ArrayList<>(groups.values())));
        });
        server.authed("GET", "products", req -> {
            String cat = req.query.get("category_id");
            JSONArray items = page(req, shop.getJSONArray("products"), p -> cat == null || cat.equals(p.getString("category_id")));
            // One group per category, headed by its title.
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (Object o : items) {
                JSONObject p = (JSONObject) o;
                JSONObject c = find("categories", "id", p.getString("category_id"));
                JSONObject g = groups.computeIfAbsent(c.getString("title"), t -> {
                    JSONObject n = new JSONObject();
                    n.put("product_class", t);
                    n.put("products", new JSONArray());
                    return n;
                });
                g.getJSONArray("products").add(card(p));
            }
            return ok(200, new JSONArray(new ArrayList<>(groups.values())));
        });
    }

    private void registerCart(BackendServer server) {
        server.authed("POST", "carts", req -> {
            JSONObject in = req.json();
            JSONObject g = spec(in.getString("goods_id"), in.getString("pk_factory"), in.getString("pk_colorinfo"));
            if (g == null || !g.getString("product_id").equals(in.getString("product_id"))) {
                return error(422, "商品规格不存在");
            }
            int qty = in.getIntValue("quantity");
            if (qty < 1) {
                return error(422, "数量不能小于1");
            }
            List<JSONObject> cart = cartOf(req);
            for (JSONObject row : cart) {
                if (row.getString("goods_id").equals(g.getString("id")) && row.getString("pk_factory").equals(in.getString("pk_factory"))
                        && row.getString("pk_colorinfo").equals(in.getString("pk_colorinfo"))) {
                    row.put("quantity", String.valueOf(row.getIntValue("quantity") + qty));
                    return ok(201, row);
                }
            }
            JSONObject row = new JSONObject();
            row.put("id", "c" + nextId++);
            row.put("product_id", g.getString("product_id"));
            row.put("goods_id", g.getString("id"));
            row.put("pk_factory", in.getString("pk_factory"));
            row.put("pk_colorinfo", in.getString("pk_colorinfo"));
            row.put("quantity", String.valueOf(qty));
            cart.add(row);
            return ok(201, row);
        });
        // Rows of the car type's tab, one group per factory.
        server.authed("GET", "carts", req -> {
            String carType = req.query.get("car_type");
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject row : cartOf(req)) {
                JSONObject p = find("products", "id", row.getString("product_id"));
                if (carType != null && !carType.equals(p.getString("car_type"))) {
                    continue;
                }
                String f = row.getString("pk_factory");
                JSONObject g = groups.computeIfAbsent(f, k -> {
                    JSONObject n = new JSONObject();
                    n.put("id", k);
                    n.put("title", find("factories", "pk_factory", k).getString("name"));
                    n.put("product_carts", new JSONArray());
                    return n;
                });
                g.getJSONArray("product_carts").add(view(row));
            }
            return ok(200, new JSONArray(new ArrayList<>(groups.values())));
        });
        // A cart row, or a row of one of the user's second-level orders.
        server.authed("PATCH", "carts/*", req -> {
            JSONObject row = row(cartOf(req), req.tail);
            for (JSONObject o : secondOf(req)) {
                row = row != null ? row : row(rowsOf(o), req.tail);
            }
            if (row == null) {
                return error(404, "购物车商品不存在");
            }
            JSONObject in = req.json();
            String goodsId = in.getString("goods_id") != null ? in.getString("goods_id") : row.getString("goods_id");
            String factory = in.getString("pk_factory") != null ? in.getString("pk_factory") : row.getString("pk_factory");
            String color = in.getString("pk_colorinfo") != null ? in.getString("pk_colorinfo") : row.getString("pk_colorinfo");
            int qty = in.containsKey("quantity") ? in.getIntValue("quantity") : row.getIntValue("quantity");
            if (spec(goodsId, factory, color) == null) {
                return error(422, "商品规格不存在");
            }
            if (qty < 1) {
                return error(422, "数量不能小于1");
            }
            row.put("goods_id", goodsId);
            row.put("pk_factory", factory);
            row.put("pk_colorinfo", color);
            row.put("quantity", String.valueOf(qty));
            row.put("patches", row.getIntValue("patches") + 1);
            return ok(200, "修改成功", view(row));
        });
        // A cart row, or a row of one of the user's second-level orders.
        server.authed("DELETE", "carts/*", req -> {
            JSONObject row = row(cartOf(req), req.tail);
            if (row != null) {
                cartOf(req).remove(row);
                return ok(200, "删除成功", new JSONObject());
            }
            for (JSONObject o : secondOf(req)) {
                row = row(rowsOf(o), req.tail);
                if (row != null) {
                    rowsOf(o).remove(row);
                    if (rowsOf(o).isEmpty()) {
                        secondOrders.remove(o);
                    }
                    return ok(200, "删除成功", new JSONObject());
                }
            }
            return error(404, "购物车商品不存在");
        });
    }

    private void registerOrders(BackendServer server) {
        // Rows beyond stock make the order abnormal: the user confirms the message first.
        server.authed("POST", "orders/check", req -> {
            StringBuilder short_ = new StringBuilder();
            for (Object o : JSON.parseArray(req.body)) {
                JSONObject in = (JSONObject) o;
                JSONObject row = row(cartOf(req), in.getString("id"));
                if (row == null) {
                    return error(422, "购物车商品不存在");
                }
                JSONObject g = spec(row.getString("goods_id"), row.getString("pk_factory"), row.getString("pk_colorinfo"));
                if (g != null && row.getIntValue("quantity") > g.getIntValue("inventory")) {
                    short_.append(view(row).getString("title")).append("【").append(g.getString("spec_no")).append("】");
                }
            }
            JSONObject out = new JSONObject();
            out.put("is_abnormal", short_.length() > 0 ? 1 : 0);
            out.put("message", short_.length() > 0 ? short_ + "库存不足，是否继续下单？" : "");
            return ok(201, out);
        });
        server.authed("POST", "orders", req -> {
            JSONArray in = JSON.parseArray(req.body);
            if (in == null || in.isEmpty()) {
                return error(422, "还没有选择商品");
            }
            List<JSONObject> cart = cartOf(req);
            JSONArray rows = new JSONArray();
            for (Object o : in) {
                JSONObject r = (JSONObject) o;
                JSONObject row = row(cart, r.getString("id"));
                if (row == null) {
                    return error(422, "购物车商品不存在");
                }
                String address = !empty(r.getString("address_id")) ? r.getString("address_id") : req.query.get("addressId");
                if (empty(address)) {
                    return error(422, "请选择收货地址");
                }
                JSONObject v = view(row);
                v.put("address_id", address);
                v.put("address", r.getString("address"));
                rows.add(v);
            }
            for (Object o : rows) {
                cart.remove(row(cart, ((JSONObject) o).getString("id")));
            }
            JSONObject order = newOrder(req, rows);
            order.put("remark", req.query.getOrDefault("remark", ""));
            order.put("gift_id", req.query.getOrDefault("gift_id", ""));
            return ok(201, "下单成功", order);
        });
        server.authed("GET", "orders/second", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : secondOf(req)) {
                JSONObject v = new JSONObject();
                v.put("id", o.getString("id"));
                v.put("customer_name", o.getString("customer_name"));
                v.put("remark", o.getString("remark"));
                v.put("address", o.getString("address"));
                JSONArray rows = new JSONArray();
                for (JSONObject r : rowsOf(o)) {
                    rows.add(view(r));
                }
                v.put("order_goods_seconds", rows);
                out.add(v);
            }
            return ok(200, out);
        });
        // Several second-level orders become one order of the user's.
        server.authed("POST", "orders/merge", req -> {
            JSONArray in = JSON.parseArray(req.body);
            List<JSONObject> picked = new ArrayList<>();
            for (Object o : in == null ? new JSONArray() : in) {
                String id = ((JSONObject) o).getString("id");
                JSONObject s = null;
                for (JSONObject c : secondOf(req)) {
                    if (c.getString("id").equals(id)) {
                        s = c;
                    }
                }
                if (s == null) {
                    return error(422, "订单不存在");
                }
                if (!picked.contains(s)) {
                    picked.add(s);
                }
            }
            if (picked.isEmpty()) {
                return error(422, "还没有选择订单");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject s : picked) {
                for (JSONObject r : rowsOf(s)) {
                    JSONObject row = view(r);
                    row.put("address", s.getString("address"));
                    rows.add(row);
                }
                secondOrders.remove(s);
            }
            JSONObject order = newOrder(req, rows);
            order.put("merged", picked.size());
            return ok(201, "合并订单成功", order);
        });
    }

    // ---- helpers ----

    private JSONObject newOrder(BackendServer.Req req, JSONArray rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            total = total.add(new BigDecimal(r.getString("sell_price")).multiply(new BigDecimal(r.getString("quantity"))));
        }
        JSONObject order = new JSONObject();
        order.put("id", "o" + nextId++);
        order.put("rows", rows);
        order.put("total", total.toPlainString());
        orders.computeIfAbsent(req.user.getString("mobile"), k -> new ArrayList<>()).add(order);
        return order;
    }

    private List<JSONObject> cartOf(BackendServer.Req req) {
        return carts.computeIfAbsent(req.user.getString("mobile"), k -> new ArrayList<>());
    }

    private List<JSONObject> secondOf(BackendServer.Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : secondOrders) {
            if (o.getString("mobile").equals(req.user.getString("mobile"))) {
                out.add(o);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> rowsOf(JSONObject secondOrder) {
        return (List<JSONObject>) (List<?>) secondOrder.getJSONArray("rows");
    }

    private static JSONObject row(List<JSONObject> rows, String id) {
        for (JSONObject r : rows) {
            if (r.getString("id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** A cart row as ShopCartBean2 reads it: names, spec and price filled from the seed. */
    private JSONObject view(JSONObject row) {
        JSONObject v = (JSONObject) row.clone();
        v.remove("patches");
        JSONObject g = find("goods", "id", row.getString("goods_id"));
        JSONObject p = find("products", "id", g.getString("product_id"));
        v.put("product_id", p.getString("id"));
        v.put("title", p.getString("title"));
        v.put("img_url", imageOf(p));
        v.put("spec_no", g.getString("spec_no"));
        v.put("spec_text", g.getString("spec_text"));
        v.put("sell_price", g.getString("price"));
        v.put("pk_colorinfo_name", row.getString("pk_colorinfo"));
        v.put("pk_factory_name", find("factories", "pk_factory", row.getString("pk_factory")).getString("name"));
        return v;
    }

    private JSONObject detail(JSONObject p) {
        JSONObject d = card(p);
        d.put("type", p.getIntValue("type"));
        d.put("content", p.getString("content"));
        d.put("service_phone", p.getString("service_phone"));
        d.put("category_name", find("categories", "id", p.getString("category_id")).getString("title"));
        d.put("images", p.getJSONArray("images"));
        d.put("videos", p.getJSONArray("videos"));
        JSONArray comments = new JSONArray();
        int[] heads = new int[4];
        for (Object o : shop.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("product_id").equals(p.getString("id"))) {
                comments.add(c);
                heads[0]++;
                heads[c.getIntValue("star")]++;
            }
        }
        d.put("comment_list", comments);
        JSONArray head = new JSONArray();
        for (int n : heads) {
            JSONObject h = new JSONObject();
            h.put("num", String.valueOf(n));
            head.add(h);
        }
        d.put("comment_head", head);
        return d;
    }

    /** A product as list cells read it. */
    JSONObject card(JSONObject p) {
        JSONObject c = new JSONObject();
        c.put("id", p.getString("id"));
        c.put("title", p.getString("title"));
        c.put("img_url", imageOf(p));
        c.put("market_price", p.getString("market_price"));
        return c;
    }

    private static String imageOf(JSONObject p) {
        JSONArray images = p.getJSONArray("images");
        return images.isEmpty() ? "" : images.getJSONObject(0).getString("url");
    }

    private String baseOf(JSONObject p) {
        return find("categories", "id", p.getString("category_id")).getString("base_id");
    }

    /** Goods of a product offered by a factory, in a colour if given. */
    private List<JSONObject> goodsOf(String productId, String factory, String color) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : shop.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("product_id").equals(productId) && g.getJSONArray("factories").contains(factory)
                    && (color == null || g.getJSONArray("colors").contains(color))) {
                out.add(g);
            }
        }
        return out;
    }

    /** The goods (model) if it is made by the factory in the colour, else null. */
    private JSONObject spec(String goodsId, String factory, String color) {
        JSONObject g = find("goods", "id", goodsId);
        return g != null && g.getJSONArray("factories").contains(factory) && g.getJSONArray("colors").contains(color) ? g : null;
    }

    JSONObject find(String list, String key, String value) {
        for (Object o : shop.getJSONArray(list)) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The page (page, per_page; 1 and 20 if unset) of the items that match. */
    private static JSONArray page(BackendServer.Req req, JSONArray all, Predicate<JSONObject> match) {
        int page = Math.max(1, parse(req.query.get("page"), 1));
        int per = Math.max(1, parse(req.query.get("per_page"), 20));
        JSONArray hits = new JSONArray();
        for (Object o : all) {
            if (match.test((JSONObject) o)) {
                hits.add(o);
            }
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * per; i < hits.size() && i < page * per; i++) {
            out.add(hits.get(i));
        }
        return out;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
