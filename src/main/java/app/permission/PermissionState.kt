package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionState(
    val context: Context,
    val activity: Activity,
) : PermissionStateHolder {
    /**
     * The permission is fixed to recording audio.
     */
    val permission: String = "android.permission.RECORD_AUDIO"

    /**
     * The initial status is taken once, at construction.
     */
    val mutableStatus: MutableState<PermissionStatus> = mutableStateOf(checkPermissionStatus())

    fun checkPermissionStatus(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            PermissionStatus.Granted
        } else {
            // The rationale flag comes from the activity, so Denied carries whether to explain
            // before asking again.
            val shouldShowRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            PermissionStatus.Denied(shouldShowRationale)
        }

    override val status: PermissionStatus
        get() = mutableStatus.value
}
