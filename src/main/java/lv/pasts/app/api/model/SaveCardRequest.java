/*
 * Body for savePaymentCard carrying only an id under key "id".
 */
package lv.pasts.app.api.model;

public class SaveCardRequest {
    final String id;

    public SaveCardRequest(String id) {
        this.id = id;
    }
}
