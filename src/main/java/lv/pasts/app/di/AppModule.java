/*
 * Dagger module of app-wide bindings, built from the Context passed to its constructor. Only
 * provideScheduler is @Singleton. Settings and AppExecutors are unscoped, so each injection point
 * gets a fresh instance, and Settings is built from the Context that provideContext supplies.
 */
package lv.pasts.app.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

import lv.pasts.app.app.AppExecutors;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;

/**
 * Application-wide bindings: the application context, settings, schedulers and executors.
 */
@Module
public class AppModule {

    /**
     * Fixed at construction, so every provideContext call returns this same object.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    /**
     * Dagger resolves the Context parameter through provideContext, so this is the context the
     * module was constructed with.
     */
    @Provides
    Settings provideSettings(Context context) {
        return new Settings(context);
    }

    /**
     * Database work runs on one thread, in order; results are delivered on the Android main
     * thread.
     */
    @Provides
    @Singleton
    SchedulerProvider provideScheduler() {
        // network() and io() both return Schedulers.io(), so network and disk work share one
        // thread pool.
        return new SchedulerProvider() {
            @Override
            public Scheduler db() {
                return Schedulers.single();
            }

            @Override
            public Scheduler ui() {
                return AndroidSchedulers.mainThread();
            }

            @Override
            public Scheduler computation() {
                return Schedulers.computation();
            }

            @Override
            public Scheduler network() {
                return Schedulers.io();
            }

            @Override
            public Scheduler io() {
                return Schedulers.io();
            }
        };
    }

    @Provides
    AppExecutors provideThreads() {
        return new AppExecutors();
    }
}
