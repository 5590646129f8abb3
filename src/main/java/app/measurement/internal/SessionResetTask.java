/*
 * Updates the owner's session with the stored time and a true flag, then asks the event store to
 * clear the app instance ID. It passes a fresh AtomicReference that nothing else holds, so any
 * result placed there goes unread.
 */
package app.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionResetTask implements Runnable {
    public final long sessionTime;
    public final MeasurementOwner owner;


    public SessionResetTask(final MeasurementOwner measurementOwner, final long j) {
        this.sessionTime = j;
        this.owner = measurementOwner;
    }

    @Override
    public final void run() {
        final MeasurementOwner measurementOwner = this.owner;
        measurementOwner.updateSession(sessionTime, true);
        measurementOwner.component.getEventStore().clearAppInstanceId(new AtomicReference<>());
    }
}
