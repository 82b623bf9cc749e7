package lv.pasts.app.api.model;

/**
 * Answer to the login call; the token is only good for the SMS verification that follows.
 */
public class LoginResponse {
    /**
     * Null when the answer has no accessToken field.
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
