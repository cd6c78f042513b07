/*
 * Stand-in for HMS Push Kit's RemoteMessage (not served by the registry): a push message, its
 * data (a JSON string), time to live in seconds and sending time in ms, which
 * OneSignalHmsEventBridge.onMessageReceived reads.
 */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    /** Reads the keys "data" (String), "ttl" (int) and "sentTime" (long). */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getData() { return bundle.getString("data"); }

    public int getTtl() { return bundle.getInt("ttl"); }

    public long getSentTime() { return bundle.getLong("sentTime"); }
}
