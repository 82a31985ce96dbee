/*
 * Stand-in for the app's REST backend, which is not part of this project. It listens on loopback
 * only, keeps its state in memory (seeded from backend-seed.json) and answers in the form the app's
 * HttpUtils reads: the HTTP status becomes code/status, the x-message header (non-ASCII as \\uXXXX
 * escapes) the message, the JSON body the data. Paths are those of utils.Contains.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
    /** The port utils.Contains.HOST names (system property backend.port, 18765 if unset). */
    public static final int PORT = Integer.getInteger("backend.port", 18765);
    public static final String PREFIX = "/api/";

    private static BackendServer shared;

    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Users by mobile. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Issued tokens: token to mobile. */
    final Map<String, String> tokens = new HashMap<>();
    /** SMS codes sent: mobile + ":" + type to code. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Stored files by name, served at /files/<name>. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Stored files' urls by the id the upload answered with. */
    final Map<String, String> fileUrls = new HashMap<>();
    /** Released app versions, newest last. */
    public final java.util.List<JSONObject> releases = new java.util.ArrayList<>();
    final JSONObject seed;
    private final Random random = new Random();

    /** A request as a handler sees it. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** For a route registered as "path/*": the rest of the path after "path/". */
        public String tail;
        /** Multipart file parts: file name to bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JSONObject user;

        Req(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public JSONObject json() {
            JSONObject o = body == null || body.isEmpty() ? null : JSON.parseObject(body);
            return o == null ? new JSONObject() : o;
        }
    }

    /** An answer: status, x-message and a JSON body (null for none). */
    public static class Res {
        final int status;
        final String message;
        final Object body;

        Res(int status, String message, Object body) {
            this.status = status;
            this.message = message;
            this.body = body;
        }
    }

    interface Route {
        Res handle(Req req) throws Exception;
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object u : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) u;
            users.put(user.getString("mobile"), user);
        }
        for (Object r : seed.getJSONArray("releases")) {
            addRelease((JSONObject) r);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        registerAccount();
        registerFiles();
        new FlowRoutes(this);
        new StockRoutes(this);
        new WebRoutes(this);
        new FormRoutes(this);
        new StoreRoutes(this);
        new ShopRoutes(this);
        new FieldRoutes(this);
        new HomeRoutes(this);
    }

    /** Starts the shared in-process server once (tests). */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            shared = new BackendServer(PORT);
            shared.server.start();
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        s.server.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.server.getAddress().getPort() + PREFIX);
    }

    /** Registers a handler; a path ending in "/*" also takes longer paths, the rest in req.tail. */
    void route(String method, String path, Route route) {
        routes.put(method + " " + PREFIX + path, route);
    }

    /** Like route, but the request must carry a valid access_token. */
    void authed(String method, String path, Route route) {
        route(method, path, req -> {
            String mobile = tokens.get(req.query.get("access_token"));
            if (mobile == null) {
                return error(401, "登录已过期，请重新登录");
            }
            req.user = users.get(mobile);
            return route.handle(req);
        });
    }

    static Res ok(int status, Object body) {
        return new Res(status, null, body);
    }

    static Res ok(int status, String message, Object body) {
        return new Res(status, message, body);
    }

    static Res error(int status, String message) {
        return new Res(status, message, null);
    }

    // ---- account: login (with a device check), sms codes, register, password reset ----

    private void registerAccount() {
        route("GET", "login", req -> {
            String mobile = req.query.get("mobile");
            JSONObject user = users.get(mobile);
            if (user == null || !user.getString("password").equals(req.query.get("password"))) {
                return error(400, "账号或密码错误");
            }
            // A user's first device is trusted; another one needs the SMS code sent for "valid".
            JSONArray devices = user.getJSONArray("devices");
            String device = req.query.get("unique_code");
            if (device != null && !devices.isEmpty() && !devices.contains(device)) {
                String code = req.query.get("sms_code");
                if (code == null) {
                    return error(422, "新设备登录，请验证手机号");
                }
                if (!checkCode(mobile, "valid", code)) {
                    return error(400, "验证码错误");
                }
            }
            if (device != null && !devices.contains(device)) {
                devices.add(device);
            }
            return ok(200, "登录成功", session(user));
        });
        route("GET", "sms-codes", req -> {
            String mobile = req.query.get("mobile");
            String type = req.query.get("type");
            boolean known = users.containsKey(mobile);
            if ("reg".equals(type) && known) {
                return error(422, "该手机号已注册");
            }
            if (!"reg".equals(type) && !"forget".equals(type) && !"valid".equals(type)) {
                return error(422, "验证码类型错误");
            }
            if (!"reg".equals(type) && !known) {
                return error(422, "该手机号未注册");
            }
            // No SMS is sent here: the six-digit code is only kept in smsCodes, and sentCode reads
            // it back in place of the user's phone.
            smsCodes.put(mobile + ":" + type, String.format("%06d", random.nextInt(1000000)));
            return ok(201, "验证码已发送", new JSONObject());
        });
        route("POST", "register", req -> {
            JSONObject in = req.json();
            String mobile = in.getString("mobile");
            String password = in.getString("password");
            if (users.containsKey(mobile)) {
                return error(422, "该手机号已注册");
            }
            if (!checkCode(mobile, "reg", in.getString("vercode"))) {
                return error(422, "验证码错误");
            }
            if (password == null || password.length() < 6) {
                return error(422, "密码至少6位数");
            }
            if (!password.equals(in.getString("password2"))) {
                return error(422, "两次密码不一致");
            }
            JSONObject user = new JSONObject();
            user.put("mobile", mobile);
            user.put("password", password);
            user.put("name", mobile);
            user.put("group_id", "6");
            user.put("devices", new JSONArray());
            users.put(mobile, user);
            JSONObject out = session(user);
            out.put("mobile", mobile);
            out.put("message", "注册成功");
            return ok(201, "注册成功", out);
        });
        route("PATCH", "password", req -> {
            JSONObject in = req.json();
            String mobile = in.getString("mobile");
            String password = in.getString("new_password");
            if (!users.containsKey(mobile)) {
                return error(422, "该手机号未注册");
            }
            if (!checkCode(mobile, "forget", in.getString("vercode"))) {
                return error(422, "验证码错误");
            }
            if (password == null || password.length() < 6) {
                return error(422, "密码至少6位数");
            }
            if (!password.equals(in.getString("password2"))) {
                return error(422, "两次密码不一致");
            }
            users.get(mobile).put("password", password);
            return ok(200, "密码已重置", new JSONObject());
        });
        authed("GET", "time", req -> {
            JSONObject data = new JSONObject();
            data.put("time", new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
            return ok(200, data);
        });
    }

    /** A code sent for mobile and type is used up by a right guess. */
    boolean checkCode(String mobile, String type, String code) {
        String key = mobile + ":" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** Issues a token for the user: {access_token:{access_token}, group_id, app_page_url}. */
    JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("mobile"));
        JSONObject accessToken = new JSONObject();
        accessToken.put("access_token", token);
        JSONObject out = new JSONObject();
        out.put("access_token", accessToken);
        out.put("group_id", user.getString("group_id"));
        out.put("app_page_url", seed.getString("app_page_url"));
        return out;
    }

    /** The SMS code last sent to mobile for type (the stand-in's "phone"), or null. */
    public String sentCode(String mobile, String type) {
        return smsCodes.get(mobile + ":" + type);
    }

    // ---- app versions and files ----

    /** Publishes a release {version (code), name, update_remark, force_update}; its apk is served under files/. */
    public void addRelease(JSONObject release) {
        String file = "jinzhangtong-" + release.getString("name") + ".apk";
        // The apk served for each release is 64 KB of its repeated label text, not an Android
        // package, so an update fetched from here downloads but cannot be installed.
        byte[] apk = new byte[64 * 1024];
        byte[] label = ("release " + release.getString("name") + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = label[i % label.length];
        }
        files.put(file, apk);
        JSONObject r = (JSONObject) release.clone();
        r.put("url", "http://127.0.0.1:" + PORT + "/files/" + file);
        releases.add(r);
    }

    private void registerFiles() {
        // The newest release for the app (type 1); the app compares its version code itself.
        route("GET", "versions", req -> ok(200, releases.get(releases.size() - 1)));
        authed("POST", "files", req -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, byte[]> part : req.files.entrySet()) {
                String name = UUID.randomUUID().toString().replace("-", "") + "-" + part.getKey();
                files.put(name, part.getValue());
                JSONObject f = new JSONObject();
                f.put("id", files.size());
                f.put("url", "http://127.0.0.1:" + PORT + "/files/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
                fileUrls.put(f.getString("id"), f.getString("url"));
                out.add(f);
            }
            return out.isEmpty() ? error(422, "请选择文件") : ok(201, out);
        });
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange ex) throws IOException {
        Res res;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                sendFile(ex, files.get(path.substring(7)));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.startsWith("multipart/");
            Req req = new Req(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                    multipart ? "" : new String(raw, StandardCharsets.UTF_8));
            if (multipart) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), req);
            }
            Route route = routes.get(req.method + " " + path);
            for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
                route = routes.get(req.method + " " + path.substring(0, cut + 1) + "*");
                req.tail = path.substring(cut + 1);
            }
            res = route == null ? error(404, "接口不存在") : route.handle(req);
        } catch (Exception e) {
            res = error(500, "服务器错误：" + e);
        }
        if (res.message != null) {
            ex.getResponseHeaders().add("x-message", escape(res.message));
        }
        byte[] bytes = res.body == null ? new byte[0] : JSON.toJSONString(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void sendFile(HttpExchange ex, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Splits a multipart body: file parts go to req.files, fields to req.query. */
    static void parseMultipart(byte[] raw, String boundary, Req req) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                // The name's bytes are UTF-8 (e.g. a Chinese file name).
                req.files.put(new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name.find()) {
                req.query.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Header values are ASCII: other characters go as \\uXXXX escapes. */
    static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /** Serves paths under prefix (outside /api/) with a handler of its own. */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }
}
