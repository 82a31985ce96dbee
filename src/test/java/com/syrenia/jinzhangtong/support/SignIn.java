/*
 * Logs a seeded user in through HttpUtils with the shared test password and waits for the answer.
 * It reads data.access_token.access_token from the response and stores that token and the mobile
 * in AppConfig. The token is also returned to the caller.
 */
package com.syrenia.jinzhangtong.support;

import com.alibaba.fastjson.JSON;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/** Signs a seeded user in at the stand-in, as the login screen does, and keeps the token. */
public class SignIn {
    public static String as(String mobile) {
        // Clears the previous token first, so the login request is not sent with another user's
        // token.
        AppConfig.getInstance().setAccess_token("");
        Map<String, String> query = new HashMap<>();
        query.put("mobile", mobile);
        query.put("password", "123456");
        Await login = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, query, "SignIn", login);
        login.await();
        // Parses the string form of success, so this works whether the callback delivered a String
        // or an already-parsed object.
        String token = JSON.parseObject(login.success.toString()).getJSONObject("data")
                .getJSONObject("access_token").getString("access_token");
        AppConfig.getInstance().setAccess_token(token);
        AppConfig.getInstance().setPhone(mobile);
        return token;
    }
}
