/*
 * Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification push.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    /**
     * Unlike JPush's class, this carries no message or notification id.
     */
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
