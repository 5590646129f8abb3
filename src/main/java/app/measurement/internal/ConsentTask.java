/*
 * Runs one of two jobs, chosen by kind. Kind 0 treats owner as an AppMeasurementHolder and target
 * as app metadata: after the initialization and runner-thread checks, it prepares an upload and
 * stores the metadata, which must carry a package name. Any other kind treats them as a
 * MeasurementOwner and ConsentSettings. It stores the proposed DMA consent string in shared
 * preferences only when its source outranks the stored one. It then either schedules a
 * DatabaseTask on the event store or turns consent off there.
 */
package app.measurement.internal;

import android.content.SharedPreferences;

public final class ConsentTask implements Runnable {
    /**
     * 0 selects the metadata job and every other value selects the consent job, so owner and
     * target must be of the types that branch casts them to.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    public ConsentTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj2;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.owner;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                MeasurementManager2 measurementManager = ((AppMeasurementHolder) obj).manager;
                measurementManager.checkInitialized();
                measurementManager.getTaskRunner().assertOnRunner();
                measurementManager.prepareUpload();
                final AppMetadataParcel appMetadataParcel = (AppMetadataParcel) obj2;
                validation.Checks.checkNotEmpty(appMetadataParcel.packageName);
                measurementManager.storeMetadata(appMetadataParcel);
                return;
            }
            default: {
                MeasurementOwner measurementOwner = (MeasurementOwner) obj;
                MeasurementPreferences preferences = measurementOwner.getPreferences();
                preferences.checkThread();
                preferences.checkThread();
                // The stored value is read fresh on each run, so the precedence check compares
                // against the last accepted settings, never against proposals that were ignored.
                ConsentSettings storedSettings = ConsentSettings.parse(preferences.getSharedPreferences().getString("dma_consent_settings", null));
                ConsentSettings settings = (ConsentSettings) obj2;
                // Only a source that outranks the stored one is written. An equal or lower one is
                // logged and dropped, leaving preferences untouched.
                if (ConsentUtils.hasHigherPrecedence(settings.source, storedSettings.source)) {
                    SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
                    editor.putString("dma_consent_settings", settings.serialized);
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so a later task reads the new string.
                    editor.apply();
                    measurementOwner.getLogger().debugLog.logWithValue("Setting DMA consent(FE)", settings);
                    MeasurementComponent measurementComponent = measurementOwner.component;
                    EventStore eventStore = measurementComponent.getEventStore();
                    eventStore.checkThread();
                    eventStore.assertReady();
                    // The DatabaseTask path runs when the store is disabled or its database
                    // version is 241200 or higher. Only an enabled store below that version gets
                    // setConsentEnabled(false). For example, an enabled store at version 241100
                    // turns consent off instead of scheduling the task.
                    if (!eventStore.isEnabled() || eventStore.getDatabaseHelper().getVersion() >= 241200) {
                        EventStore eventStore2 = measurementComponent.getEventStore();
                        eventStore2.checkThread();
                        eventStore2.assertReady();
                        eventStore2.runTask(new DatabaseTask(eventStore2));
                    } else {
                        measurementComponent.getEventStore().setConsentEnabled(false);
                    }
                } else {
                    MeasurementLoggerAdapter logger = measurementOwner.getLogger();
                    final Integer num = settings.source;
                    logger.infoLog.logWithValue("Lower precedence consent source ignored, proposed source", num);
                }
                return;
            }
        }
    }
}
