/*
 * Completes one service start request. When stopSelfResult accepts startId, the task logs the
 * startId and the completion and releases the wakeful intent through the context's
 * JobServiceCallback. Its fields are assigned directly and must be set before run.
 */
package app.measurement.internal;

import android.content.Intent;

public final class WakefulIntentTask implements Runnable {
    public int startId;
    public MeasurementLoggerAdapter logger;
    public Intent intent;
    public ServiceHelper service;

    @Override
    public final void run() {
        final ServiceHelper serviceHelper = this.service;
        final JobServiceCallback jobServiceCallback = (JobServiceCallback) serviceHelper.context;
        final int startId = this.startId;
        // If this returns false, nothing is logged and the intent is not completed.
        if (jobServiceCallback.stopSelfResult(startId)) {
            final Integer num = Integer.valueOf(startId);
            this.logger.debugLog.logWithValue("Local AppMeasurementService processed last upload request. StartId", num);
            serviceHelper.getLogger().debugLog.log("Completed wakeful intent.");
            jobServiceCallback.completeWakefulIntent(this.intent);
        }
    }
}
