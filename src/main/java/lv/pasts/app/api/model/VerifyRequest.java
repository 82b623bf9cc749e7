/*
 * Body for doVerify; @Expose keeps pinCode when Gson requires that annotation.
 */
package lv.pasts.app.api.model;

import com.google.gson.annotations.Expose;

public class VerifyRequest {
    @Expose
    final String pinCode;

    public VerifyRequest(String pinCode) {
        this.pinCode = pinCode;
    }
}
