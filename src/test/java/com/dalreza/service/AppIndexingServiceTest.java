/*
 * Checks that the app's start leaves a pending JobScheduler job for AppIndexingService, and that
 * running the service's work stores the index version from resources in default shared
 * preferences.
 */
package com.dalreza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.dratavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start queues the indexing work; run as the system runs it, it indexes and records the index version it did. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingServiceTest {

    @Test
    public void theStartQueuesTheIndexingWhichRecordsTheIndexedVersion() {
        Application app = RuntimeEnvironment.getApplication(); // its onCreate queued the work
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        // With |= the flag stays true once any pending job names the service, whatever the order
        // of the jobs.
        for (JobInfo job : jobs.getAllPendingJobs()) {
            queued |= job.getService().getClassName().equals(AppIndexingService.class.getName());
        }
        assertTrue(queued);

        AppIndexingService service = Robolectric.buildService(AppIndexingService.class).create().get();
        // The work runs directly with an empty intent, not through the scheduler.
        service.onHandleWork(new Intent());
        int version = app.getResources().getInteger(R.integer.app_index_ver);
        // The default of 0 makes the check fail when nothing was stored, unless the resource is 0
        // itself.
        assertEquals(version, PreferenceManager.getDefaultSharedPreferences(app).getInt("appIndexVersion", 0));
    }
}
