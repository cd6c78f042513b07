/*
 * Stand-in for HMS Push Kit's HmsMessageService (not served by the registry; there is no HMS Core
 * here to deliver pushes): a plain service whose subclasses receive a push token and messages.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
