/*
 * The type nests itself: the outer object's data holds an inner WebAccessToken whose access_token
 * carries the token, so read it with getData().getAccess_token().
 */
package com.syrenia.jinzhangtong.beans;

/**
 * Reply of WEB_ACCESS_TOKEN: {data: {access_token}}.
 */
public class WebAccessToken {

    private WebAccessToken data;
    private String access_token;

    public WebAccessToken getData() {
        return data;
    }

    public void setData(WebAccessToken data) {
        this.data = data;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
