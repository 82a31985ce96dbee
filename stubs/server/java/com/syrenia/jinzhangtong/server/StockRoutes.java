/*
 * The stock area of the backend stand-in: warehouses, materials (one vehicle per vin), the stock
 * they make up, and the bills that change it (stock-in, stock-out, moves) or record it (checks).
 * All of it lives in one state seeded from backend-seed.json's "stock" section, so every bill
 * changes what live stock and the inventory tab's figures show.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StockRoutes {
    private static final Map<BackendServer, StockRoutes> BY_SERVER = Collections.synchronizedMap(new IdentityHashMap<>());

    private final BackendServer server;
    /** Classes by id. */
    final Map<String, JSONObject> classes = new LinkedHashMap<>();
    /** Warehouses by id. */
    public final Map<String, JSONObject> warehouses = new LinkedHashMap<>();
    /** Materials (vehicles) by vin. */
    final Map<String, JSONObject> materials = new LinkedHashMap<>();
    /** What is in stock: vin to its stock row {barcode, warehouse_id, remark, create_time_name}. */
    final Map<String, JSONObject> stock = new LinkedHashMap<>();
    /** Delivery notes: number to the vins it brings; a received note is removed. */
    final Map<String, JSONArray> deliveryNotes = new LinkedHashMap<>();
    /** One row per item entered / delivered; bills of checks and moves. Newest last. */
    public final List<JSONObject> entries = new ArrayList<>();
    public final List<JSONObject> deliveries = new ArrayList<>();
    public final List<JSONObject> checks = new ArrayList<>();
    public final List<JSONObject> moves = new ArrayList<>();
    private int nextId;

    StockRoutes(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        reset();
        register();
    }

    /** The stock area of a running stand-in (tests). */
    public static StockRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** Back to the seeded state: stored bills are dropped. */
    public synchronized void reset() {
        JSONObject seed = server.seed.getJSONObject("stock");
        classes.clear();
        warehouses.clear();
        materials.clear();
        stock.clear();
        deliveryNotes.clear();
        entries.clear();
        deliveries.clear();
        checks.clear();
        moves.clear();
        nextId = 1000;
        String now = now();
        for (Object o : seed.getJSONArray("classes")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            classes.put(c.getString("id"), c);
        }
        for (Object o : seed.getJSONArray("warehouses")) {
            JSONObject w = (JSONObject) ((JSONObject) o).clone();
            w.put("create_time_name", now);
            w.put("creator_name", "系统");
            warehouses.put(w.getString("id"), decorate(w));
        }
        for (Object o : seed.getJSONArray("materials")) {
            JSONObject m = (JSONObject) ((JSONObject) o).clone();
            m.put("comp_class_name", classes.get(m.getString("comp_class_id")).getString("comp_class_name"));
            m.put("product_date_name", m.getString("product_date"));
            materials.put(m.getString("barcode"), m);
        }
        for (Object o : seed.getJSONArray("stock")) {
            JSONObject s = (JSONObject) o;
            putStock(s.getString("barcode"), s.getString("warehouse_id"), "", now);
        }
        for (Object o : seed.getJSONArray("delivery_notes")) {
            JSONObject n = (JSONObject) o;
            deliveryNotes.put(n.getString("delivery_no"), n.getJSONArray("entries"));
        }
    }

    /** The warehouse a vin is stocked in, or null. */
    public synchronized String warehouseOf(String vin) {
        JSONObject row = stock.get(vin);
        return row == null ? null : row.getString("warehouse_id");
    }

    private void register() {
        registerFigures();
        registerLiveStock();
        registerWarehouses();
        registerMaterials();
        registerBills();
    }

    // ---- the inventory tab's figures ----

    private void registerFigures() {
        server.authed("GET", "stocks/count", req -> {
            synchronized (this) {
                JSONObject out = new JSONObject();
                out.put("stock_count", stock.size());
                out.put("delivery_count", deliveries.size());
                out.put("entry_count", entries.size());
                return BackendServer.ok(200, out);
            }
        });
        // Stock by class, for the pie.
        server.authed("GET", "stocks/classes", req -> {
            synchronized (this) {
                JSONArray out = new JSONArray();
                for (JSONObject c : classes.values()) {
                    long amount = stock.keySet().stream()
                            .filter(vin -> c.getString("id").equals(materials.get(vin).getString("comp_class_id"))).count();
                    JSONObject row = new JSONObject();
                    row.put("comp_class_id", c.getString("id"));
                    row.put("comp_class_name", c.getString("comp_class_name"));
                    row.put("amount", amount);
                    out.add(row);
                }
                return BackendServer.ok(200, out);
            }
        });
        // Delivered amount per model, most first.
        server.authed("GET", "stocks/out-rank", req -> {
            synchronized (this) {
                Map<String, Integer> byName = new LinkedHashMap<>();
                for (JSONObject d : deliveries) {
                    byName.merge(d.getString("comp_name"), 1, Integer::sum);
                }
                List<Map.Entry<String, Integer>> sorted = new ArrayList<>(byName.entrySet());
                sorted.sort((a, b) -> b.getValue() - a.getValue());
                JSONArray out = new JSONArray();
                for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(10, sorted.size()))) {
                    JSONObject row = new JSONObject();
                    row.put("comp_name", e.getKey());
                    row.put("amount", String.valueOf(e.getValue()));
                    out.add(row);
                }
                return BackendServer.ok(200, out);
            }
        });
    }

    // ---- live stock: per warehouse, per class, per product, and the vehicles behind them ----

    private void registerLiveStock() {
        server.authed("GET", "inventory/warehouses", req -> {
            synchronized (this) {
                JSONArray out = new JSONArray();
                for (JSONObject w : warehouses.values()) {
                    JSONObject row = new JSONObject();
                    row.put("warehouse_id", w.getString("id"));
                    row.put("warehouse_name", w.getString("name"));
                    row.put("amount", String.valueOf(stockWhere(s -> w.getString("id").equals(s.getString("warehouse_id"))).size()));
                    out.add(row);
                }
                return BackendServer.ok(200, out);
            }
        });
        server.authed("GET", "inventory/classes", req -> {
            synchronized (this) {
                String warehouseId = param(req, "warehouse_id");
                JSONArray out = new JSONArray();
                for (JSONObject c : classes.values()) {
                    int amount = stockWhere(s -> matches(warehouseId, s.getString("warehouse_id"))
                            && c.getString("id").equals(s.getString("comp_class_id"))).size();
                    if (amount > 0) {
                        JSONObject row = new JSONObject();
                        row.put("comp_class_id", c.getString("id"));
                        row.put("comp_class_name", c.getString("comp_class_name"));
                        row.put("amount", String.valueOf(amount));
                        out.add(row);
                    }
                }
                return BackendServer.ok(200, out);
            }
        });
        // Stock per warehouse and product; keywords match the model or its class.
        server.authed("GET", "inventory/products", req -> {
            synchronized (this) {
                String warehouseId = param(req, "warehouse_id");
                String classId = param(req, "comp_class_id");
                String keywords = param(req, "keywords");
                Map<String, JSONObject> rows = new LinkedHashMap<>();
                for (JSONObject s : stockWhere(s -> matches(warehouseId, s.getString("warehouse_id"))
                        && matches(classId, s.getString("comp_class_id"))
                        && (keywords.isEmpty() || s.getString("comp_name").contains(keywords)
                        || s.getString("comp_class_name").contains(keywords)))) {
                    JSONObject row = rows.computeIfAbsent(s.getString("warehouse_id") + "/" + s.getString("product_id"), k -> {
                        JSONObject r = new JSONObject();
                        for (String key : new String[]{"product_id", "comp_no", "comp_name", "comp_class_id",
                                "comp_class_name", "warehouse_id", "warehouse_name"}) {
                            r.put(key, s.getString(key));
                        }
                        r.put("amount", 0);
                        return r;
                    });
                    row.put("amount", row.getIntValue("amount") + 1);
                }
                List<JSONObject> list = new ArrayList<>(rows.values());
                list.forEach(r -> r.put("amount", String.valueOf(r.getIntValue("amount"))));
                return BackendServer.ok(200, page(list, req));
            }
        });
        // The vehicles in stock of one product (stock detail).
        server.authed("GET", "inventory/logs", req -> {
            synchronized (this) {
                String productId = param(req, "product_id");
                String classId = param(req, "comp_class_id");
                String warehouseId = param(req, "warehouse_id");
                String barcode = param(req, "barcode");
                return BackendServer.ok(200, page(stockWhere(s -> matches(productId, s.getString("product_id"))
                        && matches(classId, s.getString("comp_class_id"))
                        && matches(warehouseId, s.getString("warehouse_id"))
                        && (barcode.isEmpty() || s.getString("barcode").contains(barcode))), req));
            }
        });
    }

    // ---- warehouses ----

    private void registerWarehouses() {
        server.authed("GET", "warehouses", req -> {
            synchronized (this) {
                String name = param(req, "name");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject w : warehouses.values()) {
                    if ((name.isEmpty() || w.getString("name").contains(name))
                            && inRange(w, param(req, "start_time"), param(req, "end_time"))) {
                        list.add(w);
                    }
                }
                return BackendServer.ok(200, page(list, req));
            }
        });
        server.authed("GET", "warehouses/*", req -> {
            synchronized (this) {
                JSONObject w = warehouses.get(req.tail);
                return w == null ? BackendServer.error(404, "仓库不存在") : BackendServer.ok(200, w);
            }
        });
        server.authed("POST", "warehouses", req -> {
            synchronized (this) {
                JSONObject in = req.json();
                String error = checkWarehouse(in, null);
                if (error != null) {
                    return BackendServer.error(422, error);
                }
                JSONObject w = new JSONObject();
                w.put("id", String.valueOf(nextId++));
                w.put("creator_name", req.user.getString("name"));
                w.put("create_time_name", now());
                fillWarehouse(w, in);
                warehouses.put(w.getString("id"), w);
                return BackendServer.ok(201, "新增成功", w);
            }
        });
        server.authed("PATCH", "warehouses/*", req -> {
            synchronized (this) {
                JSONObject w = warehouses.get(req.tail);
                if (w == null) {
                    return BackendServer.error(404, "仓库不存在");
                }
                JSONObject in = req.json();
                String error = checkWarehouse(in, req.tail);
                if (error != null) {
                    return BackendServer.error(422, error);
                }
                fillWarehouse(w, in);
                return BackendServer.ok(200, "编辑成功", w);
            }
        });
        server.authed("DELETE", "warehouses/*", req -> {
            synchronized (this) {
                if (!warehouses.containsKey(req.tail)) {
                    return BackendServer.error(404, "仓库不存在");
                }
                if (!stockWhere(s -> req.tail.equals(s.getString("warehouse_id"))).isEmpty()) {
                    return BackendServer.error(422, "仓库中还有库存，不能删除");
                }
                warehouses.remove(req.tail);
                return BackendServer.ok(200, "删除成功", new JSONObject());
            }
        });
    }

    private String checkWarehouse(JSONObject in, String id) {
        String no = in.getString("warehouse_no");
        if (no == null || no.isEmpty() || in.getString("name") == null || in.getString("name").isEmpty()) {
            return "仓库编码和名称不能为空";
        }
        for (JSONObject w : warehouses.values()) {
            if (no.equals(w.getString("warehouse_no")) && !w.getString("id").equals(id)) {
                return "仓库编码已存在";
            }
        }
        return null;
    }

    private void fillWarehouse(JSONObject w, JSONObject in) {
        for (String key : new String[]{"warehouse_no", "name", "province_code", "province_name", "city_code",
                "city_name", "district_code", "district_name", "address", "sort", "note", "status"}) {
            if (in.containsKey(key)) {
                w.put(key, in.getString(key));
            }
        }
        decorate(w);
    }

    private JSONObject decorate(JSONObject w) {
        w.put("status_name", "1".equals(w.getString("status")) ? "启用" : "停用");
        w.put("customer_name", "总部");
        JSONArray actions = new JSONArray();
        for (String id : new String[]{"update", "delete"}) {
            JSONObject a = new JSONObject();
            a.put("id", id);
            actions.add(a);
        }
        w.put("can_perform_actions", actions);
        return w;
    }

    // ---- look-ups: classes, vins, delivery notes ----

    private void registerMaterials() {
        // The class picker lists the stock's own classes, so a pick files the vin under one of them.
        server.authed("GET", "comp-classes", req -> {
            synchronized (this) {
                String key = req.query.getOrDefault("keywords", "");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : classes.values()) {
                    if (c.getString("comp_class_name").contains(key)) {
                        list.add(c);
                    }
                }
                return BackendServer.ok(200, page(list, req));
            }
        });
        // Any known vin, with where it is stocked if it is.
        server.authed("GET", "materials", req -> {
            synchronized (this) {
                JSONObject m = material(param(req, "barcode"));
                return m == null ? BackendServer.error(404, "未找到该车架号") : BackendServer.ok(200, m);
            }
        });
        // A vin that can go out: it must be in stock.
        server.authed("GET", "materials/out", req -> {
            synchronized (this) {
                String vin = param(req, "barcode");
                if (!materials.containsKey(vin)) {
                    return BackendServer.error(404, "未找到该车架号");
                }
                return stock.containsKey(vin) ? BackendServer.ok(200, material(vin)) : BackendServer.error(422, "该车辆不在库存中");
            }
        });
        server.authed("GET", "materials/by-delivery", req -> {
            synchronized (this) {
                JSONArray entries = deliveryNotes.get(param(req, "delivery_no"));
                if (entries == null) {
                    return BackendServer.error(404, "发货单不存在或已入库");
                }
                // Each note entry is the material as the note lists it (its colour by name).
                JSONArray out = new JSONArray();
                for (Object e : entries) {
                    JSONObject m = material(((JSONObject) e).getString("barcode"));
                    m.putAll((JSONObject) e);
                    out.add(m);
                }
                return BackendServer.ok(200, out);
            }
        });
    }

    /** A copy of the material, with its warehouse when it is in stock; null if unknown. */
    private JSONObject material(String vin) {
        JSONObject m = materials.get(vin);
        if (m == null) {
            return null;
        }
        JSONObject out = (JSONObject) m.clone();
        JSONObject row = stock.get(vin);
        if (row != null) {
            out.put("warehouse_id", row.getString("warehouse_id"));
            out.put("warehouse_name", warehouses.get(row.getString("warehouse_id")).getString("name"));
        }
        return out;
    }

    // ---- bills: stock-in, stock-out, moves, checks ----

    private void registerBills() {
        // Stock-in: a list (wms_entries) or one flat item; each vin must be known and not in stock.
        server.authed("POST", "entries", req -> {
            synchronized (this) {
                JSONObject in = req.json();
                JSONArray items = in.containsKey("wms_entries") ? in.getJSONArray("wms_entries") : single(in);
                JSONObject w = warehouses.get(in.getString("warehouse_id"));
                if (w == null) {
                    return BackendServer.error(422, "请选择仓库");
                }
                String note = in.getString("order_no");
                if (note != null && !deliveryNotes.containsKey(note)) {
                    return BackendServer.error(422, "发货单不存在或已入库");
                }
                for (int i = 0; i < items.size(); i++) {
                    String vin = items.getJSONObject(i).getString("barcode");
                    if (!materials.containsKey(vin)) {
                        return BackendServer.error(422, "未找到车架号" + vin);
                    }
                    if (stock.containsKey(vin)) {
                        return BackendServer.error(422, "车架号" + vin + "已在库");
                    }
                }
                if (items.isEmpty()) {
                    return BackendServer.error(422, "请录入物料信息");
                }
                String orderNo = "RK" + nextId++;
                String now = now();
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String vin = item.getString("barcode");
                    JSONObject row = bookRow(vin, item, orderNo, now);
                    row.put("warehouse_id", w.getString("id"));
                    row.put("warehouse_name", w.getString("name"));
                    row.put("source_name", note != null ? "发货单入库" : "扫码入库");
                    entries.add(row);
                    putStock(vin, w.getString("id"), row.getString("remark"), now);
                    if (item.getString("comp_class_id") != null) {
                        stock.get(vin).put("comp_class_id", item.getString("comp_class_id"));
                        stock.get(vin).put("comp_class_name", item.getString("comp_class_name"));
                    }
                }
                if (note != null) {
                    deliveryNotes.remove(note);
                }
                return BackendServer.ok(201, "入库成功", bill(orderNo));
            }
        });
        server.authed("GET", "entries", req -> listRows(entries, req, "order_no", "start_create_date", "end_create_date"));

        // Stock-out: a list (wms_deliveries) or one flat item; each vin must be in stock.
        server.authed("POST", "deliveries", req -> {
            synchronized (this) {
                JSONObject in = req.json();
                JSONArray items = in.containsKey("wms_deliveries") ? in.getJSONArray("wms_deliveries") : single(in);
                String warehouseId = in.getString("warehouse_id");
                if (items.isEmpty()) {
                    return BackendServer.error(422, "请录入物料信息");
                }
                for (int i = 0; i < items.size(); i++) {
                    String vin = items.getJSONObject(i).getString("barcode");
                    if (!stock.containsKey(vin)) {
                        return BackendServer.error(422, "车架号" + vin + "不在库存中");
                    }
                    if (warehouseId != null && !warehouseId.equals(warehouseOf(vin))) {
                        return BackendServer.error(422, "车架号" + vin + "不在所选仓库");
                    }
                }
                String orderNo = "CK" + nextId++;
                String now = now();
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String vin = item.getString("barcode");
                    JSONObject row = bookRow(vin, item, orderNo, now);
                    JSONObject w = warehouses.get(warehouseOf(vin));
                    row.put("warehouse_id", w.getString("id"));
                    row.put("warehouse_name", w.getString("name"));
                    row.put("product_date", item.getString("product_date"));
                    row.put("order_type", in.getString("order_type"));
                    row.put("sec_customer_id", in.getString("sec_customer_id"));
                    row.put("sec_customer_name", in.getString("sec_customer_name"));
                    row.put("outlet_id", in.getString("outlet_id"));
                    row.put("source_name", in.getString("sec_customer_name"));
                    row.put("note", in.getString("note"));
                    deliveries.add(row);
                    stock.remove(vin);
                }
                return BackendServer.ok(201, "出库成功", bill(orderNo));
            }
        });
        server.authed("GET", "deliveries", req -> listRows(deliveries, req, "order_no", "start_create_date", "end_create_date"));
        server.authed("GET", "deliveries/*", req -> byId(deliveries, req.tail, "出库记录不存在"));

        // Moves: every vin must be in the source warehouse.
        server.authed("POST", "moves", req -> {
            synchronized (this) {
                JSONObject in = req.json();
                JSONObject source = warehouses.get(in.getString("source_warehouse"));
                JSONObject target = warehouses.get(in.getString("target_warehouse"));
                JSONArray goods = in.getJSONArray("change_order_goods");
                if (source == null || target == null) {
                    return BackendServer.error(422, "请选择仓库");
                }
                if (source == target) {
                    return BackendServer.error(422, "移入仓库不能与移出仓库相同");
                }
                if (goods == null || goods.isEmpty()) {
                    return BackendServer.error(422, "请录入物料信息");
                }
                for (int i = 0; i < goods.size(); i++) {
                    String vin = goods.getJSONObject(i).getString("vin");
                    if (!source.getString("id").equals(warehouseOf(vin))) {
                        return BackendServer.error(422, "车架号" + vin + "不在移出仓库");
                    }
                }
                for (int i = 0; i < goods.size(); i++) {
                    stock.get(goods.getJSONObject(i).getString("vin")).put("warehouse_id", target.getString("id"));
                }
                JSONObject move = newBill("YK", in.getString("note"), req);
                move.put("source_warehouse_name", source.getString("name"));
                move.put("target_warehouse_name", target.getString("name"));
                move.put("change_order_goods", goods);
                moves.add(move);
                return BackendServer.ok(201, "移库成功", move);
            }
        });
        server.authed("GET", "moves", req -> listRows(moves, req, "order_no", "start_date", "end_date"));
        server.authed("GET", "moves/*", req -> byId(moves, req.tail, "移库单不存在"));

        // Checks record the vins counted in a warehouse; the stock itself is not changed.
        server.authed("POST", "checks", req -> {
            synchronized (this) {
                JSONObject in = req.json();
                JSONObject w = warehouses.get(in.getString("warehouse_id"));
                JSONArray goods = in.getJSONArray("check_goods");
                if (w == null) {
                    return BackendServer.error(422, "请选择仓库");
                }
                if (goods == null || goods.isEmpty()) {
                    return BackendServer.error(422, "请录入物料信息");
                }
                JSONObject check = newBill("PD", in.getString("note"), req);
                check.put("warehouse_id", w.getString("id"));
                check.put("warehouse_name", w.getString("name"));
                check.put("num", String.valueOf(goods.size()));
                check.put("duty_user", req.user.getString("name"));
                check.put("verify_status_name", "待审核");
                check.put("verify_time_name", "");
                check.put("store_check_goods", goods);
                checks.add(check);
                return BackendServer.ok(201, "盘点成功", check);
            }
        });
        server.authed("GET", "checks", req -> listRows(checks, req, "keywords", "start_date", "end_date"));
        server.authed("GET", "checks/*", req -> byId(checks, req.tail, "盘点单不存在"));
    }

    private static JSONArray single(JSONObject in) {
        JSONArray items = new JSONArray();
        if (in.getString("barcode") != null) {
            items.add(in);
        }
        return items;
    }

    /** An entry or delivery row for one vin: the material, what the item says, the bill. */
    private JSONObject bookRow(String vin, JSONObject item, String orderNo, String now) {
        JSONObject row = (JSONObject) materials.get(vin).clone();
        row.put("id", String.valueOf(nextId++));
        row.put("order_no", orderNo);
        row.put("amount", "1");
        row.put("remark", item.getString("remark") == null ? "" : item.getString("remark"));
        if (item.getString("comp_class_id") != null) {
            row.put("comp_class_id", item.getString("comp_class_id"));
            row.put("comp_class_name", item.getString("comp_class_name"));
        }
        row.put("create_time_name", now);
        return row;
    }

    private JSONObject newBill(String prefix, String note, BackendServer.Req req) {
        JSONObject bill = new JSONObject();
        bill.put("id", String.valueOf(nextId++));
        bill.put("order_no", prefix + bill.getString("id"));
        bill.put("note", note);
        bill.put("customer_name", req.user.getString("name"));
        bill.put("create_time_name", now());
        return bill;
    }

    private static JSONObject bill(String orderNo) {
        JSONObject out = new JSONObject();
        out.put("order_no", orderNo);
        return out;
    }

    private synchronized BackendServer.Res listRows(List<JSONObject> rows, BackendServer.Req req, String noKey, String startKey, String endKey) {
        String no = param(req, noKey);
        List<JSONObject> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.get(i);
            if ((no.isEmpty() || row.getString("order_no").contains(no))
                    && inRange(row, param(req, startKey), param(req, endKey))) {
                list.add(row);
            }
        }
        return BackendServer.ok(200, page(list, req));
    }

    private synchronized BackendServer.Res byId(List<JSONObject> rows, String id, String missing) {
        for (JSONObject row : rows) {
            if (row.getString("id").equals(id)) {
                return BackendServer.ok(200, row);
            }
        }
        return BackendServer.error(404, missing);
    }

    // ---- helpers ----

    private void putStock(String vin, String warehouseId, String remark, String time) {
        JSONObject row = new JSONObject();
        row.put("barcode", vin);
        row.put("warehouse_id", warehouseId);
        row.put("remark", remark);
        row.put("create_time_name", time);
        stock.put(vin, row);
    }

    /** Stock rows joined with their material and warehouse, filtered. */
    private List<JSONObject> stockWhere(Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : stock.values()) {
            JSONObject row = (JSONObject) materials.get(s.getString("barcode")).clone();
            row.putAll(s);
            row.put("warehouse_name", warehouses.get(s.getString("warehouse_id")).getString("name"));
            row.put("amount", "1");
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** An empty filter matches everything. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    private static String param(BackendServer.Req req, String key) {
        String v = req.query.get(key);
        return v == null ? "" : v.trim();
    }

    /** Created on a day within [start, end] (yyyy-MM-dd, either may be empty). */
    private static boolean inRange(JSONObject row, String start, String end) {
        String day = row.getString("create_time_name").substring(0, 10);
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static <T> List<T> page(List<T> list, BackendServer.Req req) {
        int page = Math.max(1, parseInt(req.query.get("page"), 1));
        int perPage = Math.max(1, parseInt(req.query.get("per_page"), 20));
        int from = Math.min(list.size(), (page - 1) * perPage);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + perPage)));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
