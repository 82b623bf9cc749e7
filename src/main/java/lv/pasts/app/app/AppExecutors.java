package lv.pasts.app.app;

import java.util.concurrent.Executor;

/**
 * Executors shared by the app; disk work runs on one thread, in order.
 */
public class AppExecutors {
    private final Executor diskIO;

    public AppExecutors() {
        // Created once per AppExecutors, so disk tasks given to it never overlap.
        diskIO = new DiskIOThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }
}
