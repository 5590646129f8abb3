/*
 * Logs that the last upload request was processed and reports the job as finished through the
 * service's context, which must implement JobServiceCallback. All three fields are assigned
 * directly and must be set before run.
 */
package app.measurement.internal;

import android.app.job.JobParameters;

public final class JobFinishTask implements Runnable {
    public MeasurementLoggerAdapter logger;
    public JobParameters jobParameters;
    public ServiceHelper service;

    @Override
    public final void run() {
        ServiceHelper serviceHelper = this.service;
        this.logger.debugLog.log("AppMeasurementJobService processed last upload request.");
        ((JobServiceCallback) serviceHelper.context).jobFinished(this.jobParameters);
    }
}
