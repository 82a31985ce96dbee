/*
 * Stand-in for JCore's JCommonService (cn.jpush.android.service): the service an app extends to
 * host the push connection. No push connection exists here, so it binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
