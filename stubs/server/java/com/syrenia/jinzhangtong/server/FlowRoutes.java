/*
 * Stand-in routes for the flows area: approval workflows (categories, forms, linked field data,
 * nodes, company users, cases) and promotional activities (list with filters, like, mine, detail,
 * add, edit, delete, areas, managers, types). State is kept in memory, seeded from the "flows"
 * section of backend-seed.json.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class FlowRoutes {
    private final BackendServer server;
    private final JSONObject seed;
    /** Approval cases, oldest first. */
    final List<JSONObject> cases = new ArrayList<>();
    /** Activity reports, oldest first. */
    final List<JSONObject> activities = new ArrayList<>();
    private int nextId = 5000;

    FlowRoutes(BackendServer server) {
        this.server = server;
        this.seed = server.seed.getJSONObject("flows");
        for (Object c : seed.getJSONArray("cases")) {
            cases.add((JSONObject) c);
        }
        for (Object a : seed.getJSONArray("activities")) {
            activities.add((JSONObject) a);
        }
        registerWorkflow();
        registerCases();
        registerActivities();
    }

    // ---- workflows: categories, forms, linked data, nodes, company users ----

    private void registerWorkflow() {
        server.authed("GET", "flow-categories", req -> BackendServer.ok(200, seed.getJSONArray("categories")));
        server.authed("GET", "flow-forms/*", req -> {
            JSONObject form = seed.getJSONObject("forms").getJSONObject(req.tail);
            return form == null ? BackendServer.error(404, "表单不存在") : BackendServer.ok(200, form);
        });
        // link-data/<field id> {link_value}: what the fields linked to that field take for the value.
        server.authed("POST", "flow-forms/link-data/*", req -> {
            JSONObject links = seed.getJSONObject("links").getJSONObject(req.tail);
            if (links == null) {
                return BackendServer.error(404, "该字段没有关联数据");
            }
            JSONArray out = links.getJSONArray(req.json().getString("link_value"));
            return BackendServer.ok(200, out == null ? new JSONArray() : out);
        });
        server.authed("GET", "flow-nodes", req -> {
            JSONArray nodes = seed.getJSONObject("nodes").getJSONArray(req.query.get("workflow_id"));
            return BackendServer.ok(200, page(nodes == null ? new ArrayList<>() : objects(nodes), req.query));
        });
        // company-users?job_status=1[&keywords=]: by real name or mobile.
        server.authed("GET", "company-users", req -> {
            String key = req.query.get("keywords");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : objects(seed.getJSONArray("company_users"))) {
                boolean working = !"1".equals(req.query.get("job_status")) || u.getIntValue("job_status") == 1;
                if (working && (key == null || key.isEmpty() || u.getString("realname").contains(key)
                        || key.equals(u.getString("mobile")))) {
                    JSONObject row = new JSONObject();
                    row.put("id", u.getString("id"));
                    row.put("realname", u.getString("realname"));
                    out.add(row);
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
    }

    /** The company user of the signed-in account. */
    private JSONObject me(BackendServer.Req req) {
        for (JSONObject u : objects(seed.getJSONArray("company_users"))) {
            if (req.user.getString("mobile").equals(u.getString("mobile"))) {
                return u;
            }
        }
        JSONObject u = new JSONObject();
        u.put("id", "m" + req.user.getString("mobile"));
        u.put("realname", req.user.getString("name"));
        return u;
    }

    private JSONObject workflow(String id) {
        for (JSONObject c : objects(seed.getJSONArray("categories"))) {
            for (JSONObject w : objects(c.getJSONArray("workflows"))) {
                if (w.getString("id").equals(id)) {
                    return w;
                }
            }
        }
        return null;
    }

    // ---- approval cases ----

    private void registerCases() {
        // flow-cases?type=1 mine, 2 waiting for me, 3 handled by me; newest first.
        server.authed("GET", "flow-cases", req -> {
            String myId = me(req).getString("id");
            String type = req.query.get("type");
            List<JSONObject> out = new ArrayList<>();
            for (int i = cases.size() - 1; i >= 0; i--) {
                JSONObject c = cases.get(i);
                boolean in = "2".equals(type) ? c.getJSONArray("pending").contains(myId)
                        : "3".equals(type) ? c.getJSONArray("handled").contains(myId)
                        : myId.equals(c.getString("creator_id"));
                if (in) {
                    JSONObject row = new JSONObject();
                    for (String k : new String[]{"id", "name", "status_name", "create_time_name"}) {
                        row.put(k, c.get(k));
                    }
                    out.add(row);
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
        server.authed("GET", "flow-cases/detail/*", req -> {
            JSONObject c = find(cases, req.tail);
            if (c == null) {
                return BackendServer.error(404, "审批不存在");
            }
            JSONObject out = (JSONObject) c.clone();
            out.remove("pending");
            out.remove("handled");
            out.put("custom_form_vo", seed.getJSONObject("forms").getJSONObject(c.getString("form_id")));
            JSONArray actions = new JSONArray();
            if (c.getJSONArray("pending").contains(me(req).getString("id"))) {
                actions.add(JSON.parseObject("{\"id\":1,\"name\":\"同意\"}"));
                actions.add(JSON.parseObject("{\"id\":2,\"name\":\"驳回\"}"));
            }
            out.put("can_perform_actions", actions);
            return BackendServer.ok(200, out);
        });
        server.authed("POST", "flow-cases", req -> {
            JSONObject in = req.json();
            JSONObject wf = workflow(in.getString("workflow_id"));
            if (wf == null) {
                return BackendServer.error(404, "流程不存在");
            }
            JSONObject c = new JSONObject();
            c.put("id", String.valueOf(nextId++));
            c.put("case_no", "SP" + c.getString("id"));
            c.put("workflow_id", wf.getString("id"));
            c.put("form_id", wf.getString("form_id"));
            c.put("name", wf.getString("name"));
            c.put("creator_id", me(req).getString("id"));
            String bad = fill(c, in, req);
            if (bad != null) {
                return BackendServer.error(422, bad);
            }
            cases.add(c);
            return BackendServer.ok(201, "提交成功", caseNo(c));
        });
        server.authed("PATCH", "flow-cases/*", req -> {
            JSONObject c = find(cases, req.tail);
            if (c == null || !me(req).getString("id").equals(c.getString("creator_id"))) {
                return BackendServer.error(404, "审批不存在");
            }
            JSONObject copy = (JSONObject) c.clone();
            String bad = fill(copy, req.json(), req);
            if (bad != null) {
                return BackendServer.error(422, bad);
            }
            c.putAll(copy);
            return BackendServer.ok(200, "提交成功", caseNo(c));
        });
    }

    private static JSONObject caseNo(JSONObject c) {
        JSONObject out = new JSONObject();
        out.put("id", c.getString("id"));
        out.put("case_no", c.getString("case_no"));
        return out;
    }

    /**
     * Checks the posted form against its fields and the start node's next nodes, then writes the
     * data, the steps (newest first, as the detail screen draws them) and who is waiting. Returns
     * the message of the first fault, or null.
     */
    private String fill(JSONObject c, JSONObject in, BackendServer.Req req) {
        JSONObject posted = in.getJSONObject("custom_form_data");
        JSONObject data = posted == null || posted.getJSONObject("data") == null ? new JSONObject() : posted.getJSONObject("data");
        JSONObject form = seed.getJSONObject("forms").getJSONObject(c.getString("form_id"));
        for (JSONObject f : objects(form.getJSONArray("custom_form_fields"))) {
            String value = data.getString(f.getString("code"));
            JSONObject config = f.getJSONObject("config");
            if (config.getIntValue("is_required") == 1 && (value == null || value.isEmpty())) {
                return "请填写" + f.getString("name");
            }
            if (value != null && !value.isEmpty() && config.getIntValue("multiple") == 1 && f.getIntValue("control_id") == 2) {
                // Several options go as their values; the detail shows their labels.
                List<String> names = new ArrayList<>();
                for (String v : value.split(",")) {
                    for (JSONObject o : objects(f.getJSONArray("config_data"))) {
                        if (v.equals(o.getString("value"))) {
                            names.add(o.getString("name"));
                        }
                    }
                }
                if (names.size() != value.split(",").length) {
                    return f.getString("name") + "的选项不存在";
                }
                data.put(f.getString("code") + "_name", String.join(",", names));
            }
        }
        List<JSONObject> nodes = objects(seed.getJSONObject("nodes").getJSONArray(c.getString("workflow_id")));
        JSONObject start = null;
        for (JSONObject n : nodes) {
            if (n.getIntValue("type") == 1) {
                start = n;
            }
        }
        if (start == null || !start.getString("id").equals(in.getString("node_id"))) {
            return "流程节点错误";
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JSONArray steps = new JSONArray();
        JSONArray pending = new JSONArray();
        JSONArray nextUsers = in.getJSONArray("next_node_users");
        for (JSONObject reverse : objects(start.getJSONArray("node_reverses"))) {
            JSONObject next = find(nodes, reverse.getString("next_node_id"));
            JSONArray users = null;
            for (JSONObject nu : nextUsers == null ? new ArrayList<JSONObject>() : objects(nextUsers)) {
                if (next.getString("id").equals(nu.getString("next_node_id"))) {
                    users = nu.getJSONArray("users");
                }
            }
            if (users == null || users.isEmpty()) {
                return "请选择" + next.getString("name") + "的执行人";
            }
            List<String> names = new ArrayList<>();
            for (JSONObject u : objects(users)) {
                JSONObject cu = find(objects(seed.getJSONArray("company_users")), u.getString("id"));
                if (cu == null) {
                    return "执行人不存在";
                }
                pending.add(cu.getString("id"));
                names.add(cu.getString("realname"));
            }
            steps.add(step(0, next.getString("name"), now, String.join(",", names), "审批中"));
        }
        steps.add(step(1, start.getString("name"), now, me(req).getString("realname"), "已提交"));
        c.put("custom_form_data", JSON.parseObject("{}").fluentPut("data", data));
        c.put("case_steps", steps);
        c.put("pending", pending);
        c.put("handled", new JSONArray());
        c.put("status", 0);
        c.put("status_name", "审批中");
        c.put("company_name", seed.getString("company_name"));
        c.put("create_time_name", now);
        return null;
    }

    private static JSONObject step(int status, String node, String time, String handler, String statusName) {
        JSONObject n = new JSONObject();
        n.put("node_name", node);
        n.put("status", status);
        n.put("create_time_name", time);
        n.put("handle_user_name", handler);
        n.put("handle_time_name", status == 1 ? time : "");
        n.put("status_name", statusName);
        JSONObject s = new JSONObject();
        s.put("status", status);
        s.put("case_step_nodes", new JSONArray().fluentAdd(n));
        return s;
    }

    // ---- promotional activities ----

    private void registerActivities() {
        // activities?page&per_page[&date=yyyy-MM-dd][&sale_area=][&service_manager=]; newest first.
        server.authed("GET", "activities", req -> {
            String date = req.query.get("date");
            String area = req.query.get("sale_area");
            String manager = req.query.get("service_manager");
            List<JSONObject> out = new ArrayList<>();
            for (int i = activities.size() - 1; i >= 0; i--) {
                JSONObject a = activities.get(i);
                if ((empty(date) || a.getString("create_time_name").startsWith(date))
                        && (empty(area) || area.equals(a.getString("sale_area")))
                        && (empty(manager) || manager.equals(a.getString("service_manager")))) {
                    out.add(row(a, req));
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
        server.authed("GET", "activities/mine", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (req.user.getString("mobile").equals(activities.get(i).getString("creator"))) {
                    out.add(row(activities.get(i), req));
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
        server.authed("GET", "activities/detail/*", req -> {
            JSONObject a = find(activities, req.tail);
            return a == null ? BackendServer.error(404, "活动不存在") : BackendServer.ok(200, row(a, req));
        });
        // A like counts once per user.
        server.authed("GET", "activities/agree/*", req -> {
            JSONObject a = find(activities, req.tail);
            if (a == null) {
                return BackendServer.error(404, "活动不存在");
            }
            JSONArray agreed = a.getJSONArray("agreed");
            if (agreed.contains(req.user.getString("mobile"))) {
                return BackendServer.error(422, "已点赞");
            }
            agreed.add(req.user.getString("mobile"));
            JSONObject out = new JSONObject();
            out.put("agree_num", String.valueOf(agreed.size()));
            return BackendServer.ok(200, "点赞成功", out);
        });
        server.authed("POST", "activities", req -> {
            JSONObject a = new JSONObject();
            a.put("id", String.valueOf(nextId++));
            a.put("creator", req.user.getString("mobile"));
            a.put("creator_name", req.user.getString("name"));
            a.put("create_time_name", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            a.put("agreed", new JSONArray());
            JSONObject staff = seed.getJSONObject("staff").getJSONObject(req.user.getString("mobile"));
            if (staff != null) {
                a.putAll(staff);
            }
            String bad = store(a, req.json());
            if (bad != null) {
                return BackendServer.error(422, bad);
            }
            activities.add(a);
            return BackendServer.ok(201, "新增成功", row(a, req));
        });
        server.authed("PATCH", "activities/*", req -> {
            JSONObject a = mine(req);
            if (a == null) {
                return BackendServer.error(404, "活动不存在");
            }
            JSONObject copy = (JSONObject) a.clone();
            String bad = store(copy, req.json());
            if (bad != null) {
                return BackendServer.error(422, bad);
            }
            a.putAll(copy);
            return BackendServer.ok(200, "编辑成功", row(a, req));
        });
        server.authed("DELETE", "activities/*", req -> {
            JSONObject a = mine(req);
            if (a == null) {
                return BackendServer.error(404, "活动不存在");
            }
            activities.remove(a);
            return BackendServer.ok(200, "删除成功", new JSONObject());
        });
        server.authed("GET", "activities/areas", req -> BackendServer.ok(200, page(objects(seed.getJSONArray("areas")), req.query)));
        server.authed("GET", "activities/managers", req -> {
            String area = req.query.get("sale_area");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : objects(seed.getJSONArray("managers"))) {
                if (empty(area) || area.equals(m.getString("sale_area"))) {
                    out.add(m);
                }
            }
            return BackendServer.ok(200, page(out, req.query));
        });
        server.authed("GET", "activities/types", req -> BackendServer.ok(200, page(objects(seed.getJSONArray("activity_types")), req.query)));
    }

    /** The signed-in user's own activity named by the path, or null. */
    private JSONObject mine(BackendServer.Req req) {
        JSONObject a = find(activities, req.tail);
        return a != null && req.user.getString("mobile").equals(a.getString("creator")) ? a : null;
    }

    /** Writes the posted fields into a; returns the first fault or null. */
    private String store(JSONObject a, JSONObject in) {
        for (String k : new String[]{"content", "address", "activity_id", "lat", "lng", "grade_customer_id"}) {
            if (in.containsKey(k)) {
                a.put(k, in.get(k));
            }
        }
        if (in.containsKey("grade_customer_id")) {
            // The customer's name is kept with its id, as the edit form shows it.
            JSONObject customer = find(StoreRoutes.of(server).distributors, in.getString("grade_customer_id"));
            a.put("customer_name", customer == null ? "" : customer.getString("nick_name"));
        }
        if (empty(a.getString("content"))) {
            return "请输入活动内容";
        }
        JSONObject type = find(objects(seed.getJSONArray("activity_types")), a.getString("activity_id"));
        if (type == null) {
            return "请选择活动类型";
        }
        a.put("activity_name", type.getString("name"));
        // Photos and a video exclude each other: what is posted replaces both lists.
        if (in.containsKey("attachments") || in.containsKey("videos")) {
            a.put("attachments", files(in.getJSONArray("attachments")));
            a.put("videos", files(in.getJSONArray("videos")));
        }
        if (files(a.getJSONArray("attachments")).isEmpty() && files(a.getJSONArray("videos")).isEmpty()) {
            return "请上传图片或视频";
        }
        return null;
    }

    /** Uploaded files as the screens read them back: url, path and thumb_url name the same file. */
    private static JSONArray files(JSONArray in) {
        JSONArray out = new JSONArray();
        for (JSONObject f : in == null ? new ArrayList<JSONObject>() : objects(in)) {
            JSONObject o = new JSONObject();
            o.put("id", f.getString("id"));
            o.put("name", f.getString("name"));
            o.put("url", f.getString("url"));
            o.put("path", f.getString("url"));
            o.put("thumb_url", f.getString("url"));
            out.add(o);
        }
        return out;
    }

    /** An activity as a list row / detail for the signed-in user. */
    private static JSONObject row(JSONObject a, BackendServer.Req req) {
        JSONObject out = (JSONObject) a.clone();
        JSONArray agreed = a.getJSONArray("agreed");
        out.remove("agreed");
        out.put("agree_num", String.valueOf(agreed.size()));
        out.put("is_agree", agreed.contains(req.user.getString("mobile")) ? 1 : 0);
        return out;
    }

    // ---- helpers ----

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> list, String id) {
        for (JSONObject o : list) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** One page (page from 1, per_page 20 if unset) of list. */
    private static JSONArray page(List<JSONObject> list, Map<String, String> query) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int size = query.containsKey("per_page") ? Integer.parseInt(query.get("per_page")) : 20;
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }
}
