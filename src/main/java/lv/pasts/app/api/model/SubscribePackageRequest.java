/*
 * Pairs a user id with a parcel number; default Gson naming gives keys user_id and parcelNumber.
 */
package lv.pasts.app.api.model;

public class SubscribePackageRequest {
    final String user_id;
    final String parcelNumber;

    public SubscribePackageRequest(String user_id, String p_number) {
        this.user_id = user_id;
        this.parcelNumber = p_number;
    }
}
