/*
 * Runs one of two jobs, chosen by kind. Kind 0 hands the app metadata in target to the holder's
 * manager. Any other kind runs the component's app checker on the app's package name, stores the
 * result in the AtomicReference target, and wakes one thread waiting on that reference.
 */
package app.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class EventUploadTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;


    public EventUploadTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj2;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.owner;
        switch(i) {
            case 0:
                AppMeasurementHolder holder = (AppMeasurementHolder) obj2;
                holder.manager.checkInitialized();
                holder.manager.handleAppMetadata((AppMetadataParcel) obj);
                return;
            default:
                // Holding the reference's monitor is required for the notify below and pairs with
                // a caller waiting on the same object. Because of the finally block, a waiter is
                // woken even if the check throws; the reference then keeps its previous value.
                synchronized ((AtomicReference) obj) {
                    try {
                        AtomicReference reference = (AtomicReference) obj;
                        MeasurementComponent component = ((MeasurementOwner) obj2).component;
                        reference.set(component.appChecker.checkApp(component.getAppInfo().getPackageName(), MeasurementConstants.CHECK_FLAG));
                    } finally {
                        ((AtomicReference) obj).notify();
                    }
                }
                return;
        }
    }
}
