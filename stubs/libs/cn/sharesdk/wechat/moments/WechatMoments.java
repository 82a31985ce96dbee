/*
 * Stand-in for ShareSDK's WechatMoments target (cn.sharesdk.wechat.moments). Shares nothing (see Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
