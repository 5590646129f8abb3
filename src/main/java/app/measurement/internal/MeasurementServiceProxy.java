/*
 * Implements the service interface over an IBinder by marshalling each call into a Parcel. Every
 * method gets a data parcel from g(), writes its arguments in a fixed order, and passes the parcel
 * with a per-method integer to i or j. Methods that return something use i, read the result from
 * the returned parcel and recycle it. Void methods use j and read nothing back. Changing a
 * method's integer or its write order changes what the receiving side reads.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.X_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends V_2 implements MeasurementServiceInterface {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string is handed to the superclass together with the binder and must stay
        // paired with the codes used below.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void logEvent(final ParcelableEvent event, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        // Parcelables go through X_2.c, while strings and primitives are written directly. Event
        // comes before metadata, the same order that setUserProperty and
        // setConditionalUserProperty use.
        X_2.c(data, event);
        X_2.c(data, appMetadata);
        this.j(data, 1);
    }

    @Override
    public final List<UserPropertyEvent> getConditionalUserProperties(final String s, final String s2, final String s3) {
        final Parcel data = this.g();
        data.writeString(s);
        data.writeString(s2);
        data.writeString(s3);
        final Parcel reply = this.i(data, 17);
        // The typed list is fully built from the reply using the event CREATOR before recycle, so
        // recycling the reply does not empty the returned list.
        final ArrayList typedArrayList = reply.createTypedArrayList(UserPropertyEvent.CREATOR);
        reply.recycle();
        return typedArrayList;
    }

    @Override
    public final void resetMeasurementData(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        this.j(data, 20);
    }

    @Override
    public final void setConditionalUserProperty(final UserPropertyEvent userProperty, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, userProperty);
        X_2.c(data, appMetadata);
        this.j(data, 12);
    }

    @Override
    public final void endSession(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        this.j(data, 25);
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(final String s, final String s2, final boolean b, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        data.writeString(s);
        data.writeString(s2);
        final ClassLoader classLoader = X_2.a;
        // The boolean travels as an int: true becomes 1 and false becomes 0.
        data.writeInt(b ? 1 : 0);
        X_2.c(data, appMetadata);
        final Parcel reply = this.i(data, 14);
        final ArrayList typedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return typedArrayList;
    }

    @Override
    public final void initialize(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        this.j(data, 6);
    }

    @Override
    public final void setUserProperty(final UserAttributeParcel userAttribute, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, userAttribute);
        X_2.c(data, appMetadata);
        this.j(data, 2);
    }

    @Override
    public final String getAppInstanceId(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        final Parcel reply = this.i(data, 11);
        // A null string written by the other side reads back as null here.
        final String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final AppInstanceInfo getAppInstanceInfo(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        final Parcel reply = this.i(data, 21);
        final AppInstanceInfo appInstanceInfo = X_2.a(reply, AppInstanceInfo.CREATOR);
        reply.recycle();
        return appInstanceInfo;
    }

    @Override
    public final List queryEventBundles(final Bundle bundle, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        // Metadata is written before the bundle here, the reverse of setConsent, so the two orders
        // are not interchangeable.
        X_2.c(data, appMetadata);
        X_2.c(data, bundle);
        final Parcel reply = this.i(data, 24);
        final ArrayList typedArrayList = reply.createTypedArrayList(EventBundleParcel.CREATOR);
        reply.recycle();
        return typedArrayList;
    }

    @Override
    public final void uploadData(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        this.j(data, 18);
    }

    @Override
    public final List<UserPropertyEvent> getConditionalUserPropertiesInApp(final String s, final String s2, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        data.writeString(s);
        data.writeString(s2);
        // Two strings, then metadata; compared with getConditionalUserProperties, the metadata
        // parcel takes the place of the third string.
        X_2.c(data, appMetadata);
        final Parcel reply = this.i(data, 16);
        final ArrayList typedArrayList = reply.createTypedArrayList(UserPropertyEvent.CREATOR);
        reply.recycle();
        return typedArrayList;
    }

    @Override
    public final void onAppInstall(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        this.j(data, 4);
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesByName(final String s, final String s2, final String s3, final boolean b) {
        final Parcel data = this.g();
        data.writeString(s);
        data.writeString(s2);
        data.writeString(s3);
        final ClassLoader classLoader = X_2.a;
        // The boolean follows all three strings, encoded as 1 or 0, and no metadata is sent.
        data.writeInt(b ? 1 : 0);
        final Parcel reply = this.i(data, 15);
        final ArrayList typedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return typedArrayList;
    }

    @Override
    public final byte[] logEventBatch(final ParcelableEvent event, final String s) {
        final Parcel data = this.g();
        X_2.c(data, event);
        data.writeString(s);
        final Parcel reply = this.i(data, 9);
        // The result comes back as a byte array copied out of the reply before the reply is
        // recycled.
        final byte[] byteArray = reply.createByteArray();
        reply.recycle();
        return byteArray;
    }

    @Override
    public final void logEventWithTimestamp(final String s, final long n, final String s2, final String s3) {
        final Parcel data = this.g();
        // The long is written before the three strings even though it is the second parameter, so
        // the write order differs from the signature order.
        data.writeLong(n);
        data.writeString(s);
        data.writeString(s2);
        data.writeString(s3);
        this.j(data, 10);
    }

    @Override
    public final void resetAppData(final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        X_2.c(data, appMetadata);
        this.j(data, 26);
    }

    @Override
    public final void setConsent(final Bundle bundle, final AppMetadataParcel appMetadata) {
        final Parcel data = this.g();
        // Bundle before metadata, unlike queryEventBundles.
        X_2.c(data, bundle);
        X_2.c(data, appMetadata);
        this.j(data, 19);
    }
}
