/*
 * Adds a runnable to the measurement manager's pending list and asks the manager to schedule an
 * upload, after checking that it is initialized and running on its task runner.
 */
package app.measurement.internal;

import java.util.ArrayList;

public final class PendingRunnableTask implements Runnable {
    public final MeasurementManager2 service;
    public final Runnable task;


    public PendingRunnableTask(MeasurementManager2 measurementManager2, final Runnable runnable) {
        this.service = measurementManager2;
        this.task = runnable;
    }

    @Override
    public final void run() {
        MeasurementManager2 measurementManager = this.service;
        measurementManager.checkInitialized();
        measurementManager.getTaskRunner().assertOnRunner();
        // The list is created on first use. Tasks are appended in run order, and duplicates are
        // kept.
        if (measurementManager.pendingTasks == null) {
            measurementManager.pendingTasks = new ArrayList<>();
        }
        measurementManager.pendingTasks.add(this.task);
        measurementManager.scheduleUpload();
    }
}
