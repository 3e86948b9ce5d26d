/*
 * Lets code outside the class assign the protected context and repository fields of an
 * ActionTracker, which works because both classes share the same package.
 */
package com.dratavo.mydocs.dialog;

import android.content.Context;

import app.mydocs.repository.MyDocsRepository;

public final class ActionTrackerInjector {
    public static void setContext(ActionTracker instance, Context context) {
        instance.context = context;
    }
    public static void setService(ActionTracker instance, MyDocsRepository service) {
        instance.service = service;
    }
}
