/*
 * Carries a WeChat user's ids (openid and unionid), profile fields (nickname, sex, province, city
 * and avatar URL in headimgurl) and an access token, all as strings with plain getters and
 * setters.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * WeChat user info (sns userinfo) plus the access token it was read with; posted on the bus
 * to the login screen.
 */
public class WxDataBean {

    private String openid;
    /**
     * openid and unionid are separate ids; neither is derived from the other, and either stays
     * null until set.
     */
    private String unionid;
    private String nickname;
    /**
     * sex is kept as text, so a numeric code stays a string and must be parsed by the caller.
     */
    private String sex;
    private String province;
    private String city;
    private String headimgurl;
    /**
     * Setting the profile fields never sets this; the token is stored on its own.
     */
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
