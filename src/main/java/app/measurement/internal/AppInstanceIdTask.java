/*
 * Asks the event store for the app instance ID on behalf of a caller. The task holds a shared
 * AtomicReference and request options; when run, it checks the store's thread and readiness,
 * builds app metadata, and hands an AppInstanceIdRequest carrying the same reference to the
 * store's runTask. The caller then reads the outcome from that reference.
 */
package app.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {
    /**
     * Passed unchanged into the AppInstanceIdRequest; this task never writes to it itself.
     */
    public final AtomicReference resultHolder;
    public final String packageName;
    public final String origin;
    public final boolean includeInternal;
    public final MeasurementOwner owner;


    public AppInstanceIdTask(final MeasurementOwner measurementOwner, final AtomicReference atomicReference, final String packageName, final String origin, final boolean includeInternal) {
        this.resultHolder = atomicReference;
        this.packageName = packageName;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.owner = measurementOwner;
    }

    @Override
    public final void run() {
        final EventStore eventStore = this.owner.component.getEventStore();
        // Both checks run before buildAppMetadata, so metadata is built only on a store that
        // passes them.
        eventStore.checkThread();
        eventStore.assertReady();
        final AppMetadataParcel buildAppMetadata = eventStore.buildAppMetadata(false);
        final boolean b2 = this.includeInternal;
        AppInstanceIdRequest request = new AppInstanceIdRequest(eventStore, this.resultHolder, this.packageName, this.origin, buildAppMetadata, b2);
        eventStore.runTask(request);
    }
}
