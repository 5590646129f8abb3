package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

@Composable
fun PermissionLifecycleEffect(
    permissionState: PermissionState,
    event: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
) {
    // Keyed only on permissionState, so a changed event alone does not build a new observer.
    val observer = remember(permissionState) {
        PermissionLifecycleObserver(
            observedEvent = event,
            permissionState = permissionState,
        )
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A change of lifecycle or observer re-registers through dispose and a new start.
    DisposableEffect(lifecycle, observer, LifecycleEffectHandler(lifecycle, observer))
}
