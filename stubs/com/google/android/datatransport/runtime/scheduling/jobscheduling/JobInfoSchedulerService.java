// Stand-in for datatransport's JobInfoSchedulerService: a JobService whose upload step a() finishes the job.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** This stand-in has nothing to upload: the job is handed on to be finished. */
    @Override
    public boolean onStartJob(JobParameters params) {
        new android.os.Handler(getMainLooper()).post(new app.tasks.DispatchRunnable(3, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /** The upload is done: the job finishes without reschedule. */
    public static void a(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
