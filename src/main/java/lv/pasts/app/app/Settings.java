/*
 * Reads and writes the app's key-value state in the private preferences file "preferences.conf":
 * language, access and refresh tokens, seen news ids, a redirect id, user id, name, phone, app id
 * and three boolean flags. String and set setters use commit, which writes synchronously and
 * blocks the calling thread, while the boolean setters use apply, which writes in the background.
 * Getters fall back to defaults when a key is absent: "lv" for language, an empty string for most
 * text, false for flags and null for the app id.
 */
package lv.pasts.app.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.onesignal.OneSignal;

import java.util.HashSet;
import java.util.Set;

public class Settings {
    private Context context;
    private SharedPreferences preferences;

    public static final String LANGUAGE = "Settings.LANGUAGE";
    public static final String ACCESS_TOKEN = "Settings.ACCESS_TOKEN";
    public static final String REFRESH_TOKEN = "Settings.REFRESH_TOKEN";
    public static final String SEEN_NEWS = "Settings.SEEN_NEWS";
    public static final String NEW_REDIRECT_ID = "Settings.NEW_REDIRECT_ID";
    public static final String USER_ID = "Settings.USER_ID";
    public static final String USER_NAME = "Settings.USER_NAME";
    public static final String PHONE = "Settings.PHONE";
    public static final String APP_ID = "Settings.APP_ID";
    public static final String PARCEL_VISIBLE = "Settings.PARCEL_VISIBLE";
    /**
     * The EXTRA_ constants are not preference keys and no method here reads them.
     */
    public static final String EXTRA_FROM = "EXTRA.from";
    public static final String EXTRA_LOGIN = "EXTRA.is_login";
    public static final String EXTRA_WEB_URL = "EXTRA.login_url";

    public Settings(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("preferences.conf", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return preferences.getString(LANGUAGE, "lv");
    }

    public void setLanguage(String language) {
        preferences.edit().putString(LANGUAGE, language).commit();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String token) {
        preferences.edit().putString(ACCESS_TOKEN, token).commit();
    }

    public String getRefreshToken() {
        return preferences.getString(REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String token) {
        preferences.edit().putString(REFRESH_TOKEN, token).commit();
    }

    public Set<String> getSeenNews() {
        // Returns a new empty set when no ids are stored yet.
        return preferences.getStringSet(SEEN_NEWS, new HashSet<String>());
    }

    public void addSeenNews(String id) {
        // Copy, since the set returned by SharedPreferences must not be modified
        Set<String> newsIds = new HashSet<>(getSeenNews());
        // Adding an id already present leaves the set and the stored value unchanged.
        newsIds.add(id);
        preferences.edit().putStringSet(SEEN_NEWS, newsIds).commit();
    }

    public String getRedirectId() {
        return preferences.getString(NEW_REDIRECT_ID, "");
    }

    public void setRedirectId(String id) {
        preferences.edit().putString(NEW_REDIRECT_ID, id).commit();
    }

    public String getUserId() {
        // Java evaluates the default first, so OneSignal's subscription user id is queried on
        // every call, though it is returned only when USER_ID is absent.
        return preferences.getString(USER_ID, OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
    }

    public void setUserId(String id) {
        preferences.edit().putString(USER_ID, id).commit();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString(USER_NAME, userName).commit();
    }

    public String getPhone() {
        return preferences.getString(PHONE, "");
    }

    public void setPhone(String phone) {
        preferences.edit().putString(PHONE, phone).commit();
    }

    public String getAppId() {
        // null means no app id exists yet; App.setupUuid checks for it to generate one.
        return preferences.getString(APP_ID, null);
    }

    public void setAppId(String appId) {
        preferences.edit().putString(APP_ID, appId).commit();
    }

    public Boolean getOnboardingSeenPref() {
        // The onboarding and packages-updated flags use literal key names without the "Settings."
        // prefix that the constants above carry.
        return preferences.getBoolean("onboarding_seen", false);
    }

    public void setOnboardingSeenPref(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("onboarding_seen", value);
        editor.apply();
    }

    public Boolean getParcelVisible() {
        return preferences.getBoolean(PARCEL_VISIBLE, false);
    }

    public void setParcelVisible(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PARCEL_VISIBLE, value);
        editor.apply();
    }

    public Boolean getPackagesUpdated() {
        return preferences.getBoolean("packages_updates", false);
    }

    public void setPackagesUpdated(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("packages_updates", value);
        editor.apply();
    }
}
