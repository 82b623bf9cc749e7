/*
 * Body with an app id and a OneSignal id; @Expose keeps both when Gson requires that annotation.
 */
package lv.pasts.app.api.model;

import com.google.gson.annotations.Expose;

public class AddDeviceRequest {
    @Expose
    final String appId;
    @Expose
    final String oneSignalId;

    public AddDeviceRequest(String appId, String oneSignalId) {
        this.appId = appId;
        this.oneSignalId = oneSignalId;
    }
}
