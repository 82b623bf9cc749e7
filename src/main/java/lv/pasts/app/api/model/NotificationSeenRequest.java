/*
 * Body for saveNotificationRead, serialized with the single key packageNumber.
 */
package lv.pasts.app.api.model;

public class NotificationSeenRequest {
    final String packageNumber;

    public NotificationSeenRequest(String p_number) {
        packageNumber = p_number;
    }
}
