package lv.pasts.app.ui.packages;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Steps the package tests share: start past onboarding, open the list, search, read rows. */
public final class PackageScreens {

    private PackageScreens() {
    }

    /** Launches with onboarding seen (test setup) and taps "track package" on the start menu. */
    public static Activity openList() throws IOException {
        new Settings(RuntimeEnvironment.getApplication()).setOnboardingSeenPref(true);
        return openList(AppRunner.launch());
    }

    public static Activity openList(Activity a) {
        a.findViewById(R.id.trackPackageButton).performClick();
        waitForList(a);
        return a;
    }

    public static void waitForList(Activity a) {
        // The list is ready once its fragment is on top and the progress view is no longer
        // visible.
        AppRunner.waitUntil(() -> AppRunner.top(a) instanceof PackageListFragment
                && a.findViewById(R.id.loadingProgress).getVisibility() != View.VISIBLE, 5000);
    }

    /** Types into the toolbar search and taps its button; waits until the screen settles. */
    public static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.search)).setText(text);
        a.findViewById(R.id.searchButton).performClick();
        // Either the search left the list (a found number opens its events) or the list finished
        // loading.
        AppRunner.waitUntil(() -> !(AppRunner.top(a) instanceof PackageListFragment)
                || a.findViewById(R.id.loadingProgress).getVisibility() != View.VISIBLE, 5000);
        // The condition never holds, so the screen gets a fixed 300 ms more to settle.
        AppRunner.waitUntil(() -> false, 300);
    }

    /** Back to the list from the events screen. */
    public static void back(Activity a) {
        a.onBackPressed();
        waitForList(a);
    }

    public static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.packagesRecyclerView);
    }

    /** The on-screen texts of each list row. */
    public static List<List<String>> rowTexts(Activity a) {
        List<List<String>> rows = new ArrayList<>();
        RecyclerView list = rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out rows are children, so rows scrolled out of view are absent.
            rows.add(AppRunner.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** Signs the seeded user in at the stand-in over HTTP and stores the tokens as the app does. */
    public static void logIn() throws IOException {
        // The server must be running before the two HTTP calls below.
        AppRunner.startServer();
        // The login answer's accessToken only authorizes the verify call that sends the last SMS
        // code the server issued.
        String login = post("user/login", null, "{\"phone\":\"21234567\",\"deviceType\":2}").get("accessToken").getAsString();
        JsonObject tokens = post("user/verify", login, "{\"pinCode\":\"" + StubServer.lastSmsCode() + "\"}");
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        settings.setAccessToken(tokens.get("accessToken").getAsString());
        settings.setRefreshToken(tokens.get("refreshToken").getAsString());
        // Onboarding is marked seen so the next launch opens the start menu.
        settings.setOnboardingSeenPref(true);
    }

    private static JsonObject post(String path, String token, String body) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("server.url") + "/api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body));
        if (token != null) request.header("Authorization", "Bearer " + token);
        // The call is synchronous; each answer's payload is read from its "data" object.
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** The requests the stand-in got whose "METHOD /path?query body" starts with prefix. */
    public static List<String> requests(String prefix) {
        List<String> out = new ArrayList<>();
        for (String r : StubServer.requests()) {
            // This is a prefix match, so a prefix without a body counts every request to that
            // path.
            if (r.startsWith(prefix)) out.add(r);
        }
        return out;
    }
}
