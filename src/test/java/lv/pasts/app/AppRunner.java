package lv.pasts.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lv.pasts.app.app.Settings;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric as a phone would: the stand-in server (unless server.url already
 * names one), then the launcher activity and each activity that it opens in turn.
 */
public final class AppRunner {

    /** A server named on the command line, in place of the stand-in. */
    private static final boolean EXTERNAL_SERVER = System.getProperty("server.url") != null;

    private AppRunner() {
    }

    /** Starts the stand-in server afresh in this JVM on a free port and points the app at it. */
    public static String startServer() throws IOException {
        // Stops the server from any earlier call, so each call gets a fresh server on a new port
        // chosen by the system.
        StubServer.stop();
        String url = StubServer.start(0);
        System.setProperty("server.url", url);
        return url;
    }

    /** The launcher activity, and whatever it opens, until a screen stays. */
    public static Activity launch() throws IOException {
        // EXTERNAL_SERVER is fixed when the class loads, before startServer sets server.url. So
        // every launch in the JVM starts a new stub server unless the property came from the
        // command line.
        if (!EXTERNAL_SERVER) {
            startServer();
        }
        return relaunch();
    }

    /** The launcher again, against the same server: the app's next start. */
    public static Activity relaunch() {
        Context app = RuntimeEnvironment.getApplication();
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity of the intent, then each activity that it opens, while one is opened. */
    public static Activity follow(Intent intent) {
        // Robolectric does not start the next activity itself; each started intent is picked up
        // and built here in turn.
        Activity activity = start(intent);
        while (true) {
            // A fresh effectively final copy for the lambda, since activity is reassigned below.
            Activity current = activity;
            // The timeout is chosen once, from the activity's state at this moment. A finishing
            // activity gets 10 s to open the next one; one that stays gets 1.5 s before it counts
            // as the screen.
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || current.isFinishing(), current.isFinishing() ? 10000 : 1500);
            // get, unlike peek, takes the intent off the queue, so each started activity is built
            // only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component, such as an implicit one, ends the chain as if nothing
            // were opened. A finished activity is then still the one returned.
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            activity = start(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The intent must be explicit, and the class must be on the test classpath.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible, as a launch on a
            // device would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread, with its clock, until the condition holds or the time is up. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        // The limit is on the wall clock, while the looper's clock also advances 10 ms each round,
        // so delayed main-thread posts come due.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and gives up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check, so a change made in the final round still counts.
        return condition.getAsBoolean();
    }

    /** The texts that show on the activity's screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or that is clipped entirely off screen, is skipped together
        // with its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of a view and of its visible children, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike texts(Activity), this checks only each view's own visibility, not whether it is
        // on screen. INVISIBLE and GONE both stop the walk.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The screen that MainActivity shows: the fragment in its content view. */
    public static Fragment top(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentView);
    }

    /** A call to the server as the signed-in user, for what the app itself can't do here. */
    public static String server(String method, String path, String json) throws IOException {
        // Uses the token the app stored in Settings. json is null only for methods without a body,
        // since OkHttp refuses POST or PUT with no body.
        Request request = new Request.Builder().url(System.getProperty("server.url") + path)
                .header("Authorization", "Bearer " + new Settings(RuntimeEnvironment.getApplication()).getAccessToken())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Read inside try-with-resources, so the response is closed once its body has been
            // read.
            return response.body().string();
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void picture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window must be laid out first; createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
