/*
 * Declares the calls a measurement service client can make. Some pass app metadata to initialize,
 * handle an install, upload, reset data or end a session. Others log events and set user
 * properties, conditional properties and consent. The rest query user properties, conditional
 * properties, event bundles, the app instance ID and instance info. MeasurementServiceProxy
 * implements every call by marshalling its arguments into a Parcel.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    abstract List<UserPropertyEvent> getConditionalUserProperties(String str, String str2, String str3);

    abstract List queryEventBundles(final Bundle bundle, final AppMetadataParcel appMetadataParcel);

    abstract List<UserPropertyEvent> getConditionalUserPropertiesInApp(String str, String str2, AppMetadataParcel appMetadataParcel);

    abstract List<UserAttributeParcel> getUserProperties(String str, String str2, boolean z, AppMetadataParcel appMetadataParcel);

    /**
     * Unlike getUserProperties, this variant takes three strings and no app metadata.
     */
    abstract List<UserAttributeParcel> getUserPropertiesByName(String p1, String p2, String p3, boolean p4);

    abstract String getAppInstanceId(AppMetadataParcel appMetadataParcel);

    void endSession(AppMetadataParcel appMetadataParcel);

    void initialize(AppMetadataParcel appMetadataParcel);

    AppInstanceInfo getAppInstanceInfo(AppMetadataParcel appMetadataParcel);

    void logEvent(ParcelableEvent parcelableEvent, AppMetadataParcel appMetadataParcel);

    void logEventWithTimestamp(String str, long l, String str2, String str3);

    void onAppInstall(AppMetadataParcel appMetadataParcel);

    void resetAppData(AppMetadataParcel appMetadataParcel);

    void resetMeasurementData(AppMetadataParcel appMetadataParcel);

    void setConditionalUserProperty(UserPropertyEvent userPropertyEvent, AppMetadataParcel appMetadataParcel);

    void setConsent(Bundle bundle, AppMetadataParcel appMetadataParcel);

    void setUserProperty(UserAttributeParcel userAttributeParcel, AppMetadataParcel appMetadataParcel);

    void uploadData(AppMetadataParcel appMetadataParcel);

    /**
     * Returns raw bytes rather than a parceled object.
     */
    byte[] logEventBatch(ParcelableEvent parcelableEvent, String str);
}
