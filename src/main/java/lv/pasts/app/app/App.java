/*
 * Sets up the app's shared services once per process: Firebase, the Dagger component, Timber
 * logging, the preferences-backed Settings, Stetho, OneSignal push handling and two notification
 * channels, then assigns a persistent app id on first launch. The static getInstance and
 * getAppComponent return null until onCreate has run. OneSignal drives the remaining state:
 * opening a notification stores its package number, exposed through getPackageNumber and
 * setPackageNumber, and a new subscription id is saved to Settings and announced by a local
 * broadcast.
 */
package lv.pasts.app.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;

import java.util.UUID;

import lv.pasts.app.R;
import lv.pasts.app.di.ApiModule;
import lv.pasts.app.di.AppComponent;
import lv.pasts.app.di.AppModule;
import lv.pasts.app.di.DaggerAppComponent;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class App extends MultiDexApplication implements OSSubscriptionObserver {

    private static App instance;
    private static AppComponent applicationComponent;

    private Settings settings;
    /**
     * Last package number taken from an opened notification; null until such a notification
     * arrives, and nothing in this class clears it.
     */
    private String packageNumber;
    LocalBroadcastManager localBroadcastManager;

    public static synchronized App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return applicationComponent;
    }

    /**
     * Installs MultiDex before onCreate, so classes in secondary dex files can load during
     * startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);

        // instance must be set before the component is built, because AppModule receives
        // App.instance.
        App.instance = this;
        applicationComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(App.instance))
                .apiModule(new ApiModule())
                .build();

        Timber.plant(new DebugLogTree());
        // Settings must exist before setupUuid runs and before the subscription observer is added,
        // since both use it.
        settings = new Settings(getApplicationContext());

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        Stetho.initializeWithDefaults(this);

        // Runs after settings and localBroadcastManager are assigned, because
        // onOSSubscriptionChanged uses both once the observer is registered; notifications
        // arriving while the app is in the foreground still show in the tray.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult openResult) {
                        OSNotification notification = openResult.notification;
                        JSONObject notificationJson = notification.payload.additionalData;

                        // Notifications without additional data leave packageNumber unchanged.
                        if (notificationJson == null) {
                            return;
                        }

                        if (notification.payload.additionalData.has("package_number")) {

                            // If getString throws, the error is only printed and packageNumber
                            // keeps its previous value.
                            try {
                                packageNumber = notification.payload.additionalData.getString("package_number");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .init();
        OneSignal.setLocationShared(false);
        OneSignal.addSubscriptionObserver(this);

        FirebaseAnalytics.getInstance(this);

        // Queue notifications get high importance and package notifications default importance;
        // ids, names and descriptions come from string resources.
        createNotificationChannel(
                R.string.channel_id_queues, R.string.channel_name_queues, R.string.channel_description_queues, NotificationManager.IMPORTANCE_HIGH);

        createNotificationChannel(
                R.string.channel_id_packages, R.string.channel_name_packages, R.string.channel_description_packages, NotificationManager.IMPORTANCE_DEFAULT);

        setupUuid();
    }

    /**
     * Generates an id only when none is stored, so it persists across launches until preferences
     * are cleared; an empty stored string also counts as present.
     */
    private void setupUuid() {
        if (settings.getAppId() == null) {
            settings.setAppId(UUID.randomUUID().toString());
        }
    }

    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        // A null id is ignored and the stored user id stays as it was; otherwise listeners receive
        // ARG_RESEND_APP_ID and the new id is saved.
        String playerId = stateChanges.getTo().getUserId();
        if (playerId != null) {
            localBroadcastManager.sendBroadcast(new Intent("ARG_RESEND_APP_ID"));
            settings.setUserId(stateChanges.getTo().getUserId());
        }
    }

    /**
     * Resource ids are resolved with getString; below API 26 the method does nothing.
     */
    private void createNotificationChannel(int channelId, int channelName, int channelDesc,
                                           int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationChannel channel = new NotificationChannel(
                    getString(channelId),
                    getString(channelName),
                    importance);
            channel.setDescription(getString(channelDesc));
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public Settings getSettings() {
        return settings;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public class DebugLogTree extends Timber.DebugTree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // On the two manufacturers named in the condition, VERBOSE, DEBUG and INFO messages
            // are raised to ERROR priority; WARN and higher pass through unchanged.
            if ((Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("samsung")) &&
                    (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO)) {
                priority = Log.ERROR;
            }

            super.log(priority, tag, message, t);
        }

        @Override
        protected String createStackElementTag(StackTraceElement element) {
            return super.createStackElementTag(element) + " - " + element.getLineNumber();
        }
    }
}
