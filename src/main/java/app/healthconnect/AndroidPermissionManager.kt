/*
 * Asks the user for Android runtime permissions and exact-alarm access, and reports their current
 * state. Each request suspends the caller, stores its continuation in one shared field, then
 * launches an activity-result launcher whose callback resumes that continuation with the outcome.
 * The launchers are registered when the object is built, so it must be created before the activity
 * is started, as registerForActivityResult requires. Requests share one pending slot, so each call
 * replaces the continuation stored by the one before.
 */
package app.healthconnect

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidPermissionManager(
  private val activity: ComponentActivity,
  private val packageName: String
) : PermissionManager {
  
  /**
   * Continuation of the request awaiting an answer. It is set before every launch and read by both
   * launcher callbacks.
   */
  private var pendingContinuation: Continuation<Boolean>? = null
  
  private val alarmManager: AlarmManager? =
    ContextCompat.getSystemService(activity, AlarmManager::class.java)
  
  private val permissionLauncher = activity.registerForActivityResult(
    ActivityResultContracts.RequestPermission()
  ) { granted ->
    pendingContinuation?.resume(granted)
  }

  /**
   * The settings screen returns no useful result, so the callback checks exact-alarm access again
   * once the user comes back.
   */
  private val exactAlarmLauncher = activity.registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { _ ->
    pendingContinuation?.resume(canScheduleExactAlarms())
  }
  
  override suspend fun requestCalendarPermission(): Boolean {
    return suspendCoroutine { continuation ->
      pendingContinuation = continuation
      permissionLauncher.launch(Manifest.permission.READ_CALENDAR)
    }
  }
  
  override suspend fun requestCameraPermission(): Boolean {
    return suspendCoroutine { continuation ->
      pendingContinuation = continuation
      permissionLauncher.launch(Manifest.permission.CAMERA)
    }
  }

  override suspend fun requestExactAlarmPermission(): Boolean {
    return suspendCoroutine { continuation ->
      pendingContinuation = continuation
      // The special-access screen exists from Android 12 (S). On older versions the caller is
      // resumed with true at once, without launching anything.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
          // The package: URI opens the settings screen for this app rather than the general list.
          data = Uri.parse("package:$packageName")
        }
        exactAlarmLauncher.launch(intent)
      } else {
        continuation.resume(true)
      }
    }
  }
  
  override fun hasCalendarPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
      activity,
      Manifest.permission.READ_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED
  }
  
  override fun hasCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
      activity,
      Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
  }

  override fun canScheduleExactAlarms(): Boolean {
    // Example: on API 30 with an AlarmManager this is true; on API 31 or later it asks the
    // AlarmManager. If the system service lookup gave null, the result is false on any version.
    return alarmManager?.let { Build.VERSION.SDK_INT < Build.VERSION_CODES.S || it.canScheduleExactAlarms() } ?: false
  }

  override suspend fun requestNotificationPermission(): Boolean {
    return suspendCoroutine { continuation ->
      pendingContinuation = continuation
      // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Earlier versions
      // resume true without prompting.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
      } else {
        continuation.resume(true)
      }
    }
  }
  
  override fun hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
      ) == PackageManager.PERMISSION_GRANTED
    } else {
      true
    }
  }
  
  /**
   * The platform returns true only after an earlier denial that did not block further prompts.
   */
  override fun shouldShowCalendarRationale(): Boolean {
    return activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)
  }
}
