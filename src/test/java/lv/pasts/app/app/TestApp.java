package lv.pasts.app.app;

import com.facebook.internal.FacebookInitProvider;
import com.onesignal.OSSubscriptionStateChanges;

import org.robolectric.Robolectric;

/**
 * The host's part that Robolectric leaves out: a device creates the manifest's content providers
 * before Application.onCreate, so the Facebook SDK is initialised by its provider first.
 * Robolectric uses this class in place of App because of its name.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // The authority must match the provider's entry in the manifest, and this must stay before
        // super.onCreate.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "lv.pasts.app.FacebookInitProvider");
        super.onCreate();
    }

    /** OneSignal looks its observer's method up on the class itself. */
    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        // It only calls super, but it must stay: without it the method would not be declared on
        // TestApp itself, where OneSignal looks for it.
        super.onOSSubscriptionChanged(stateChanges);
    }
}
