/*
 * Supplies RxJava schedulers by role, so callers pick threads without naming concrete schedulers.
 */
package lv.pasts.app.app;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler db();

    Scheduler ui();

    Scheduler computation();

    Scheduler network();

    Scheduler io();
}
