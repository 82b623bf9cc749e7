package lv.pasts.app.api.model;

/**
 * Token pair returned once the SMS code is verified.
 */
public class VerifyResponse {
    private String accessToken;
    /**
     * ApiModule sends this token as the bearer token while no access token is stored.
     */
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
