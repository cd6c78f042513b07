/*
 * Subclasses the HMS push message receiver without adding or overriding behaviour.
 */
package b12.b12.main.notification

import com.huawei.hms.support.api.push.PushMsgReceiver

class CustomPushReceiver : PushMsgReceiver()
