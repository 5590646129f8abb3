/*
 * Gathers stateless helpers for permission and app-op checks, size and interpolation math,
 * reflective ViewModel construction, calendar notification URIs, time snapping and a
 * missing-serializer error. They share no state, so they can be called in any order.
 */
package app.sync

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.lifecycle.ViewModel
import app.timeentry2.NativeCalendarEvent
import app.util.durationBetween
import app.util.referenceTimes
import appops.AppOpsApi29
import appops.AppOpsCompat
import math.FloatMath
import scale.ScaleMode
import serialization.PolymorphicScope
import kotlinx.serialization.SerializationException
import java.time.OffsetDateTime

// Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
internal fun checkPermissionOp(context: Context, permission: String): Int {
    // The permission and op checks below are asked about this process's own pid and uid.
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName
    val perm = context.checkPermission(permission, pid, uid)
    // A denied runtime permission returns -1 before any app op is looked up.
    if (perm == PackageManager.PERMISSION_DENIED) {
        return -1
    }
    val op = AppOpsCompat.permissionToOp(permission)
        ?: // There is no AppOpsManager op for the given permission.
        return 0
    // Only when the context has no package name does this fall back to the first package
    // registered for the uid; no packages gives -1.
    if (packageName == null) {
        val packageNames = context.packageManager.getPackagesForUid(uid)
        if (packageNames == null || packageNames.isEmpty()) {
            return -1
        }
        packageName = packageNames[0]
    }
    // Because uid came from Process.myUid(), the package test selects this branch, for example
    // when the context package name was null and the fallback supplied one. Any resulting mode
    // other than MODE_ALLOWED, including MODE_DEFAULT, becomes -2.
    return if (Process.myUid() != uid ||
        context.packageName != packageName
    ) {
        // Different package or user.
        AppOpsCompat.noteOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager::class.java), op, packageName)
    } else if (Build.VERSION.SDK_INT >= 29) {
        // On API 29 and up the op is first checked for the Binder calling uid, without noting it.
        val appOpsManager = AppOpsApi29.appOpsManager(context)
        var status = AppOpsApi29.unsafeCheckOp(
            appOpsManager,
            op,
            Binder.getCallingUid(),
            packageName
        )

        // When the caller is allowed, this package itself also has to be allowed the op.
        if (status == AppOpsManager.MODE_ALLOWED) {
            status = AppOpsApi29.unsafeCheckOp(
                appOpsManager,
                op,
                uid,
                AppOpsApi29.packageNameOf(context)
            )
        }
        status
    } else {
        // Below API 29 the op is noted for this package.
        AppOpsCompat.noteOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager::class.java), op, packageName)
    }.let { mode ->
        if (mode != AppOpsManager.MODE_ALLOWED) {
            -2
        } else 0
    }
}

/**
 * Returns one uniform scale factor. For example, src 200x100 and dst 100x100 give scaleX 0.5 and
 * scaleY 1.0, so FILL yields 1.0 (covers dst, overflowing width) and FIT yields 0.5 (fits inside).
 * A zero source side gives Infinity or NaN.
 */
internal fun scaleToFit(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    fit: ScaleMode
): Double {
    // Converting to Double keeps integer division from truncating the ratio.
    val scaleX = dstWidth / srcWidth.toDouble()
    val scaleY = dstHeight / srcHeight.toDouble()
    // The when is an exhaustive expression, so a new ScaleMode value needs a branch here.
    return when (fit) {
        ScaleMode.FILL -> maxOf(scaleX, scaleY)
        ScaleMode.FIT -> minOf(scaleX, scaleY)
    }
}

/**
 * Needs a no-argument constructor. Missing, abstract or inaccessible constructors are rethrown as
 * RuntimeException naming the class; exceptions thrown by the constructor itself pass through. The
 * result is typed ViewModel, not T, so callers cast.
 */
public fun <T : ViewModel> createViewModel(modelClass: Class<T>): ViewModel = try {
    modelClass.getDeclaredConstructor().newInstance()
} catch (e: NoSuchMethodException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
} catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
} catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
}

public fun lerpFloat(start: Float, end: Float, t: Float): Float = FloatMath.lerp(start, end, t)

public fun NativeCalendarEvent.buildSmartAlertUri(): Uri {
    return Uri.parse(
        "tracker-notifications://smartAlerts/${calendarId}/" +
            eventId
    )
}

/**
 * Measures the difference from this time to each candidate in data plus referenceTimes(this). On
 * ties, minByOrNull keeps the earliest, so entries of data win over reference times.
 */
internal fun OffsetDateTime.closestOffset(data: List<OffsetDateTime>): OffsetDateTime {
    val candidates = data + referenceTimes(this)
    val differences = candidates.map { durationBetween(this, it) }
    // Shift by the difference with the smallest absolute length.
    val closest = differences.minByOrNull { it.abs() }
    // The !! throws when data and referenceTimes(this) are both empty.
    return plus(closest!!)
}

/**
 * Never returns normally, since every path throws SerializationException. A null serialName
 * selects the missing-discriminator message; otherwise the message names the subclass and how to
 * register it, and both end with the base name scope.
 */
public fun throwMissingSerializer(baseClass: PolymorphicScope, serialName: String?) {
    val scope = "in the polymorphic scope of '${baseClass.baseName}'"
    val message = if (serialName == null) {
        // Class discriminator was missing and no default serializers were registered.
        "Class discriminator was missing and no default serializers were registered $scope."
    } else {
        "Serializer for subclass '$serialName' is not found $scope.\n" +
            "Check if class with serial name '$serialName' exists and serializer is registered in a corresponding SerializersModule.\n" +
            "To be registered automatically, class '$serialName' has to be '@Serializable', and the base class '${baseClass.baseName}' has to be sealed and '@Serializable'."
    }
    throw SerializationException(message)
}
