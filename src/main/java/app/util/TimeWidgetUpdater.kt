/*
 * Context helpers build activity and share intents, plus a haptic tap and an API-level gate. The
 * three PendingIntent builders take the package's launcher intent, clear its package, and may add
 * a data URI from resources and extras. Each result is an immutable activity PendingIntent whose
 * extras replace those of a matching existing one. File sharing uses FileProvider with the
 * authority packageName.fileprovider. vibrate respects a Permissible application's isEnabled
 * switch before firing.
 */
package app.util

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.getSystemService
import app.widget3.WidgetOption
import feedback.DefaultHapticFeedback
import haptics.vibrateOneShot
import timber.log.Timber
import ui.permission.Permissible
import java.io.File

/**
 * A non-null sender is passed to createChooser so the caller learns the chosen target; if no app
 * can handle the intent, a toast is shown instead of crashing.
 */
internal fun Context.startShareChooser(intent: Intent, sender: IntentSender?) {
    try {
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.widget_intent_sharer_title),
                sender
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.widget_intent_sharer_fail_message, Toast.LENGTH_SHORT).show()
        Timber.d(e, "Failed to find an app to share intent: $intent")
    }
}

/**
 * Walks down ContextWrapper layers until an Activity is found, and returns null once the chain
 * reaches a context that is not a wrapper.
 */
internal fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context != null) {
        if (context is Activity) {
            return context
        }
        context = if (context is ContextWrapper) context.baseContext else null
    }
    return null
}

internal fun Context.getLaunchPendingIntent(): PendingIntent {
    // The !! throws if the package has no launchable activity.
    return packageManager.getLaunchIntentForPackage(packageName)!!.apply {
        this.`package` = null
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
            Intent.FLAG_ACTIVITY_TASK_ON_HOME
    }.let { intent ->
        PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}

/**
 * The request code is timeEntryId's hash, or 0 when there is none, so different ids get separate
 * PendingIntents. A repeat call for the same id reuses its PendingIntent and replaces the extras.
 */
internal fun Context.getTimeEntryPendingIntent(
    timeEntryId: Long? = null,
    bundle: Bundle? = null,
): PendingIntent {
    return packageManager.getLaunchIntentForPackage(packageName)!!.apply {
        `package` = null
        data = Uri.parse(getString(R.string.widget_open_URI))
        if (timeEntryId != null) {
            putExtra("com.weltera.time_entry_id", timeEntryId)
        }

        if (bundle != null) {
            putExtras(bundle)
        }
        flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
            Intent.FLAG_ACTIVITY_TASK_ON_HOME
    }.let { intent ->
        PendingIntent.getActivity(
            this,
            timeEntryId?.hashCode() ?: 0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}

internal fun Context.getBundlePendingIntent(bundle: Bundle?): PendingIntent {
    return packageManager.getLaunchIntentForPackage(packageName)!!.apply {
        `package` = null
        data = Uri.parse(getString(R.string.widget_get_data_URI))

        if (bundle != null) {
            putExtras(bundle)
        }
        flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
            Intent.FLAG_ACTIVITY_TASK_ON_HOME
    }.let { intent ->
        PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}

internal fun Context.createFileShareIntent(file: File): Intent {
    // FileProvider throws if the file lies outside the provider's configured paths.
    val fileUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    return Intent(Intent.ACTION_SEND).apply {
        // Lets the receiving app read the content URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        setDataAndType(fileUri, contentResolver.getType(fileUri))
        putExtra(Intent.EXTRA_STREAM, fileUri)
    }
}

fun Context.vibrate() {
    val permissible = applicationContext as? Permissible

    // Without a Permissible application, the vibration always runs; with one, it is skipped when
    // isEnabled is false.
    if (permissible != null && !permissible.isEnabled) return

    getSystemService<Vibrator>()?.vibrateOneShot(0, 5L, -1, DefaultHapticFeedback)
}

/**
 * Returns the receiver only on Android 12 (S) and later, and null below that, typed as Any?.
 */
fun WidgetOption?.nullBelowApi31(): Any? {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        null
    } else {
        this
    }
}
