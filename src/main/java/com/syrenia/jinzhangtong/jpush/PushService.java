/*
 * Empty subclass of the push SDK's common service that adds no behaviour of its own.
 */
package com.syrenia.jinzhangtong.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
