/*
 * Dispatches a user property event with its app metadata to the holder's measurement manager,
 * after checking that the manager is initialized.
 */
package app.measurement.internal;

public final class EventDispatchTask implements Runnable {
    public final UserPropertyEvent event;
    public final AppMetadataParcel appMetadata;
    public final AppMeasurementHolder holder;


    public EventDispatchTask(final AppMeasurementHolder appMeasurementHolder, final UserPropertyEvent userPropertyEvent, final AppMetadataParcel appMetadataParcel) {
        this.event = userPropertyEvent;
        this.appMetadata = appMetadataParcel;
        this.holder = appMeasurementHolder;
    }

    @Override
    public final void run() {
        final AppMeasurementHolder appMeasurementHolder = this.holder;
        appMeasurementHolder.manager.checkInitialized();
        final UserPropertyEvent userPropertyEvent = this.event;
        // The event's value supplier picks the path, and get is called once per run. A null value
        // goes to dispatchEventUnchecked and any other value goes to dispatchEvent; both receive
        // the same metadata.
        if(userPropertyEvent.valueSupplier.get() == null) {
            appMeasurementHolder.manager.dispatchEventUnchecked(userPropertyEvent, this.appMetadata);
            return;
        }
        appMeasurementHolder.manager.dispatchEvent(userPropertyEvent, this.appMetadata);
    }
}
