/*
 * Three independent RxJava schedulers, each backed by its own single-thread executor, so work on
 * any one of them runs one task at a time in submission order.
 */
package app.ui2;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Executors;

public class SchedulerHolder {
    public static final Scheduler primaryScheduler = Schedulers.from(
            Executors.newFixedThreadPool(1));
    public static final Scheduler secondaryScheduler = Schedulers.from(
            Executors.newFixedThreadPool(1));
    public static final Scheduler tertiaryScheduler = Schedulers.from(
            Executors.newFixedThreadPool(1));
}
