/*
 * Stand-in for HMS Push Kit's PushMsgReceiver (not served by the registry; there is no HMS Core
 * here to send it broadcasts): a receiver that takes no action.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
