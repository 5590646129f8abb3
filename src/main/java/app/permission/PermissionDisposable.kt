package app.permission

import androidx.compose.runtime.DisposableEffectResult

class PermissionDisposable(val permissionState: PermissionState) : DisposableEffectResult {
    /**
     * Nothing to release; exists to satisfy DisposableEffect.
     */
    override fun dispose() {
        /*no op*/
    }
}
