/*
 * Handles incoming OneSignal push notifications: any notification that carries additional data
 * sets the packages-updated flag in Settings, whatever that data contains.
 */
package lv.pasts.app.api;

import android.content.Context;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import lv.pasts.app.app.Settings;

import org.json.JSONObject;

public class PackageUpdatedNotificationExtender extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        JSONObject jsonData = receivedResult.payload.additionalData;
        if (jsonData != null) {
            Context context = getApplicationContext();
            Settings settings = new Settings(context);
            settings.setPackagesUpdated(true);
        }
        // Returning false lets OneSignal display the notification as usual.
        return false;
    }
}
