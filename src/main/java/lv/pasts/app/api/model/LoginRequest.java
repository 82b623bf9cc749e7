/*
 * Login body; with default Gson naming it serializes as phone and deviceType.
 */
package lv.pasts.app.api.model;

public class LoginRequest {

    final String phone;
    final int    deviceType;

    public LoginRequest(String phone, int deviceType) {
        this.phone = phone;
        this.deviceType = deviceType;
    }

}
