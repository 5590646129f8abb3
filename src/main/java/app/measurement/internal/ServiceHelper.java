/*
 * Wraps a context that also implements JobServiceCallback, so tasks can invoke job callbacks on
 * it, and gives access to the component's logger. Both methods look up the component with
 * getInstance(context, null, null) and pass its logger through requireInitialized before using it.
 */
package app.measurement.internal;

import android.content.Context;

public final class ServiceHelper<T extends Context & JobServiceCallback> {
    public final T context;


    public ServiceHelper(final T t) {
        validation.Checks.checkNotNull(t);
        this.context = t;
    }

    public final void initialize() {
        MeasurementLoggerAdapter logger2 = MeasurementComponent.getInstance(this.context, null, null).logger;
        MeasurementComponent.requireInitialized(logger2);
        logger2.debugLog.log("Local AppMeasurementService is starting up");
    }

    public final MeasurementLoggerAdapter getLogger() {
        MeasurementLoggerAdapter logger = MeasurementComponent.getInstance(this.context, null, null).logger;
        MeasurementComponent.requireInitialized(logger);
        return logger;
    }
}
