package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionLifecycleObserver(
    private val observedEvent: Lifecycle.Event,
    private val permissionState: PermissionState,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Once granted, the system is no longer queried; otherwise each observed event rechecks
        // the status.
        if (event == observedEvent && permissionState.status != PermissionStatus.Granted) {
            permissionState.mutableStatus.value = permissionState.checkPermissionStatus()
        }
    }
}
