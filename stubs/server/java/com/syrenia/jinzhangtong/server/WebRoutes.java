/*
 * Stand-in routes of the web area: the web token (Contains.WEB_ACCESS_TOKEN) the workflow pages
 * take, and the H5 pages under /h5/ (ConstKeys.CSURL). Each page is a plain HTML page with its path
 * as heading; a page opened with an access_token that is neither an app nor a web token answers 401.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class WebRoutes {
    static final String H5 = "/h5/";

    private final BackendServer server;
    /** Paths (after /h5/) of the pages the app loads. */
    private final Set<String> pages = new HashSet<>();
    /** Issued web tokens: token to mobile; one per user. */
    final Map<String, String> webTokens = new HashMap<>();

    WebRoutes(BackendServer server) {
        this.server = server;
        for (Object p : server.seed.getJSONObject("web").getJSONArray("pages")) {
            pages.add((String) p);
        }
        // {access_token}: the user's web token, issued on first request.
        server.authed("GET", "web-token", req -> {
            String mobile = req.user.getString("mobile");
            String token = null;
            for (Map.Entry<String, String> e : webTokens.entrySet()) {
                if (e.getValue().equals(mobile)) {
                    token = e.getKey();
                }
            }
            if (token == null) {
                token = "w" + UUID.randomUUID().toString().replace("-", "");
                webTokens.put(token, mobile);
            }
            JSONObject out = new JSONObject();
            out.put("access_token", token);
            return BackendServer.ok(200, out);
        });
        server.context(H5, this::page);
    }

    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(H5.length());
        String token = BackendServer.parseQuery(ex.getRequestURI().getRawQuery()).get("access_token");
        int status;
        String heading;
        if (!pages.contains(path)) {
            status = 404;
            heading = "页面不存在";
        } else if (token != null && !server.tokens.containsKey(token) && !webTokens.containsKey(token)) {
            status = 401;
            heading = "登录已过期，请重新登录";
        } else {
            status = 200;
            heading = H5 + path;
        }
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + heading
                + "</title></head><body><h1>" + heading + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, html.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(html);
        }
    }
}
