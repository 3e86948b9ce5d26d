/*
 * Three shared RxJava schedulers, each backed by its own one-thread pool, so work on one runs
 * strictly in order and never waits on the other two.
 */
package com.dratavo.common_uses.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

@SuppressWarnings("WeakerAccess")
public class CustomSchedulers {

    public static final Scheduler db = Schedulers.from(Executors.newFixedThreadPool(1));
    public static final Scheduler downloadFiles = Schedulers.from(Executors.newFixedThreadPool(1));
    public static final Scheduler myDocsDbScheduler = Schedulers.from(Executors.newFixedThreadPool(1));

}
